/*
 * Retrofit declarations for service-order calls: listing, standardized observations per company,
 * detailed lookup, creation and cancellation. Each returns a Call<RetornoWS>, so nothing is sent
 * until the caller executes or enqueues it. The POST methods send their argument as the JSON body,
 * while the observation lookup passes the company code as a query string.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.os.BuscarOrdemServicoDetalhadoRequest;
import br.com.welvanix.branovia.sp.data.remote.model.os.CadastrarOsRequest;
import br.com.welvanix.branovia.sp.data.remote.model.os.ConsultarListaOrdemServico;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrdemServicoApi {

    @POST("api/OrdemServico/BuscarOS")
    Call<RetornoWS> buscarOs(@Body ConsultarListaOrdemServico subDivisaoListParam);

    @GET("api/OrdemServico/BuscarObservacaoPadronizada")
    Call<RetornoWS> buscarObservacaoPadronizada(@Query("codEmpresa") String codEmpresa);

    @POST("api/OrdemServico/BuscarOSDetalhada")
    Call<RetornoWS> buscarOSDetalhada(@Body BuscarOrdemServicoDetalhadoRequest ordemServicoDetalhadoRequest);

    @POST("api/OrdemServico/CadastrarOS")
    Call<RetornoWS> cadastrarOs(@Body CadastrarOsRequest cadastrarOsRequest);

    /**
     * Cancellation sends the same request type as buscarOSDetalhada, so an object built for the
     * detailed lookup can also be passed here.
     */
    @POST("api/OrdemServico/CancelarOS")
    Call<RetornoWS> cancelar(@Body BuscarOrdemServicoDetalhadoRequest data);
}
