/*
 * A reply counts as success only when it is 2xx and has no error body. The RetornoWS envelope's
 * data is turned back into text for Converter, and every other reply, transport failures included,
 * reaches the wrapped AsyncTaskCallback through onError.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Relays a Detran inspection lookup as the deserialized response or a Throwable with the server's
 * mensagemRetorno; an empty body or an error body that is not a RetornoWS gets a fixed message.
 */
class VistoriaUseCaseBuscarVistoriaDetranCallback(private val asyncTaskCallback: AsyncTaskCallback): Callback<RetornoWS?> {
    override fun onResponse(
        call: Call<RetornoWS?>,
        response: Response<RetornoWS?>
    ) {
        if (response.errorBody() == null && response.isSuccessful) {
            val result = response.body() ?: run { asyncTaskCallback.onError(Throwable("Resposta vazia do servidor.")); return }
            // Converter receives data in its toString form, and this local val shadows the
            // Retrofit response for the rest of the branch.
            val response: VistoriaBuscarVistoriaDetranResponse = Converter.deserializeVistoriaBuscarVistoriaDetranResponse(result.data.toString())
            asyncTaskCallback.onTaskCompleted(response)
        } else {
            val errorBody = response.errorBody()!!.string()
            // Gson errors inside runCatching become null, so an HTML 502 page, for example, yields
            // "Erro na resposta do servidor: 502".
            val retornoWSError: RetornoWS? = runCatching { Gson().fromJson(errorBody, RetornoWS::class.java) }.getOrNull()
            asyncTaskCallback.onError(Throwable(retornoWSError?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
        }
    }

    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        // The original Throwable is passed on unchanged.
        t.printStackTrace()
        asyncTaskCallback?.onError(t)
    }
}
