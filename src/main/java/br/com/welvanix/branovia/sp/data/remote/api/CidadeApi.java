package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A single GET that calls BuscarCidade with uf and a parteNome fragment as query parameters.
 */
public interface CidadeApi {
    @GET("api/Cidade/BuscarCidade")
    Call<RetornoWS> BuscarCidade(@Query("uf") String uf, @Query("parteNome") String parteNome);
}
