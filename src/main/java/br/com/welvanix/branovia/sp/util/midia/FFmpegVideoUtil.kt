package br.com.welvanix.branovia.sp.util.midia

import android.util.Log

import com.arthenica.ffmpegkit.FFmpegKit

import java.io.File

import kotlin.text.replace

/**
 * Utilitário para comprimir vídeos usando FFmpeg.
 */
class FFmpegVideoUtil {
    private val TAG = "FFmpegVideoCompressor"

    /**
     * Comprime o vídeo usando FFmpeg via FFmpegKit.
     *
     * @param inputFile Arquivo de vídeo a ser comprimido
     * @param outputFile Arquivo de destino
     * @param tempoMaximo Tempo máximo do vídeo em segundos (opcional)
     * @param fps Frames por segundo
     * @param bitrate Bitrate de vídeo
     * @param onSuccess Callback de sucesso com o arquivo resultante
     * @param onError Callback de erro
     */
    fun comprimirVideo(
        inputFile: File,
        outputFile: File,
        tempoMaximo: Int,
        fps: Int,
        bitrate: Int,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        val bitrateStr = "${bitrate}k"
        // A tempoMaximo of 0 or less leaves out -t and keeps the full length. Otherwise the output
        // is cut to that many seconds.
        val tempString = if (tempoMaximo > 0) "-t $tempoMaximo" else ""
        // -y overwrites the output without asking. The bitrate is in kilobits, so 1200 becomes
        // -b:v 1200k. The ultrafast preset favours encoding speed over output size.
        val comando = "-y -i ${inputFile.absolutePath} $tempString -r $fps -threads 0 -vcodec libx264 -b:v $bitrateStr -preset ultrafast ${outputFile.absolutePath}"
        Log.i(TAG, "Comando FFmpeg: $comando")


        // This returns before encoding ends. The outcome arrives only through the session's
        // completion callback, not on the caller's flow.
        FFmpegKit.executeAsync(comando) { session ->
            val returnCode = session.returnCode
            val sucess = returnCode.isValueSuccess
            val info = "retorno: $returnCode $sucess"
            Log.i(TAG, info)

            if (returnCode.isValueSuccess) {
                onSuccess(outputFile)
            } else {
                onError(Exception("Erro ao comprimir vídeo: ${session.failStackTrace}"))
            }
        }

    }

    private fun addMetaDadosVideoEsc(t: String): String {
        // Each value is wrapped in single quotes in the command, so a single quote closes the
        // quoted part, is written inside double quotes and then the single quotes reopen.
        return t.replace("'", "'\"'\"'")
    }

    fun addMetaDadosVideo(
        inputFile: File,
        outputFile: File,
        titulo: String,
        descricao: String,
        dataHoraIso: String,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
        ) {

        val titulo = addMetaDadosVideoEsc(titulo)
        val descricao = addMetaDadosVideoEsc(descricao)
        val dataHoraIso = addMetaDadosVideoEsc(dataHoraIso)

        // -map 0 keeps every stream, and -c copy remuxes without re-encoding, so only the metadata
        // changes.
        FFmpegKit.executeAsync(
            "-y -i ${inputFile.absolutePath} -map 0 -c copy "
                + "-metadata title='${titulo}' "
                + "-metadata comment='${descricao}' "
                + "-metadata creation_time='${dataHoraIso}' ${outputFile.absolutePath}"
        ) { session ->
            val returnCode = session.returnCode
            val sucess = returnCode.isValueSuccess
            val info = "retorno: $returnCode $sucess"
            Log.i(TAG, info)

            if (returnCode.isValueSuccess) {
                onSuccess(outputFile)
            } else {
                onError(Exception("Erro ao adicionar metadados ao vídeo: ${session.failStackTrace}"))
            }

        }
    }

    /**
     * Gera uma miniatura a partir de um vídeo
     */
    fun generateThumbnail(
        videoFile: File,
        outputFile: File,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // This takes the single frame at the 1-second mark. The image format follows the output
        // file's extension.
        val comando = "-y -i ${videoFile.absolutePath} -ss 00:00:01.000 -vframes 1 ${outputFile.absolutePath}"
        Log.i(TAG, "Comando FFmpeg para gerar thumbnail: $comando")

        FFmpegKit.executeAsync(comando) { session ->
            val returnCode = session.returnCode
            val sucess = returnCode.isValueSuccess
            val info = "retorno: $returnCode $sucess"
            Log.i(TAG, info)

            if (returnCode.isValueSuccess) {
                onSuccess(outputFile)
            } else {
                onError(Exception("Erro ao gerar thumbnail: ${session.failStackTrace}"))
            }
        }
    }
}
