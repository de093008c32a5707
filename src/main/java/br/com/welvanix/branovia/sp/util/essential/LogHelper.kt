/*
 * Sends diagnostic log records to LogApi and does not wait for the outcome. Each logar overload
 * reads company, user and device key from the shared preferences and adds the device manufacturer
 * and model. It formats timestamps with dateFormat, packs everything into a LogLogarRequest and
 * enqueues it with defaultCallback, which ignores the reply. The Throwable and Exception overloads
 * carry an error string and leave the response fields empty. The String overload records a
 * request/response pair, stamped with the time it is called. No result or failure ever reaches the
 * caller.
 */
package br.com.welvanix.branovia.sp.util.essential

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit
import br.com.welvanix.branovia.sp.data.remote.api.LogApi
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.LogLogarRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogHelper(
    val context: Context,
    val sharedPreferences: SharedPreferences
) {

    /**
     * Renders epoch milliseconds as day/month/year and 24-hour time in the device's default locale
     * and time zone. format accepts a Long because DateFormat formats any Number as milliseconds.
     */
    val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")

    /**
     * Shared by every overload. Both methods are empty, so server replies and network failures of
     * log calls are silently dropped.
     */
    private val defaultCallback = object : Callback<RetornoWS> {
        override fun onResponse(
            call: Call<RetornoWS>, response: Response<RetornoWS>
        ){}

        override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
        }
    }

    /**
     * Overload for Throwables. dataHoraRequest is the request start in epoch milliseconds, the
     * error text is throwable.toString(), which gives the class name plus the message, and
     * requisicao is stored as an escaped JSON string literal.
     */
    fun logar(
        funcao: String,
        metodo: String,
        requisicao: String,
        throwable: Throwable,
        dataHoraRequest: Long,
    ) {
        // Unset preferences become "-1" for company and user and an empty device key.
        val empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1)
        val imei = sharedPreferences.getString("chaveDispositivo", "")!!
        val codUsuarioPortal = sharedPreferences.getInt("codUsuarioPortal", -1)
        val aparelho = Build.MANUFACTURER + " " + Build.MODEL
        val codEmpresa = empresaSelecionada.toString()
        val CodUsuario = codUsuarioPortal.toString()
        val dateRequest = dateFormat.format(dataHoraRequest)
        val erroStr = throwable.toString()
        // In the request/response overload, the fifth and thirteenth arguments carry the response
        // time and the response body; here both are left empty.
        val request = LogLogarRequest(
            imei,
            codEmpresa,
            CodUsuario,
            dateRequest,
            "",
            erroStr,
            funcao,
            metodo,
            "",
            aparelho,
            "VP-SP-APP",
            escapeJsonForVariable(requisicao),
            "",
            "3.9.1"
        )

        val call = HeaderRetrofit()
            .headerRetrofit(sharedPreferences, context)
            .create(LogApi::class.java).Logar(request)
        call.enqueue(defaultCallback)

    }

    /**
     * JSONObject.quote wraps the text in double quotes and escapes quotes, backslashes and control
     * characters. For example, {"a":1} becomes "{\"a\":1}", which can sit inside another JSON
     * document as a plain string value.
     */
    fun escapeJsonForVariable(jsonCru: String): String {
        return JSONObject.quote(jsonCru)
    }

    /**
     * Same record as the Throwable overload, but for Exceptions; here requisicao is passed through
     * unchanged rather than through escapeJsonForVariable.
     */
    fun logar(
        funcao: String, metodo: String, requisicao: String, excecao: Exception, dataHoraRequest: Long
    ) {
        val empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1)
        val imei = sharedPreferences.getString("chaveDispositivo", "")!!
        val codUsuarioPortal = sharedPreferences.getInt("codUsuarioPortal", -1)
        val aparelho = Build.MANUFACTURER + " " + Build.MODEL
        val codEmpresa = empresaSelecionada.toString()
        val CodUsuario = codUsuarioPortal.toString()
        val dateRequest = dateFormat.format(dataHoraRequest)
        val erroStr = excecao.toString()
        val request = LogLogarRequest(
            imei, codEmpresa, CodUsuario, dateRequest, "", erroStr, funcao, metodo, "", aparelho,
            "VP-SP-APP", requisicao, "", "3.9.1"
        )

        val call = HeaderRetrofit().headerRetrofit(sharedPreferences, context)
            .create(LogApi::class.java).Logar(request)
        call.enqueue(defaultCallback)

    }

    /**
     * Logs a request and its response with no error text. The response time is the moment this
     * method runs, not a value from the caller.
     */
    fun logar(
        funcao: String, metodo: String, request: String, response: String, dataHoraRequest: Long
    ) {
        val empresaSelecionada = sharedPreferences.getInt("empresaSelecionada", -1)
        // This overload reads the device key from the "IMEI" preference, whereas the other two
        // read "chaveDispositivo".
        val imei = sharedPreferences.getString("IMEI", "")!!
        val codUsuarioPortal = sharedPreferences.getInt("codUsuarioPortal", -1)
        val aparelho = Build.MANUFACTURER + " " + Build.MODEL
        val codEmpresa = empresaSelecionada.toString()
        val CodUsuario = codUsuarioPortal.toString()
        val dateRequest = dateFormat.format(dataHoraRequest)
        val dateResponse = dateFormat.format(Date().time)
        // Inside this initializer, request still names the String parameter. After it, the local
        // LogLogarRequest shadows that parameter, so the call below sends the built object.
        val request = LogLogarRequest(
            imei,
            codEmpresa,
            CodUsuario,
            dateRequest,
            dateResponse,
            "",
            funcao,
            metodo,
            "",
            aparelho,
            "VP-SP-APP",
            escapeJsonForVariable(request),
            escapeJsonForVariable(response),
            "3.9.1"
        )

        val call = HeaderRetrofit()
            .headerRetrofit(sharedPreferences, context)
            .create(LogApi::class.java).Logar(request)
        call.enqueue(defaultCallback)
    }
}
