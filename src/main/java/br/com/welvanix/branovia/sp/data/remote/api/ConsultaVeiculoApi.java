package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A single GET that calls ListarTentativas for one codConsultaVeiculo within a codEmpresa, with
 * both passed as string query parameters.
 */
public interface ConsultaVeiculoApi {

    @GET("api/ConsultaVeiculo/ListarTentativas")
    Call<RetornoWS> ListarTentativas(@Query("codEmpresa") String codEmpresa, @Query("codConsultaVeiculo") String codConsultaVeiculo);
}
