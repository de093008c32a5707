/*
 * Retrofit declarations for vehicle lookup tables: a brand/model search plus parameterless GETs
 * for category, fuel, colour, species and type, each answered as a RetornoWS.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface VeiculoApi {

    /**
     * The search text goes out as the parteNome query parameter, which Retrofit URL-encodes.
     */
    @GET("api/Veiculo/BuscarMarcaModelo")
    Call<RetornoWS> BuscarMarcaModelo(@Query("parteNome") String parteNome);

    @GET("api/Veiculo/BuscarCategoriaVeiculo")
    Call<RetornoWS> BuscarCategoriaVeiculo();

    @GET("api/Veiculo/BuscarCombustivel")
    Call<RetornoWS> BuscarCombustivel();

    @GET("api/Veiculo/BuscarCor")
    Call<RetornoWS> BuscarCor();

    @GET("api/Veiculo/BuscarEspecie")
    Call<RetornoWS> BuscarEspecie();

    @GET("api/Veiculo/BuscarBuscarTipoVeiculo")
    Call<RetornoWS> BuscarTipoVeiculo();
}
