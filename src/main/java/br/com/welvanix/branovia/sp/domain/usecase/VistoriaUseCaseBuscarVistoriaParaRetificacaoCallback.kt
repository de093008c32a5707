/*
 * Reports the outcome of a rectification lookup to the wrapped AsyncTaskCallback. Success depends
 * only on the 2xx status, not on errorBody. Every failure, network ones included, reaches the
 * caller as a new Throwable that carries text, not the original exception.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoReponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VistoriaUseCaseBuscarVistoriaParaRetificacaoCallback(private val asyncTaskCallback: AsyncTaskCallback) :
    Callback<RetornoWS?> {
    /**
     * A 2xx with a body is deserialized and a 2xx with no body reports a fixed message. A non-2xx
     * uses the server's mensagemRetorno, or the HTTP status code when there is no readable error body.
     */
    override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
        if(response.isSuccessful){
            val result = response.body()
            if(result != null){
                // data is passed to Converter in its toString form, and the local val shadows the
                // Retrofit response inside this block.
                val response: VistoriaBuscarVistoriaParaRetificacaoReponse = Converter.deserializeVistoriaVistoriaBuscarVistoriaParaRetificacaoReponse(result.data.toString())
                asyncTaskCallback.onTaskCompleted(response)
            }else{
                asyncTaskCallback.onError(Throwable("Resposta vazia do servidor."))
            }
        } else if(response.errorBody() != null) {
            // A non-JSON error body makes Gson throw, runCatching turns that into null, and the
            // message falls back to, for example, "Erro na resposta do servidor: 500".
            val error = runCatching { Gson().fromJson(response.errorBody()!!.string(), RetornoWS::class.java) }.getOrNull()
            asyncTaskCallback.onError(Throwable(error?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
        } else {
            asyncTaskCallback.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
        }
    }
    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        // Only t.message survives, so a null message appears as the text null after the prefix.
        asyncTaskCallback.onError(Throwable("Erro ao listar laudos: ${t.message}"))
    }
}
