/*
 * Builds, stores, uploads and removes facial-recognition attempt records. montaObjeto reads the
 * captured face image and the user image from their app paths and Base64-encodes both. It then
 * passes the record through gerarMetadados, which adds the IP, location, current time and a
 * SHA-256 hash of the face bytes, and insert saves the result through the repository. post later
 * reads the stored attempts on a worker thread and sends each one alone. It deletes an attempt
 * locally only when the server reports no errors, and tells the callback whether every send
 * succeeded.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.TentativaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.data.repository.TentativaReconhecimentoFacialRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository
import br.com.welvanix.branovia.sp.domain.helper.TentativaReconhecimentoFacialHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.essential.LogHelper
import br.com.branovia.cadastro.util.CadastroPathUtil
import com.google.gson.Gson
import java.io.File
import java.util.Date
import javax.inject.Inject
import jcifs.util.Base64

class TentativaReconhecimentoFacialUseCase @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val tentativaReconhecimentoFacialRepository: TentativaReconhecimentoFacialRepository,
    private val vistoriaRepository: VistoriaRepository
) {

    fun montaObjeto(
        momentoCaptura: String,
        numeroTentativaAtual: Int,
        aprovado: Boolean,
        resultadoMatching: Double,
        location: LocationResult,
        idVistoria: Long? = null
    ): TentativaReconhecimentoFacial {
        // The face image is read through a File and the user image through the application-based
        // overload. The face bytes are reused below for the hash, so the hash matches
        // imagemBase64, not templateBase64.
        val byteFoto = FileHelper.getByte(File(CadastroPathUtil.getFacePath(application)))
        val byteDocumento = FileHelper.getByte(application, CadastroPathUtil.getUserImagePath(application))
        val base64Foto = Base64.encode(byteFoto)
        val base64Documento = Base64.encode(byteDocumento)

        val tentativaFacial = TentativaReconhecimentoFacial(
            id = null,
            numeroTentativa = numeroTentativaAtual,
            momentoCaptura = momentoCaptura,
            imagemBase64 = base64Foto,
            templateBase64 = base64Documento,
            tipoArquivo = "jpg",
            aprovado = aprovado,
            limiar = ConfiguracoesUtil().getPorcentagemRec(null).toDouble(),
            valor = resultadoMatching,
            idVistoria = idVistoria
        )

        return gerarMetadados(tentativaFacial, location, byteFoto!!)
    }

    private fun gerarMetadados(
        tentativa: TentativaReconhecimentoFacial,
        location: LocationResult,
        fotoByte: ByteArray
    ): TentativaReconhecimentoFacial {
        // Falls back to "N/A" when no IP has been saved in preferences.
        val ip = sharedPreferences.getString("ip", "N/A")!!
        // This is the time the record is built, not the momentoCaptura passed by the caller, and
        // the two can differ.
        val dataAtual = Date()

        return tentativa.copy(
            ip = ip,
            latitude = location.latitude,
            longitude = location.longitude,
            dataHoraTentativa = DataHelper.dateToString(dataAtual),
            hash = Sha256Helper.getSha256Hash(fotoByte)
        )
    }

    fun post(idVistoria: Long?, asyncTaskCallback: AsyncTaskCallback?) {

        // Network and database work run off the calling thread, and every callback below is
        // invoked on this worker thread.
        Thread {

            // -1 selects every attempt linked to some inspection; null selects all attempts
            val listaTentativas = when {
                // Example: idVistoria = 5 keeps only attempts whose idVistoria is 5, while
                // idVistoria = -1 skips this branch and goes to the next one.
                idVistoria != null && idVistoria != -1L -> getAll().filter {
                    it.idVistoria != null && it.idVistoria == idVistoria
                }
                idVistoria != null -> getAll().filter { it.idVistoria != null }
                else -> getAll()
            }

            if (listaTentativas.isEmpty()) {
                // An empty selection reports completion with an empty list instead of true, so
                // callers get a different result type when there is nothing to send.
                asyncTaskCallback?.onTaskCompleted(emptyList<Any>())
                return@Thread
            }

            val nomeUsuario = sharedPreferences.getString("login", "")!!
            // One timestamp is shared by every log entry of this run, which groups all failures of
            // a single post call.
            val codLog: Long  = Date().time
            var retorno = true

            // Each attempt goes in its own request, and a failure on one does not stop the others.
            listaTentativas.forEach { tf ->
                val codInspecaoMovel = tf.idVistoria?.let { id ->
                    vistoriaRepository.getById(id)?.codInspecaoMovelUGC
                }

                val request = TentativaReconhecimentoFacialHelper.GerarReconhecimentoFacialGravarTentativaRequest(
                    tentativas = listOf(tf),
                    cpf = nomeUsuario,
                    codInspecaoMovel = codInspecaoMovel
                )
                try {
                    val call = tentativaReconhecimentoFacialRepository.post(request)
                    val response = call.execute()

                    val retornoWS = response.body()
                    if (response.isSuccessful && retornoWS != null) {
                        // Even a successful HTTP response counts as a failure unless the
                        // deserialized data has an empty erros list.
                        val problema = Converter.deserializeTentativaReconhecimentoFacial(retornoWS.data.toString())
                        if (problema.erros.isEmpty()) {
                            // Deleting only after the server accepts the attempt keeps unsent or
                            // rejected attempts for a later post.
                            delete(tf)
                            return@forEach
                        }
                    }
                    // For a successful HTTP response that still carries erros, Retrofit's
                    // errorBody is null, so the logged message is empty.
                    val mensagem = response.errorBody()?.string() ?: ""
                    LogHelper(application, sharedPreferences).logar(response.raw().request.url.toString(),
                        response.raw().request.method, Gson().toJson(request), mensagem, codLog
                    )
                } catch (e: Exception) {
                    // Exceptions still mark the run as failed, but they are not written through
                    // LogHelper.
                    e.printStackTrace()
                }
                retorno = false
            }

            // Example: with three attempts where only the second is rejected, the callback gets
            // onError even though the first and third were sent and deleted.
            if (retorno) {
                asyncTaskCallback?.onTaskCompleted(retorno)
            } else {
                asyncTaskCallback?.onError(Throwable("Erro ao enviar tentativas de reconhecimento facial"))
            }
        }.start()
    }

    fun insert(
        momentoCaptura: String,
        numeroTentativaAtual: Int,
        aprovado: Boolean,
        resultadoReconhecimento: Double,
        location: LocationResult,
        idVistoria: Long? = null
    ) {
        val tentativaReconhecimentoFacial = montaObjeto(
            momentoCaptura,
            numeroTentativaAtual,
            aprovado,
            resultadoReconhecimento,
            location,
            idVistoria
        )

        tentativaReconhecimentoFacialRepository.insert(tentativaReconhecimentoFacial)
    }

    fun insert(tentativa: TentativaReconhecimentoFacial) {
        tentativaReconhecimentoFacialRepository.insert(tentativa)
    }

    fun getAll(): List<TentativaReconhecimentoFacial> {
        return tentativaReconhecimentoFacialRepository.getAll()
    }

    /**
     * With onlyVistoriaRec, only attempts linked to an inspection are removed, one repository
     * delete per record. Otherwise the repository clears every attempt.
     */
    fun deleteAll(onlyVistoriaRec: Boolean = false) {
        if (onlyVistoriaRec) {
            getAll().filter { it.idVistoria != null }.forEach { delete(it) }
            return
        }
        tentativaReconhecimentoFacialRepository.deleteAll()
    }

    fun delete(entity: TentativaReconhecimentoFacial) {
        tentativaReconhecimentoFacialRepository.delete(entity)
    }

}
