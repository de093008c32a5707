package br.com.welvanix.branovia.sp.data.remote.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * A GET of the client's base URL itself that returns the unconverted ResponseBody.
 */
public interface BoroscopioApi {

    @GET(".")
    Call<ResponseBody> GetInputStream();
}
