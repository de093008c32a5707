/*
 * Loads the selected company's captadores and services from EmpresaApi and delivers them through
 * CaptadorListener or ServicoListener. Both methods follow the same path. Each builds a Retrofit
 * client with HeaderRetrofit, sends the "empresaSelecionada" preference as a string and enqueues
 * the call. On a response it either deserializes the envelope's data field or reports an error
 * message. The methods share nothing beyond the constructor's context and preferences, so they can
 * be called in any order.
 */
package br.com.welvanix.branovia.sp.util.essential

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit
import br.com.welvanix.branovia.sp.data.remote.api.EmpresaApi
import br.com.welvanix.branovia.sp.data.remote.model.empresa.CaptadorItem
import br.com.welvanix.branovia.sp.data.remote.model.empresa.ServicoItem
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EmpresaHelper(
    private val context: Context, private val sharedPreferences: SharedPreferences
) {
    /**
     * A missing "empresaSelecionada" yields the id "-1", which is still sent. The result list is
     * whatever CaptadorItem.deserialize builds from the string form of the envelope's data field.
     */
    fun buscarCaptadores(listener: CaptadorListener) {
        val call = HeaderRetrofit().headerRetrofit(sharedPreferences, context)
            .create(EmpresaApi::class.java).BuscarCaptadores(
            sharedPreferences.getInt("empresaSelecionada", -1).toString()
        )
        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                val retornoWS = response.body()
                // Only a present body with codRetorno 200 counts as success; any other return code
                // goes to onError even when the HTTP status succeeded.
                if (retornoWS != null && retornoWS.codRetorno == 200) {
                    val captadorArray = retornoWS.data.toString()
                    val captadorData = CaptadorItem.deserialize(captadorArray)
                    listener.onResult(captadorData)
                } else {
                    var msg = "Erro da API ao consultar captadores de contato."
                    if (retornoWS != null) {
                        listener.onError(retornoWS.mensagemRetorno ?: msg)
                    } else {
                        // With no body, the error body is tried as a RetornoWS. runCatching turns
                        // malformed JSON into null, and Gson returns null when there is no error
                        // body, so both cases fall back to the default message.
                        val gson = Gson()
                        val retorno = runCatching {
                            gson.fromJson(response.errorBody()?.string(), RetornoWS::class.java)
                        }.getOrNull()
                        msg = retorno?.mensagemRetorno ?: msg
                        listener.onError(msg)
                    }
                }
            }

            // Transport failures such as no connection or a timeout land here; the cause is only
            // printed and is not passed to the listener.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                val msg = "Erro ao consultar captadores de contato."
                listener.onError(msg)
            }
        })
    }

    /**
     * Same flow as buscarCaptadores, but the data field is deserialized with ServicoItem and
     * delivered to a ServicoListener.
     */
    fun buscarServico(listener: ServicoListener) {
        val call = HeaderRetrofit().headerRetrofit(sharedPreferences, context)
            .create(EmpresaApi::class.java).BuscarServico(
            sharedPreferences.getInt("empresaSelecionada", -1).toString()
        )

        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                val retornoWS = response.body()
                if (retornoWS != null && retornoWS.codRetorno == 200) {
                    val servicoArray = retornoWS.data.toString()
                    val servicoData = ServicoItem.deserialize(servicoArray)
                    listener.onResult(servicoData)
                } else {
                    // Used when the envelope has no mensagemRetorno, or when the error body yields
                    // none.
                    var msg = "Erro da API ao consultar serviços."
                    if (retornoWS != null) {
                        listener.onError(retornoWS.mensagemRetorno ?: msg)
                    } else {
                        val gson = Gson()
                        val retorno = runCatching {
                            gson.fromJson(response.errorBody()?.string(), RetornoWS::class.java)
                        }.getOrNull()
                        msg = retorno?.mensagemRetorno ?: msg
                        listener.onError(msg)
                    }
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                // This failure text is the same one used for API errors above, so the listener
                // cannot tell a transport failure from a server error by the message alone.
                val msg = "Erro da API ao consultar serviços."
                listener.onError(msg)
            }
        })
    }
}
