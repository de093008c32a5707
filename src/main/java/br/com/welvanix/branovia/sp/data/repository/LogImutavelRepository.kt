package br.com.welvanix.branovia.sp.data.repository

import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel
import br.com.welvanix.branovia.sp.data.remote.api.LogImutavelApi
import br.com.welvanix.branovia.sp.data.remote.model.LogImutavelRequest
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call

/**
 * Repositório responsável por armazenar e encaminhar logs imutáveis da aplicação.
 */
@Singleton
class LogImutavelRepository @Inject constructor(
    private val daoLogImutavel: DAOLogImutavel,
    private val logImutavelApi: LogImutavelApi
) {

    private val syncing = AtomicBoolean(false)

    /**
     * Insere um novo log imutável no banco local.
     * @return id do registro inserido
     */
    fun insert(log: LogImutavel): Long {
        return daoLogImutavel.insert(log)
    }
    fun enviarLogImutavel(logImutavelRequest: LogImutavelRequest): Call<RetornoWS> {
        return logImutavelApi.CadastrarLogImutavel(logImutavelRequest)
    }

    /**
     * Dispara, em background, a sincronização dos logs armazenados localmente com o servidor.
     * Utiliza um guard de concorrência para evitar múltiplas execuções simultâneas.
     */
    fun sincronizar() {
        // Only one sync runs at a time. Calls made while a sync is running return immediately
        // without waiting.
        if (!syncing.compareAndSet(false, true)) return

        // The pending list is read on the caller's thread before the worker starts.
        val pendentes = daoLogImutavel.all
        if (pendentes.isEmpty()) {
            // The flag must be reset on this early return, or no later sync could ever start.
            syncing.set(false)
            return
        }

        Thread {
            try {
                // Epoch millis are formatted in the device's default time zone, with no offset in
                // the text.
                val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // One failing log doesn't stop the loop. It is kept and retried on the next call.
                for (log in pendentes) {
                    try {
                        val dataHoraIso = log.dataHoraOperacao?.let { formatter.format(Date(it)) }
                        val response = enviarLogImutavel(
                            LogImutavelRequest(
                                sessao = log.sessao,
                                vistoriaChave = log.vistoriaChave,
                                requisicao = log.requisicao,
                                retorno = log.retorno,
                                operacao = log.operacao,
                                dataHoraOperacao = dataHoraIso,
                            )
                        ).execute()

                        // A 2xx response with no body counts as a failure, and the log is kept.
                        if (response.isSuccessful && response.body() != null) {
                            daoLogImutavel.delete(log)
                        } else {
                            // The error is taken from the first available source: the server
                            // message, then the raw error body, then something like "Erro 500".
                            val erro = response.body()?.mensagemRetorno
                                ?: response.errorBody()?.string()
                                ?: "Erro ${response.code()}"
                            // The error is only logged. The stored retorno is left as recorded, so
                            // a retry sends the original return value.
                            Log.w("LogImutavelRepository", erro)
                        }
                    } catch (e: Exception) {
                        Log.w("LogImutavelRepository", e.message ?: "Erro desconhecido", e)
                    }
                }
            } finally {
                // The flag is reset even if the loop fails unexpectedly.
                syncing.set(false)
            }
        }.start()
    }

}
