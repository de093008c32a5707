/*
 * Reports the result of cancelling pending movements. Any 2xx counts as done and sends true
 * without looking at the body. Errors reach the caller as new Throwables carrying the server's
 * mensagemRetorno or the HTTP status code.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VistoriaUseCaseCancelarMovimentosPendentesCallback(private val asyncTaskCallback: AsyncTaskCallback) :
    Callback<RetornoWS?> {
    override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
        if(response.isSuccessful){
            asyncTaskCallback.onTaskCompleted(true)
        } else if(response.errorBody() != null) {
            val error = runCatching { Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java) }.getOrNull()
            asyncTaskCallback.onError(Throwable(error?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
        } else {
            asyncTaskCallback.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
        }
    }
    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        // Network failures lose their type and stack trace, and only t.message is kept, shown as
        // null when absent.
        asyncTaskCallback.onError(Throwable("Erro ao cancelar movimentos pendentes: ${t.message}"))
    }
}
