/*
 * Answers whether pending movements exist. A 2xx envelope yields a Boolean, while a 2xx with no
 * body or an error status yields a message Throwable. A network failure is wrapped with only its
 * message kept.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VistoriaUseCaseVerificarExistenciaMovimentosPendentesCallback(private val asyncTaskCallback: AsyncTaskCallback) :
    Callback<RetornoWS?> {
    override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
        if(response.isSuccessful){
            // data becomes true only when its text equals "true" ignoring case, so "TRUE" gives
            // true while "1", "yes" or a null data all give false.
            response.body()?.let { asyncTaskCallback.onTaskCompleted(it.data?.toString()?.toBoolean() ?: false) } ?: asyncTaskCallback.onError(Throwable("Resposta vazia do servidor."))
        } else if(response.errorBody() != null) {
            val error = runCatching { Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java) }.getOrNull()
            asyncTaskCallback.onError(Throwable(error?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
        } else {
            asyncTaskCallback.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
        }
    }
    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        asyncTaskCallback.onError(Throwable("Erro ao buscar movimentos pendentes: ${t.message}"))
    }
}
