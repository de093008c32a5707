package br.com.welvanix.branovia.sp.data.remote.api;

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit declarations for the Login endpoints: login validation with a raw JsonObject body,
 * liveness and concurrent-login checks, time registration, logout, and token reactivation.
 */
public interface LoginApi {
    @POST("api/Login/ValidarLoginMobile")
    Call<RetornoWS> ValidarLoginMobile(@Body JsonObject body);

    @GET("api/Login/IsAlive")
    Call<RetornoWS> IsAlive ();

    @GET("api/Login/ValidarLoginSimultaneo")
    Call<RetornoWS> ValidarLoginSimultaneo ();

    /**
     * Declared as Call<Void>, so no body is converted, and its two ids travel in the query string
     * even though the call is a POST.
     */
    @POST("api/Login/RegistrarPontoMobile")
    Call<Void> RegistrarPontoMobile (@Query("codUsuario") Integer codUsuario, @Query("codEmpresa") Integer codEmpresa);

    @GET("api/Login/LogoutLoginMobile")
    Call<RetornoWS> LogoutLoginMobile ();

    /**
     * The auth interceptor authenticates this call with the refresh token instead of the bearer
     * token, because its URL contains "reativartoken".
     */
    @GET("api/Login/ReativarToken")
    Call<RetornoWS> ReativarToken ();
}
