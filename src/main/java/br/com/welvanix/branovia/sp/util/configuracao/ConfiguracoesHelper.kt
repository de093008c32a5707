package br.com.welvanix.branovia.sp.util.configuracao

import android.content.Context
import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit
import br.com.welvanix.branovia.sp.data.remote.api.ConfiguracoesAPI
import br.com.welvanix.branovia.sp.data.remote.model.configuracoesEspeciais.ResponseConfiguracoesEspecificas
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Helper responsável por centralizar operações de obtenção e atualização
 * das configurações da empresa, configurações globais e regras especiais do sistema.
 *
 * Esta classe utiliza a API REST via Retrofit para consultar informações armazenadas
 * no servidor e atualizar o estado local dos dados de configuração no [SharedPreferences].
 * Todos os métodos são `@JvmStatic` para permitir chamadas diretas em Java e Kotlin.
 *
 * @see ConfiguracoesAPI
 * @see ResponseConfiguracoesEspecificas
 */
object ConfiguracoesHelper {

    /**
     * Busca todas as configurações gerais da empresa selecionada.
     *
     * Os dados retornados são armazenados no [SharedPreferences] sob a chave `configuracoesPortal`.
     *
     * @param context Contexto Android usado para configurar o Retrofit
     * @param sharedPreferences Preferências compartilhadas onde o resultado será salvo
     */
    @JvmStatic
    fun getAll(context: Context, sharedPreferences: SharedPreferences) {

        // The company id defaults to -1 when empresaSelecionada was never stored, and -1 is sent
        // as is.
        val call: Call<RetornoWS> =
            HeaderRetrofit().headerRetrofit(sharedPreferences, context)
                .create(ConfiguracoesAPI::class.java)
                .GetAll(
                    sharedPreferences.getInt(
                        "empresaSelecionada",
                        -1
                    )
                )

        // enqueue runs asynchronously, so the preference is written after getAll has already
        // returned.
        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body() != null) {
                    // Only a body with codRetorno 200 overwrites configuracoesPortal; any other
                    // outcome keeps the previously stored value.
                    if (response.body()!!.codRetorno == 200) {
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background.
                        sharedPreferences.edit().putString(
                            "configuracoesPortal",
                            response.body()!!.data.toString()
                        ).apply()
                    }
                }

            }

            // A network failure is only logged, and callers get no signal.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
            }
        })

    }

    /**
     * Verifica se a empresa atual está com o delivery via ECV habilitado.
     *
     * O resultado é armazenado no [SharedPreferences] na chave `permitirDeliveryECV`.
     *
     * @param context Contexto Android para chamada Retrofit
     * @param sharedPreferences Local para persistir a resposta
     */
    @JvmStatic
    fun getPermitirDelivery(context: Context, sharedPreferences: SharedPreferences) {

        // Here the id is sent as a String, so a missing empresaSelecionada goes out as "-1".
        val call =
            HeaderRetrofit().headerRetrofit(sharedPreferences, context)
                .create(ConfiguracoesAPI::class.java)
                .Get(
                    (sharedPreferences.getInt(
                        "empresaSelecionada",
                        -1
                    )).toString()
                )

        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.body() != null) {
                    try {
                        if (response.body()!!.codRetorno == 200 && response.body()!!.data != null) {
                            // String.toBoolean() is true only for "true" in any letter case, so
                            // every other value stores false.
                            sharedPreferences.edit().putBoolean(
                                "permitirDeliveryECV",
                                response.body()!!.data.toString().toBoolean()
                            ).apply()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Failures leave permitirDeliveryECV unchanged.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
            }
        })

    }

    /**
     * Obtém as configurações especiais cadastradas para a empresa atual.
     *
     * Se os dados forem válidos, são retornados via [ConfiguracoesListener.onResponse].
     * Caso contrário, o erro é tratado com [ConfiguracoesListener.onError].
     *
     * @param context Contexto necessário para o Retrofit
     * @param sharedPreferences Usado para configurar o Retrofit e recuperar a empresa selecionada
     * @param listener Callback para interação com a Activity ou ViewModel
     */
    @JvmStatic
    fun getEspeciais(context: Context, sharedPreferences: SharedPreferences, listener: ConfiguracoesListener) {

        // The !! throws NullPointerException at once if the API method returns no Call, before any
        // listener callback.
        val call: Call<RetornoWS> =
            HeaderRetrofit().headerRetrofit(sharedPreferences, context)
                .create(ConfiguracoesAPI::class.java)
                .getEspeciais(
                    sharedPreferences.getInt(
                        "empresaSelecionada",
                        -1
                    )
                )!!

        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {

                // Guards against data arriving as the text "null" as well as an absent value.
                if (response.body() != null && response.body()!!.codRetorno == 200 && response.body()!!.data != null && response.body()!!.data != "null") {
                    val gson =  Gson()
                    // data is cast to String and parsed as JSON into
                    // ResponseConfiguracoesEspecificas.
                    val especificas: ResponseConfiguracoesEspecificas = gson.fromJson(response.body()!!.data as String, ResponseConfiguracoesEspecificas::class.java)
                    listener.onResponse(especificas)
                } else {
                    if (response.body() != null) {
                        listener.onError(response.body()!!.mensagemRetorno?.let { "Retorno API:$it" } ?: "Erro API: Nenhuma mensagem de erro retornada")
                    } else {
                        // A null body, as for a non-2xx status, leads to parsing the error body as
                        // RetornoWS to recover the server message.
                        try {
                            val gson = Gson()
                            val retornoWS: RetornoWS =
                                gson.fromJson(response.errorBody()!!.charStream(),
                                    RetornoWS::class.java)
                            if (retornoWS.mensagemRetorno != null) {
                                listener.onError("Retorno API:" + retornoWS.mensagemRetorno!!)
                            } else {
                                listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                            }
                        } catch (e: Exception) {
                            // A missing or malformed error body ends here with a generic message.
                            e.printStackTrace()
                            listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                        }
                    }
                }

            }

            // Network errors and cancellations reach onFailure, and the listener always gets
            // onError for them.
            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                listener.onError("Erro ao realizar a requisição.")
            }
        })

    }

    /**
     * Obtém as configurações globais do sistema, aplicáveis a todas as empresas.
     *
     * Se os dados forem válidos, são retornados via [ConfiguracoesListener.onResponse].
     * Caso contrário, o erro é tratado com [ConfiguracoesListener.onError].
     *
     * @param context Contexto necessário para construir o Retrofit
     * @param sharedPreferences Usado para configurar o Retrofit
     * @param listener Callback com os dados ou erro da resposta
     */
    @JvmStatic
    fun getGlobais(context: Context, sharedPreferences: SharedPreferences, listener: ConfiguracoesListener) {

        // No company id is sent; the global settings share the result type and error handling of
        // getEspeciais.
        val call: Call<RetornoWS> =
            HeaderRetrofit().headerRetrofit(sharedPreferences, context)
                .create(ConfiguracoesAPI::class.java)
                .getGlobais()!!

        call.enqueue(object : Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                // Same success conditions as getEspeciais: codRetorno 200 and data neither null
                // nor the text "null".
                if (response.body() != null && response.body()!!.codRetorno == 200 && response.body()!!.data != null && response.body()!!.data != "null") {
                    val gson =  Gson()
                    val especificas: ResponseConfiguracoesEspecificas = gson.fromJson(response.body()!!.data as String, ResponseConfiguracoesEspecificas::class.java)
                    listener.onResponse(especificas)
                } else {
                    if (response.body() != null) {
                        listener.onError(response.body()!!.mensagemRetorno?.let { "Retorno API:$it" } ?: "Erro API: Nenhuma mensagem de erro retornada")
                    } else {
                        try {
                            val gson = Gson()
                            val retornoWS: RetornoWS =
                                gson.fromJson(response.errorBody()!!.charStream(),
                                    RetornoWS::class.java)
                            if (retornoWS.mensagemRetorno != null) {
                                listener.onError("Retorno API:" + retornoWS.mensagemRetorno!!)
                            } else {
                                listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            listener.onError("Erro API: Nenhuma mensagem de erro retornada")
                        }
                    }
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                t.printStackTrace()
                listener.onError("Erro ao realizar a requisição.")
            }
        })

    }

}
