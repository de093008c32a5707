package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.blacklist.BlackListPostRequest;
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BlacklistApi {

    /**
     * Renaming Pos1t changes only the Java method; the server path comes from the annotation.
     */
    @POST("api/Blacklist/Post")
    Call<RetornoWS>Pos1t(@Body BlackListPostRequest body);
}
