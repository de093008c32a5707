package br.com.welvanix.branovia.sp.data.remote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.com.welvanix.branovia.sp.VpConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit clients for the configured endpoint, adding the bearer token and 412 handling to
 * every request.
 */
public class HeaderRetrofit {

    /**
     * Get JSON Web Token
     */
    private String getBearerToken(SharedPreferences sharedPrefs) {
        // Empty string when nothing is stored, which makes the interceptor send requests without
        // Authorization.
        return sharedPrefs.getString("token", "");
    }

    private String getRefreshToken(SharedPreferences sharedPrefs) {
        return sharedPrefs.getString("refresh_token", "");
    }

    /**
     * Create Retrofit instance with a logger.
     */
    public Retrofit headerRetrofitLog(SharedPreferences sharedPrefs, final Context context) {
        // Every limit is four minutes, and callTimeout also caps the whole call, redirects
        // included, at four minutes.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(4, TimeUnit.MINUTES);
        builder.writeTimeout(4, TimeUnit.MINUTES);
        builder.callTimeout(4, TimeUnit.MINUTES);
        builder.readTimeout(4, TimeUnit.MINUTES);
        // Auth runs first here, so the logger sees the Authorization header and redactHeader masks
        // its value.
        builder.addInterceptor(createAuthInterceptor(sharedPrefs, context));
        // Logging interceptor must be applied at last in order to log all headers and cookies!
        // Creating attr.
        HttpLoggingInterceptor logging;
        // Initializing object.
        logging = new HttpLoggingInterceptor();
        // HEADERS logging pode usado para pegar headers simples
        // BODY logging pode usado para pegar tudo, adicionalment o método e o body da requisição
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // O token não deve aparecer no log
        logging.redactHeader("Authorization");
        // Adding to builder.
        builder.addInterceptor(logging);
        return new Retrofit.Builder()
                .baseUrl(new VpConfig().getUrlEndpoint())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }

    /**
     * Only notifies receivers registered with LocalBroadcastManager for "FORCED_LOGOUT"; the
     * caller throws afterwards.
     */
    private static void ProcessarLogoutForcado(Context context) throws IOException {

        // Enviar broadcast local de logout forçado
        Intent intent = new Intent("FORCED_LOGOUT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Same client as headerRetrofitLog, but logging runs before auth, so the logged request has no
     * Authorization header yet.
     */
    public Retrofit headerRetrofit(SharedPreferences sharedPrefs, final Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(4, TimeUnit.MINUTES);
        builder.writeTimeout(4, TimeUnit.MINUTES);
        builder.callTimeout(4, TimeUnit.MINUTES);
        builder.readTimeout(4, TimeUnit.MINUTES);
        // Creating attr.
        HttpLoggingInterceptor logging;
        // Initializing object.
        logging = new HttpLoggingInterceptor();
        // HEADERS logging pode usado para pegar headers simples
        // BODY logging pode usado para pegar tudo, adicionalment o método e o body da requisição
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Adding to builder.
        builder.addInterceptor(logging);
        builder.addInterceptor(createAuthInterceptor(sharedPrefs, context));
        return new Retrofit.Builder()
                .baseUrl(new VpConfig().getUrlEndpoint())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();
    }

    private Interceptor createAuthInterceptor(SharedPreferences sharedPrefs, final Context context) {
        Interceptor interceptor = new Interceptor() {

            @Override
            public Response intercept(Chain chain) throws IOException {
                String token = getBearerToken(sharedPrefs);
                String refreshToken = getRefreshToken(sharedPrefs);

                // With no stored token the request goes out unchanged and the 412 check is
                // skipped.
                if (token.isEmpty()) {
                    return chain.proceed(chain.request());
                }

                Request orig = chain.request();
                String tokenUsar = token;
                // A reativação do token é autenticada com o refresh token
                if (orig.url().toString().toLowerCase().contains("reativartoken")) {
                    tokenUsar = refreshToken;
                }
                // Usando o token
                Request newRequest = orig.newBuilder().header("Authorization", "Bearer " + tokenUsar).method(orig.method(), orig.body()).build();

                Response response = chain.proceed(newRequest);
                // 412 dispara o logout forçado
                if (response.code() == 412) {
                    response.close();
                    ProcessarLogoutForcado(context);
                    throw new ForcedLogoutException();
                }
                return response;
            }
        };
        return interceptor;
    }

}
