/*
 * Builds a Retrofit client that converts JSON with Gson and runs on its own OkHttp client with
 * two-minute timeouts, adding a Bearer Authorization header to every request when a token is
 * given.
 */
package br.com.branovia.cadastro.util;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HeaderRetrofit {

    public Retrofit headerRetrofit(String baseurl, String bearerToken) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder();
        okHttpClient.connectTimeout(2, TimeUnit.MINUTES);
        okHttpClient.writeTimeout(2, TimeUnit.MINUTES);
        okHttpClient.readTimeout(2, TimeUnit.MINUTES);
        // The call timeout caps the whole exchange, redirects and retries included, so a call
        // stops at two minutes even when each phase stays inside its own limit.
        okHttpClient.callTimeout(2, TimeUnit.MINUTES);

        // With a null or empty token no interceptor is added, so requests carry no Authorization
        // header.
        if (bearerToken != null && !bearerToken.isEmpty()) {
            okHttpClient.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // header() replaces any Authorization value already on the request instead of
                    // adding a second one.
                    Request newRequest = request.newBuilder()
                            .header("Authorization", "Bearer " + bearerToken)
                            .method(request.method(), request.body())
                            .build();
                    return chain.proceed(newRequest);
                }
            });
        }

        // Retrofit rejects an unparsable base URL, and one with path segments must end in a slash.
        return new Retrofit.Builder()
                .baseUrl(baseurl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient.build())
                .build();
    }
}
