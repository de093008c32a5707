package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit GETs that each fetch one list for a company by a codEmpresa string, namely
 * BuscarFormaPagamento, BuscarCaixa, BuscarServico, BuscarCaptadores and BuscarBandeiraCartao, and
 * all of them return RetornoWS.
 */
public interface EmpresaApi {
    @GET("api/Empresa/BuscarFormaPagamento")
    Call<RetornoWS> BuscarFormaPagamento(@Query("codEmpresa") String codEmpresa);

    @GET("api/Empresa/BuscarCaixa")
    Call<RetornoWS> BuscarCaixa(@Query("codEmpresa") String codEmpresa);

    @GET("api/Empresa/BuscarServico")
    Call<RetornoWS> BuscarServico(@Query("codEmpresa") String codEmpresa);

    @GET("api/Empresa/BuscarCaptadores")
    Call<RetornoWS> BuscarCaptadores(@Query("codEmpresa") String codEmpresa);

    @GET("api/Empresa/BuscarBandeiraCartao")
    Call<RetornoWS> BuscarBandeiraCartao(@Query("codEmpresa") String codEmpresa);

    /**
     * This is the only call in the interface that filters by nome instead of by codEmpresa.
     */
    @GET("api/Empresa/BuscarBancos")
    Call<RetornoWS> BuscarBancos(@Query("nome") String nome);
}
