package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.LogImutavelRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A single POST that sends a LogImutavelRequest body to api/Log/CadastrarLogImutavel and gets the
 * reply back as RetornoWS.
 */
public interface LogImutavelApi {
    @POST("api/Log/CadastrarLogImutavel")
    Call<RetornoWS> CadastrarLogImutavel(@Body LogImutavelRequest body);

}
