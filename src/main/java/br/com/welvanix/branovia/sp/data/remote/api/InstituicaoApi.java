package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * A single GET that fetches Instituicao data for an int codEmpresa and returns RetornoWS.
 */
public interface InstituicaoApi {

    @GET("api/Instituicao/Get")
    Call<RetornoWS> Get(@Query("codEmpresa") int codEmpresa);
}
