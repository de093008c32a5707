/*
 * Forwards each LoginApi request unchanged and returns the Retrofit Call unexecuted, keeping no
 * state, so callers choose execute or enqueue and the thread.
 */
package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.remote.api.LoginApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

@Singleton
class LoginRepository @Inject constructor(
    private val loginApi: LoginApi
) {

    fun ValidarLoginMobile(cypherLogin: JsonObject?): Call<RetornoWS> {
        return loginApi.ValidarLoginMobile(cypherLogin)
    }

    /**
     * Typed Call<Void>, so a caller gets only the status code and headers, with no RetornoWS body;
     * both ids may be null and are passed on as given.
     */
    fun RegistrarPontoMobile(codUsuario: Int?, codEmpresa: Int?): Call<Void> {
        return loginApi.RegistrarPontoMobile(codUsuario, codEmpresa)
    }

    fun LogoutLoginMobile(): Call<RetornoWS> {
        return loginApi.LogoutLoginMobile()
    }

    fun ReativarToken(): Call<RetornoWS> {
        return loginApi.ReativarToken()
    }

    fun ValidarLoginSimultaneo(): Call<RetornoWS> {
        return loginApi.ValidarLoginSimultaneo()
    }
}
