package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * A single POST that sends CodEmpresa as a form-encoded field, not as a body object or a query
 * parameter, and returns RetornoWS.
 */
public interface LocaisAutorizadosApi {
    @FormUrlEncoded
    @POST("api/LocaisAutorizados/BuscarLocaisAutorizados")
    Call<RetornoWS> BuscarLocaisAutorizados(@Field("CodEmpresa") String codEmpresa);
}
