package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit GETs for configuration: every setting for one codEmpresa, the global set, the
 * company-specific set, and the PermitirDeliveryECV value.
 */
public interface ConfiguracoesAPI {

    @GET("api/configuracao/ObterTodasConfiguracoes")
    Call<RetornoWS> GetAll(@Query("codEmpresa") int codEmpresa);

    /**
     * Unlike the other codEmpresa parameters in this interface, this one is sent as a String.
     */
    @GET("api/Configuracao/PermitirDeliveryECV")
    Call<RetornoWS> Get(@Query("codEmpresa") String codEmpresa);

    @GET("api/Configuracao/ObterTodasConfiguracoesGlobais")
    Call<RetornoWS> getGlobais();

    @GET("api/Configuracao/ObterTodasConfiguracoesEspecificas")
    Call<RetornoWS> getEspeciais(@Query("codEmpresa") int codEmpresa);
}
