/*
 * Retrofit endpoint declaration: one parameterless GET that returns the modality list inside a
 * RetornoWS envelope.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ModalidadeApi {

    @GET("api/Modalidade/BuscarModalidades")
    Call<RetornoWS> BuscarModalidades();
}
