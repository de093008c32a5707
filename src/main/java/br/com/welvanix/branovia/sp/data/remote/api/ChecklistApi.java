package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit GETs that fetch a checklist either by codServicoDetran or, for the customised one, by
 * codEmpresa, and both return RetornoWS.
 */
public interface ChecklistApi {
    @GET("api/Checklist/Get")
    Call<RetornoWS> Get (@Query("codServicoDetran") int codServicoDetran);

    @GET("api/Checklist/GetCheckListCustomizada")
    Call<RetornoWS> GetCheckListCustomizada (@Query("codEmpresa") int codEmpresa);
}
