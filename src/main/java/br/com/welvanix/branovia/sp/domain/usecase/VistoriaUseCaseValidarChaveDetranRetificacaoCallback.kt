/*
 * Handles the reply to validating a Detran key for a rectification with the same converter and
 * response type as the plain validation. It passes a VistoriaValidarChaveDetranResponse on a 2xx
 * with a body, and the original Throwable on transport failure after printing its stack trace.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaValidarChaveDetranResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VistoriaUseCaseValidarChaveDetranRetificacaoCallback(private val asyncTaskCallback: AsyncTaskCallback): Callback<RetornoWS?> {
    override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
        if(response.isSuccessful && response.body() != null){
            val response: VistoriaValidarChaveDetranResponse = Converter.deserializeValidarChaveDetranResponse(response.body()!!.data.toString())
            asyncTaskCallback.onTaskCompleted(response)
        } else {
            // Otherwise the error body, when present, is parsed as RetornoWS and its mensagemRetorno
            // becomes the error message; without one, the HTTP status message is used.
            val error = response.errorBody()?.string()?.let { runCatching { Gson().fromJson(it, RetornoWS::class.java) }.getOrNull() }
            // For a 2xx without a body, errorBody is null, so error stays null and the caller
            // receives the HTTP status message, for example "OK".
            asyncTaskCallback?.onError(Throwable(error?.mensagemRetorno ?: response.message()))
        }
    }

    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        t.printStackTrace()
        asyncTaskCallback?.onError(t)
    }
}
