/*
 * Authentication block of a web-service reply: token text, expiry, server date and app version,
 * all kept as strings from the JSON.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class DadosAuth {

    @SerializedName("Token")
    private String Token;

    @SerializedName("Expires")
    private String Expires;

    @SerializedName("ServerDate")
    private String ServerDate;

    @SerializedName("AppVersion")
    private String AppVersion;


    /**
     * Parses the Token string as its own JSON object on every call, returning a new TokenObject
     * each time; a null Token yields null and malformed text throws JsonSyntaxException.
     */
    public TokenObject getToken() {
        return new Gson().fromJson(this.Token, TokenObject.class);
    }

    public String getExpires() {
        return Expires;
    }

    public String getServerDate() {
        return ServerDate;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    @Override
    public String toString() {
        return "DadosAuth{" +
                "Token='" + Token + '\'' +
                ", Expires=" + Expires +
                ", ServerDate=" + ServerDate +
                ", AppVersion='" + AppVersion + '\'' +
                '}';
    }
}
