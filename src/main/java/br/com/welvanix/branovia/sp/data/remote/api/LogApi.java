package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.LogLogarRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A single POST that sends a LogLogarRequest body to api/Log/Logar and gets the reply back as
 * RetornoWS.
 */
public interface LogApi {
    @POST("api/Log/Logar")
    Call<RetornoWS> Logar(@Body LogLogarRequest body);

}
