/*
 * Fetches the contact attempts recorded for one vehicle consultation and hands them to a
 * ConsultaVeiculoListener. HeaderRetrofit builds a Retrofit client from the shared preferences and
 * context. The request sends the selected company id and the consultation code. The call is
 * enqueued, so the caller gets its outcome only through the listener: onResult for return code
 * 200, otherwise onError with the server's message or a fixed fallback.
 */
package br.com.welvanix.branovia.sp.util.essential

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit
import br.com.welvanix.branovia.sp.data.remote.api.ConsultaVeiculoApi
import br.com.welvanix.branovia.sp.data.remote.model.consultaVeiculo.ConsultaVeiculoListarTentativasResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConsultaVeiculoHelper(
    private val context: Context, private val sharedPreferences: SharedPreferences
) {
    /**
     * The company id comes from the "empresaSelecionada" preference; when it is unset, the string
     * "-1" is sent.
     */
    fun listarTentativas(
        codConsultaVeiculo: String, listener: ConsultaVeiculoListener
    ){
    val call = HeaderRetrofit().headerRetrofit(sharedPreferences, context)
        .create(ConsultaVeiculoApi::class.java).ListarTentativas(
        sharedPreferences.getInt("empresaSelecionada", -1).toString(), codConsultaVeiculo
    )
    call.enqueue(object : Callback<RetornoWS> {
        override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
            val retornoWS = response.body()
            // Success needs both a parsed body and codRetorno 200, so an HTTP success whose
            // envelope carries another code is still reported as an error.
            if (retornoWS != null && retornoWS.codRetorno == 200) {
                val data = ConsultaVeiculoListarTentativasResponse.deserialize(retornoWS.data.toString())
                listener.onResult(data!!)
            }else {
                var msg = "Erro da API ao consultar tentativas de contato."
                if (retornoWS != null) {
                    listener.onError(retornoWS.mensagemRetorno ?: msg)
                } else {
                    // A null body means the HTTP status was not successful, so the error body is
                    // parsed as a RetornoWS envelope. Gson yields null when there is no error
                    // body, and the catch turns malformed JSON into null, so both cases fall back
                    // to the default message.
                    val gson = Gson()
                    val retorno = try {
                        gson.fromJson(
                            response.errorBody()?.string(), RetornoWS::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    msg = retorno?.mensagemRetorno ?: msg
                    listener.onError(msg)
                }
            }
            }

            // Network and conversion failures land here; the throwable is only printed, and the
            // listener gets a fixed message.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                val msg = "Erro ao consultar tentativas de contato."
                listener.onError(msg)
            }
        })
    }
}
