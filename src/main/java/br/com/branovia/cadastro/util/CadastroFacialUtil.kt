/*
 * Wraps three asynchronous Retrofit calls to a facial registration service: fetch a stored binary
 * by id, fetch a user's data by CPF, and submit a registration. Each method builds a service
 * through getHeader with the current token, enqueues the call and reports only through the
 * matching CallBackApiRec method. The RetornoWS data field is turned into text and parsed with
 * Gson. When Gson leaves Conteudo null, the code reads it again with org.json. Success depends on
 * the service message, not on HTTP status alone.
 */
package br.com.branovia.cadastro.util

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.dto.ModelCadastroFacial
import br.com.branovia.cadastro.dto.ResponseCadastroFacial
import br.com.branovia.cadastro.dto.RetornoWS
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.FotoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.ModelConsultaFacial
import br.com.branovia.cadastro.dto.buscaDados.ResponseBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.dto.buscarBinario.ResponseBuscaBinario
import br.com.branovia.cadastro.enumerators.SituacaoEnum

import com.google.gson.Gson

import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Token is mutable and read on each request, so reassigning it affects later calls; enviar ignores
 * url and takes its own.
 */
class CadastroFacialUtil (
    var token:String,
    val url:String,
    val callBackApiRec:CallBackApiRec
) {
    /**
     * The tipoFotoEnum number is never sent; it is echoed in every onResultBinario call so the
     * caller can match replies to requests.
     */
    fun consultarBinario(id: Int, tipoFotoEnum: Int) {
        val facial = ModelConsultaFacial(id)
        getHeader(url, token).BuscarBinarioCadastro(facial)!!.enqueue(object : Callback<RetornoWS?> {
            override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                if (response.isSuccessful) {
                    // Gson returns null for empty input, which leads to the generic error below.
                    var responseBuscaBinario = Gson().fromJson(
                        response?.body()!!.data.toString(),
                        ResponseBuscaBinario::class.java
                    )
                    // A message containing "ucesso" counts as success, so both "Sucesso" and
                    // "sucesso" match; any other message is passed on as the error text.
                    if (responseBuscaBinario == null) {
                        callBackApiRec.onResultBinario(null, tipoFotoEnum, "Erro na API não informado.")
                    } else if (responseBuscaBinario.mensagem.contains("ucesso")) {
                        // Gson did not map "Conteudo": read it manually from the raw JSON
                        if (responseBuscaBinario.conteudo == null) {
                            // A missing Conteudo object or a missing Id, Binario or Hash field
                            // throws JSONException.
                            var data = response.body()!!.data.toString()
                            try {
                                val responseJsonObj = JSONObject(data)
                                val objConteudo = responseJsonObj.getJSONObject("Conteudo")
                                val id = objConteudo.getInt("Id")
                                val binario = objConteudo.getString("Binario")
                                val hash = objConteudo.getString("Hash")
                                responseBuscaBinario.conteudo = ConteudoBinarioCadastro(id, binario, hash);
                            } catch (e: JSONException) {
                                callBackApiRec.onResultBinario(null, tipoFotoEnum, "Erro na API: ${e.message}")
                                // Returning keeps the error report as the only callback, since the
                                // success call below would otherwise also run.
                                return
                            }
                        }
                        // Conteudo comes from Gson or the manual parse; this path always sends the
                        // literal "sucesso".
                        callBackApiRec.onResultBinario(responseBuscaBinario.conteudo, tipoFotoEnum, "sucesso")
                    } else {
                        callBackApiRec.onResultBinario(null, tipoFotoEnum, responseBuscaBinario.mensagem)
                    }
                } else {
                    // A non-2xx status reports the response's string form without reading the
                    // error body.
                    callBackApiRec.onResultBinario(null, tipoFotoEnum, "API Response: $response")
                }
            }

            override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                callBackApiRec.onResultBinario(null, tipoFotoEnum, "Erro na requisição: ${t.message}")
            }
        })
    }


    /**
     * Looks up a user by CPF and reports through onResultDados: data with a null message on
     * success, a SEM_CADASTRO placeholder plus the message for an unregistered CPF, or null plus a
     * message otherwise.
     */
    fun buscarDados(cpf: String) {
        val facial = ModelConsultaFacial(cpf = cpf)
        getHeader(url, token).BuscarDadosUsuario(facial)!!.enqueue(object : Callback<RetornoWS?> {
            override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                if (response.isSuccessful) {
                    // The literal "\\\\" is two backslash characters, so every such pair is
                    // removed; for example a\\b becomes ab. Gson and the fallback both read this
                    // cleaned text.
                    var data = response.body()!!.data.toString().replace("\\\\", "")
                    var responseBuscaDados =
                        Gson().fromJson(data, ResponseBuscaDados::class.java)
                    if (responseBuscaDados == null) {
                        callBackApiRec.onResultDados(null, "Erro na API não informado.")
                        return
                    }
                    if (responseBuscaDados.mensagem?.contains("ucesso") == true) {
                        if (responseBuscaDados.conteudo == null) {
                            val responseJsonObj = JSONObject(data)
                            // If Conteudo is absent or JSON null, conteudo stays null and the
                            // success callback still runs with null data.
                            if (!responseJsonObj.isNull("Conteudo")) {
                                val objConteudo = responseJsonObj.getJSONObject("Conteudo")
                                val cpf = objConteudo.getString("Cpf")
                                val id = objConteudo.getInt("Id")
                                val fotos = ArrayList<FotoBuscaDados>()
                                val situacaoId = objConteudo.getInt("SituacaoId")
                                val observacao = objConteudo.getString("Observacao")
                                responseBuscaDados.conteudo = ConteudoBuscaDados(cpf, fotos, id, situacaoId, observacao);
                                // Each Fotos entry is appended to conteudo.fotos in array order,
                                // keeping only BinarioId and TipoFotoId.
                                val array = objConteudo.getJSONArray("Fotos")
                                val size = array.length()
                                for (i in 0 until size) {
                                    val obj = array.getJSONObject(i)
                                    responseBuscaDados.conteudo!!.fotos.add(
                                        FotoBuscaDados(
                                            obj.getInt("BinarioId"),
                                            obj.getInt("TipoFotoId")
                                        )
                                    )
                                }
                            }
                        }
                        callBackApiRec.onResultDados(responseBuscaDados.conteudo, null)
                        return
                    } else if (responseBuscaDados.mensagem?.contains("est") == true && responseBuscaDados.mensagem!!.contains(
                            "cadastrado"
                        )
                    ) {
                        // A message containing both "est" and "cadastrado" means an unregistered
                        // CPF: the caller gets the queried cpf, id 0, no photos and the
                        // SEM_CADASTRO value, plus the message.
                        callBackApiRec.onResultDados(
                            ConteudoBuscaDados(
                                cpf,
                                ArrayList<FotoBuscaDados>(),
                                0,
                                SituacaoEnum.SEM_CADASTRO.value as Int,
                                ""
                            ), responseBuscaDados.mensagem
                        );
                        return;
                    } else {
                        callBackApiRec.onResultDados(null, responseBuscaDados.mensagem);
                        return;
                    }
                } else {
                    // The error body is read once into text, because an OkHttp body can be
                    // consumed only once and the text is used again below.
                    var jsonError = response.errorBody()!!.string();
                    // Any parse failure, such as a non-JSON error page, becomes null and leads to
                    // the raw-text report.
                    var retornoWS: RetornoWS? = try {
                        Gson().fromJson(jsonError, RetornoWS::class.java)
                    } catch (e: java.lang.Exception) {
                        null
                    }
                    // Error responses get the same unregistered-CPF check, so that answer still
                    // yields the placeholder record under an error status.
                    if (retornoWS?.mensagemRetorno != null) {
                        if (retornoWS.mensagemRetorno!!.contains("est") && retornoWS.mensagemRetorno!!.contains(
                                "cadastrado"
                            )
                        ) {
                            callBackApiRec.onResultDados(
                                ConteudoBuscaDados(
                                    cpf,
                                    ArrayList<FotoBuscaDados>(),
                                    0,
                                    SituacaoEnum.SEM_CADASTRO.value as Int,
                                    ""
                                ), retornoWS?.mensagemRetorno
                            );
                        } else {
                            callBackApiRec.onResultDados(null, retornoWS.mensagemRetorno);
                        }

                    } else {
                        // A blank error body falls back to the response's string form.
                        callBackApiRec.onResultDados(
                            null,
                            jsonError.ifBlank { "API Response: $response" }
                        )
                    }
                }
            }

            override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                // Unlike the other methods, this prefixes the text with "API Response:" and prints
                // the stack trace.
                t.printStackTrace()
                callBackApiRec.onResultDados(null, "API Response: ${t.message}")
            }

        })
    }

    /**
     * The url parameter shadows the class property. The method reports true alone when the message
     * contains "ucesso", otherwise false with a message.
     */
    fun enviar(url: String, usuario: ModelCadastroFacial) {
        // The try covers only building and enqueuing, so a setup error or null call becomes a
        // failed send; exceptions inside the later callbacks are outside it.
        try {
            getHeader(url, token).SolicitarCadastroUsuario(usuario)!!.enqueue(object : Callback<RetornoWS?> {
                override fun onResponse(call: Call<RetornoWS?>, response: Response<RetornoWS?>) {
                    if (response.isSuccessful) {
                        var responseCadastroFacial =  Gson().fromJson(response?.body()!!.data.toString(), ResponseCadastroFacial::class.java)
                        if (responseCadastroFacial == null) {
                            callBackApiRec.onResultEnvio(false, "Erro na API não informado.");
                        } else if (responseCadastroFacial.mensagem.contains("ucesso")) {
                            callBackApiRec.onResultEnvio(true);
                        } else {
                            callBackApiRec.onResultEnvio(false, responseCadastroFacial.mensagem);
                        }
                    } else {
                        callBackApiRec.onResultEnvio(false, "API Response: $response");
                    }
                }

                override fun onFailure(call: Call<RetornoWS?>, t: Throwable) {
                    callBackApiRec.onResultEnvio(false, "Erro na requisição: ${t.message}");
                }

            })
        } catch (e: Exception) {
            callBackApiRec.onResultEnvio(false, e.message);
            e.printStackTrace()
        }
    }


    companion object {

        /**
         * Constructs a HeaderRetrofit on every call, so each request uses the token value current
         * at that moment.
         */
        @JvmStatic
       private fun getHeader(endpoint: String, token: String): ReconhecimentoFacialService {
            return HeaderRetrofit()
                .headerRetrofit(endpoint, token)
                .create(ReconhecimentoFacialService::class.java)
        }
    }
}
