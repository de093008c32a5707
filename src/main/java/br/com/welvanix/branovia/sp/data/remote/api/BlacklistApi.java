/*
 * A single POST that sends a BlackListPostRequest body to api/Blacklist/Post and returns the
 * RetornoWS wrapper.
 */
package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.blacklist.BlackListPostRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BlacklistApi {

    @POST("api/Blacklist/Post")
    Call<RetornoWS>Post(@Body BlackListPostRequest body);
}
