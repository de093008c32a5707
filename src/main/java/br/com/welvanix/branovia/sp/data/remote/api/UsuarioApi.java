/*
 * Retrofit endpoint declaration: one parameterless GET that lists engineers, with the answer
 * wrapped in RetornoWS.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UsuarioApi {

    @GET("api/Usuario/BuscarEngenheiros")
    Call<RetornoWS> BuscarEngenheiros();
}
