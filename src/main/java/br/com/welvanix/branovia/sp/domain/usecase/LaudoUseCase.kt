/*
 * Validates the search filters for laudos and runs two asynchronous remote calls: one lists
 * laudos, the other fetches the printable content of a single inspection. Call validarCampos
 * before listarLaudos; it returns the first error message, or null when every check passes. Each
 * network method enqueues a Retrofit call and reports the result through the given
 * AsyncTaskCallback. On success it calls onTaskCompleted with the data; on an empty body, an HTTP
 * error or a transport failure it calls onError with a Throwable carrying user-facing text.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.remote.model.laudosp.LaudoListarLaudoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoLaudo
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.LaudoRepository
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaudoUseCase @Inject constructor(
    private val laudoRepository: LaudoRepository,
    private val sharedPreferences: SharedPreferences
) {

    /**
     * Checks run in order and the first failing one returns its message. The 30-day limit applies
     * only when there is no valid placa, chassi is blank and numeroLaudo is blank. For example,
     * 01/01/2024 to 15/02/2024 spans 45 days and is rejected unless one of those filters is
     * filled.
     */
    fun validarCampos(
        placa: String,
        chassi: String,
        numeroLaudo: String,
        dataInicio: String,
        dataFim: String
    ): String? {

        if (numeroLaudo.length > TAMANHO_MAXIMO_NUMERO_LAUDO) {
            return "Número do laudo: máximo 22 caracteres."
        }

        if (!validarData(dataInicio))
            return "Data início inválida."

        if (!validarData(dataFim))
            return "Data fim inválida."

        // Because && short-circuits, diasEntre runs, and can throw, only when all three filters
        // are missing.
        if (
            !VistoriaUtil.validarPlaca(placa) &&
            chassi.isBlank() &&
            numeroLaudo.isBlank() &&
            (try {
                diasEntre(dataInicio, dataFim)
            } catch (e: ParseException) {
                // This return inside the catch expression leaves validarCampos directly, skipping
                // the comparison.
                return "Data início ou fim inválida."
            }) > PERIODO_MAXIMO_SEM_FILTRO_DIAS
        ) {
            return "Período acima de 30 dias: informe placa, chassi ou laudo."
        }

        return null
    }

    /**
     * Checks only the shape: three slash-separated parts with a four-character last part. Digits
     * and day or month ranges are not checked, so "aa/bb/2024" passes here and fails later in
     * diasEntre's parse.
     */
    private fun validarData(data: String): Boolean {
        if (data.isEmpty()) return false
        val partes = data.split("/")
        if (partes.size != 3) return false
        return partes[2].length == 4
    }

    /**
     * UTC keeps daylight-saving shifts out of the millisecond difference, and toDays truncates. If
     * fim is before inicio the count is negative, so it never exceeds the limit. SimpleDateFormat
     * is lenient by default, so 32/01/2024 rolls over to 01/02/2024.
     */
    private fun diasEntre(dataInicio: String, dataFim: String): Long {
        val formato = SimpleDateFormat("dd/MM/yyyy", Locale.US)
        formato.timeZone = TimeZone.getTimeZone("UTC")

        val fim = formato.parse(dataFim)
        val inicio = formato.parse(dataInicio)

        return TimeUnit.MILLISECONDS.toDays(fim!!.time - inicio!!.time)
    }

    fun listarLaudos(
        placa: String,
        chassi: String,
        numeroLaudo: String,
        dataInicio: String,
        dataFim: String,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Filters are sent unchanged. A successful body's data is turned into a string and
        // deserialized into the list passed to onTaskCompleted.
        laudoRepository.ListarLaudoSP(placa, chassi, numeroLaudo, dataInicio, dataFim).enqueue(object :
            Callback<RetornoWS> {
            override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                if (response.isSuccessful) {
                    response.body()?.let {
                        val laudos: List<LaudoListarLaudoItemResponse> =
                            Converter.deserializeLaudoResponse(it.data.toString())
                        asyncTaskCallback.onTaskCompleted(laudos)
                    }
                        ?: asyncTaskCallback.onError(Throwable("Resposta vazia do servidor."))
                } else {
                    asyncTaskCallback.onError(
                        Throwable("Erro na resposta do servidor: ${response.code()}")
                    )
                }
            }

            override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                asyncTaskCallback.onError(Throwable("Erro ao listar laudos: ${t.message}"))
            }
        })
    }

    fun imprimirLaudo(codInspecao: Int,asyncTaskCallback: AsyncTaskCallback) {
        val empresaUsuarioHelper = EmpresaUsuarioHelper(sharedPreferences)
        empresaUsuarioHelper.getEmpresaAtualUsuario().also {

            // The outcome counts as success only when the body has a non-null conteudo. Otherwise
            // the server's mensagem becomes the error text.
            laudoRepository.ImprimirLaudo(codInspecao).enqueue(object : Callback<RetornoLaudo> {
                override fun onResponse(
                    call: Call<RetornoLaudo>,
                    response: Response<RetornoLaudo>
                ) {
                    if (response.isSuccessful) {
                        val objeto = response.body()
                        objeto?.let {
                            if (objeto.conteudo != null) {
                                asyncTaskCallback.onTaskCompleted(objeto.conteudo)
                            } else {
                                asyncTaskCallback.onError(Throwable(objeto.mensagem))
                            }
                        }
                            ?: asyncTaskCallback.onError(Throwable("Resposta vazia do servidor."))
                    } else {
                        asyncTaskCallback.onError(Throwable("Erro na resposta do servidor: ${response.code()}"))
                    }
                }

                override fun onFailure(call: Call<RetornoLaudo>, t: Throwable) {
                    asyncTaskCallback.onError(Throwable("Erro ao listar laudos: ${t.message}"))
                }
            })
        }
    }

    companion object {
        const val PERIODO_MAXIMO_SEM_FILTRO_DIAS = 30
        const val TAMANHO_MAXIMO_NUMERO_LAUDO = 22
    }
}
