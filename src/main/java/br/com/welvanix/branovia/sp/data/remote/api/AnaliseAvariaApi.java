/*
 * Retrofit declarations for the Avaria endpoints. A POST sends an
 * AvariaCadastrarAnaliseAvariaRequest body, and a GET fetches a result by the codigoAnalise query
 * parameter. Both wrap the reply in RetornoWS.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.analiseAvaria.AvariaCadastrarAnaliseAvariaRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AnaliseAvariaApi {
    @POST("api/Avaria/CadastrarAnaliseAvaria")
    Call<RetornoWS> CadastrarAnaliseAvaria(@Body AvariaCadastrarAnaliseAvariaRequest body);

    @GET("api/Avaria/BuscarResultadoAnaliseAvaria")
    Call<RetornoWS> BuscarResultadoAnaliseAvaria(@Query("codigoAnalise") long codigoAnalise);

}
