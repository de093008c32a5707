package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoLaudo;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit declarations for the report printing and listing calls, plus an IsAlive check.
 */
public interface LaudoApi {

    /**
     * Returns RetornoLaudo rather than RetornoWS, and a null codigoInspecao leaves the query
     * parameter out.
     */
    @GET("api/Laudo/ImprimirLaudo")
    Call<RetornoLaudo> ImprimirLaudo(@Query("codigoInspecao") Integer codigoInspecao);

    /**
     * Every filter is a String query parameter, and any null value is omitted from the URL.
     */
    @GET("api/LaudoSP/ListarLaudoSP")
    Call<RetornoWS> ListarLaudoSP(@Query("placa") String placa, @Query("chassi") String chassi, @Query("numeroLaudo") String numeroLaudo,
                                  @Query("dataInicio") String dataInicio, @Query("dataFim") String dataFim);

    /**
     * Uses the same api/Login/IsAlive path that LoginApi declares.
     */
    @GET("api/Login/IsAlive")
    Call<RetornoWS> IsAlive ();
}
