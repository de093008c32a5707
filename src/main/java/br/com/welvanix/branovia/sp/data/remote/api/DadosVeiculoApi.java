package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A single POST that sends a DadosVeiculoConsultarVeiculoRequest body to ConsultarVeiculo and
 * receives the RetornoWS wrapper.
 */
public interface DadosVeiculoApi {

    @POST("api/DadosVeiculo/ConsultarVeiculo")
    Call<RetornoWS> consultarVeiculo(@Body DadosVeiculoConsultarVeiculoRequest body);
}
