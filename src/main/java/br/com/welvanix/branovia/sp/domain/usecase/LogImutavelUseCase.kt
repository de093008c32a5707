/*
 * Builds audit log entries that record an operation with a session id, a location and IP text and
 * an optional justification. It tries to send each entry to the remote service and stores it
 * locally through the repository when offline or when sending fails. sendOrInsertLocation composes
 * entries from location data and reports to a callback, while enviarLogImutavel sends an entry
 * that is already built. Both build the request through mapearLogImutavelRequest, which fills an
 * empty session from the stored token and turns text fields into JSON.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel
import br.com.welvanix.branovia.sp.data.remote.model.LogImutavelRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository
import br.com.welvanix.branovia.sp.domain.helper.NetworkHelper
import br.com.welvanix.branovia.sp.domain.location.LocationHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper

import com.auth0.jwt.JWT
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogImutavelUseCase @Inject constructor(
    private val application: Application,
    private val logImutavelRepository: LogImutavelRepository,
    private val sharedPreferences: SharedPreferences
) {

    fun insert(log: LogImutavel) {
        logImutavelRepository.insert(log)
    }

    /**
     * Every branch (offline, HTTP error, network failure or success) reports true to the callback,
     * so the caller cannot tell an entry that was sent from one stored through insert.
     */
    fun sendOrInsertLocation(operacao: String, vistoriaChave: String?, justificativa: String, documentoEcvUsuario: String?,
                             locationResult: LocationResult?, asyncTaskCallback: AsyncTaskCallback) {
        val logImutavel = mapearLogImutavelLocation(
            operacao = operacao,
            vistoriaChave = vistoriaChave,
            documentoEcvUsuario = documentoEcvUsuario,
            justificativa = justificativa,
            locationResult = locationResult
        )

        if (!NetworkHelper(application).isNetworkOnline()) {
            insert(logImutavel)
            asyncTaskCallback.onTaskCompleted(true)
        } else {
            val request = mapearLogImutavelRequest(logImutavel)
            logImutavelRepository.enviarLogImutavel(request).enqueue(object : Callback<RetornoWS> {
                override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                    if (response.isSuccessful) {
                        asyncTaskCallback.onTaskCompleted(true)
                    } else {
                        insert(logImutavel)
                        asyncTaskCallback.onTaskCompleted(true)
                    }
                }

                override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                    insert(logImutavel)
                    asyncTaskCallback.onTaskCompleted(true)
                }
            })
        }
    }

    private fun mapearLogImutavelLocation(
        operacao: String,
        vistoriaChave: String?,
        documentoEcvUsuario: String? = null,
        justificativa: String,
        locationResult: LocationResult?
    ): LogImutavel {
        val sessao = obterSessao()
        // A missing fix falls back to the last location read from preferences; if that is also
        // absent, the coordinates part stays empty.
        val finalLocation = locationResult ?: LocationHelper.getLastLocation(sharedPreferences)
        val latitude = finalLocation?.latitude
        val longitude = finalLocation?.longitude
        val latLon = if (latitude != null && longitude != null) {
            "Lat: $latitude, Lon: $longitude"
        } else {
            ""
        }
        val ip = sharedPreferences.getString("ip", "") ?: ""
        // Example: lat -23.5, lon -46.6, an empty IP, document "CPF: 1, CNPJ: 2" and justification
        // "X" give "LatLon: Lat: -23.5, Lon: -46.6, IP: , CPF: 1, CNPJ: 2, Justificativa: X"; an
        // empty document or justification drops that segment and its comma.
        val localizacao = "LatLon: $latLon, IP: $ip"
        val localizacaoSessao = if (documentoEcvUsuario.isNullOrEmpty())
            "$localizacao"
        else
            "$localizacao, $documentoEcvUsuario"
        val localizacaoJustificativa = if (justificativa.isNotEmpty())
            "$localizacaoSessao, Justificativa: $justificativa"
        else
            "$localizacaoSessao"
        val dataHoraOperacao = System.currentTimeMillis()

        return LogImutavel(
            sessao = sessao,
            vistoriaChave = vistoriaChave,
            requisicao = localizacaoJustificativa,
            retorno = "",
            operacao = operacao,
            dataHoraOperacao = dataHoraOperacao
        )
    }

    /**
     * A null or empty session is replaced by the current token's session unless permiteSessaoVazia
     * is true; the timestamp is formatted in the device's default time zone, with no offset.
     */
    private fun mapearLogImutavelRequest(logImutavel: LogImutavel, permiteSessaoVazia: Boolean = false): LogImutavelRequest {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        val sessao = if (permiteSessaoVazia || !logImutavel.sessao.isNullOrEmpty()) logImutavel.sessao else
            obterSessao()
        val vistoriaChave = logImutavel.vistoriaChave
        // Text that parses as JSON is sent as structured JSON rather than as an escaped string, so
        // a stored request body keeps its shape.
        val requisicao = logImutavel.requisicao.toJsonElement()
        val retorno = logImutavel.retorno.toJsonElement()
        val operacao = logImutavel.operacao
        val dataHoraOperacao = logImutavel.dataHoraOperacao?.let { dateFormat.format(Date(it)) }

        return LogImutavelRequest(
            sessao = sessao,
            vistoriaChave = vistoriaChave,
            requisicao = requisicao,
            retorno = retorno,
            operacao = operacao,
            dataHoraOperacao = dataHoraOperacao
        )
    }

    /**
     * Returns the jti claim of the token stored under "token"; a missing or malformed token, or an
     * absent claim, yields an empty string instead of throwing.
     */
    fun obterSessao(): String {
        val token = sharedPreferences.getString("token", "") ?: ""
        return try {
            val jwt = JWT.decode(token)
            jwt.getClaim("jti").asString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun getCpfUsuarioAndCpnjEcv(): String {
        val empresaAtualUsuario = EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario
        // Both the login and the company CNPJ are asserted non-null, so a missing value throws
        // here.
        val cpf = sharedPreferences.getString("login", "")!!
        return "CPF: $cpf, CNPJ: ${empresaAtualUsuario.cnpjEmpresa!!}"
    }


    /**
     * Unlike sendOrInsertLocation, no callback is involved; the entry is stored locally only when
     * the response is unsuccessful or the call fails.
     */
    fun enviarLogImutavel(log: LogImutavel) {
        try {
            val request = mapearLogImutavelRequest(log)
            logImutavelRepository.enviarLogImutavel(request).enqueue(object : Callback<RetornoWS> {
                override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                    if (!response.isSuccessful) {
                        insert(log)
                    }
                }

                override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                    insert(log)
                }
            })
        } catch (e: Exception) {
            // Errors raised while building or enqueuing the request land here, and the message is
            // kept in retorno before the entry is stored.
            log.retorno = e.message ?: "Erro desconhecido"
            insert(log)
        }
    }
}

// Parses the text as JSON; text that isn't valid JSON is kept as a plain string value
private fun String?.toJsonElement(): JsonElement {
    // Null gives an empty string value; empty text makes Gson return null, so the !! throws and
    // the catch also yields an empty string value.
    return when (this) {
        null -> JsonPrimitive("")
        else -> try {
            Gson().fromJson(this, JsonElement::class.java)!!
        } catch (e: Exception) {
            JsonPrimitive(this)
        }
    }
}
