package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.DispositivoModel;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit declarations for devices: a GET looks one up by id, versao and android, and a POST
 * registers a DispositivoModel body.
 */
public interface DispositivosApi {
    /**
     * The android parameter is a boxed Integer, so passing null makes Retrofit leave that query
     * parameter out of the URL.
     */
    @GET("api/Dispositivos/BuscarDispositivo")
    Call<RetornoWS> Get(@Query("id") String id, @Query("versao") String versao, @Query("android") Integer android);

    @POST("api/Dispositivos/CadastrarDispositivo")
    Call<RetornoWS> CadastrarDispositivo(@Body DispositivoModel body);
}
