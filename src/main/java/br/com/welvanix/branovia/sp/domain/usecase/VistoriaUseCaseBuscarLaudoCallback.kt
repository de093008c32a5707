package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoResponse
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Relays a laudo lookup to the caller as the deserialized response or a Throwable with the
 * server's mensagemRetorno, or the HTTP status code when the error body is not a RetornoWS.
 */
class VistoriaUseCaseBuscarLaudoCallback(private val asyncTaskCallback: AsyncTaskCallback): Callback<RetornoWS?> {
    override fun onResponse(
        call: Call<RetornoWS?>,
        response: Response<RetornoWS?>
    ) {
        // Success needs both a 2xx status and no error body; anything else is read as a RetornoWS
        // error payload.
        if (response.errorBody() == null && response.isSuccessful) {
            val result = response.body() ?: run { asyncTaskCallback.onError(Throwable(response.message())); return }
            // From here `response` names the deserialized laudo, not the Retrofit response.
            val response: VistoriaBuscarLaudoResponse = Converter.deserializeVistoriaBuscarLaudoResponse(result.data.toString())
            asyncTaskCallback.onTaskCompleted(response)
        } else {
            val errorBody = response.errorBody()!!.string()
            val retornoWSError: RetornoWS? = runCatching { Gson().fromJson(errorBody, RetornoWS::class.java) }.getOrNull()
            asyncTaskCallback.onError(Throwable(retornoWSError?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
        }
    }

    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        t.printStackTrace()
        asyncTaskCallback?.onError(t)
    }
}
