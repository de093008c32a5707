/*
 * Apart from an empty body, a 2xx envelope with codRetorno 200 completes with the Vistoria, and a
 * 2xx with any other codRetorno fails with its mensagemRetorno. An error status or a transport
 * failure fails with a Throwable. dataHoraRequest is a shared LongRef whose element is read only
 * at logging time.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaPostRequest
import br.com.welvanix.branovia.sp.util.essential.LogHelper
import com.google.gson.Gson
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the reply to posting a vistoria. On success it writes the returned code into this same
 * vistoria instance and passes it on. On an error status it logs the request before reporting.
 */
class VistoriaUseCasePostCallback(
    private val vistoria: Vistoria,
    private val asyncTaskCallback: AsyncTaskCallback,
    private val vistoriaUseCase: VistoriaUseCase,
    private val vistoriaPostRequest: VistoriaPostRequest,
    private val dataHoraRequest: Ref.LongRef
): Callback<RetornoWS?> {
    override fun onResponse(
        call: Call<RetornoWS?>,
        response: Response<RetornoWS?>
    ) {
        if (response.errorBody() == null && response.isSuccessful) {
            val result = response.body() ?: run { asyncTaskCallback.onError(Throwable("Resposta vazia do servidor.")); return }
            if(result.codRetorno == 200 && response.isSuccessful){
                // data must be a String of decimal digits; for example, "4821" becomes 4821, which
                // is stored on the Vistoria instance the caller passed in.
                val codInspecaoMovelUGC = response.body()!!.data as String
                vistoria.codInspecaoMovelUGC = codInspecaoMovelUGC.toInt()
                asyncTaskCallback.onTaskCompleted(vistoria)
            } else {
                asyncTaskCallback.onError(Throwable(result.mensagemRetorno))
            }
        } else {
            // A response body can be read only once, so its text is kept here for both the log
            // entry and the parse below.
            val errorBody = response.errorBody()!!.string()
            val helper = LogHelper(vistoriaUseCase.application, vistoriaUseCase.sharedPreferences)
            // The log gets the URL and method of the request OkHttp sent, the request payload
            // re-serialized by Gson, the raw error text and dataHoraRequest.element.
            helper.logar(response.raw().request.url.toString(), response.raw().request.method,
                Gson().toJson(vistoriaPostRequest), errorBody, dataHoraRequest.element
            )
            val retornoWSError: RetornoWS? = runCatching { Gson().fromJson(errorBody, RetornoWS::class.java) }.getOrNull()
            asyncTaskCallback.onError(Throwable(retornoWSError?.mensagemRetorno ?: "Erro na resposta do servidor: ${response.code()}"))
        }
    }
    override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
        t.printStackTrace()
        asyncTaskCallback?.onError(t)
    }
}
