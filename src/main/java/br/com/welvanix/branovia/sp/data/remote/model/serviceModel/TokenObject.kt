/*
 * Gson model pairing a token with its refresh token, both declared as non-null Strings.
 */
package br.com.welvanix.branovia.sp.data.remote.model.serviceModel

import com.google.gson.annotations.SerializedName

data class TokenObject (
    @SerializedName("RefreshToken") val refreshToken: String,
    @SerializedName("Token") val token: String
)
