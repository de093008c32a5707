/*
 * Companion functions that prepare an inspection video record. setGPSPosition copies a location
 * result into a VistoriaMidia or asks the user to enable GPS. processCompress and
 * processAddmetaDados copy the video to fixed temp files in filesDir and run an asynchronous
 * FFmpegVideoUtil job. On success they copy the output over the original path, delete both temp
 * files and report through onComplete. Both use the same two temp file names, so their calls must
 * not overlap.
 */
package br.com.welvanix.branovia.sp.util.midia

import android.content.Context
import android.content.SharedPreferences

import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.remote.model.ExifComment
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.DataHelper

import com.google.gson.Gson

import java.io.File

import kotlin.io.copyTo

class VideoHelper(private val mVistoria: Vistoria, private val mContext: BranoViaApplication) {

    companion object {


        fun setGPSPosition(
            context: Context?,
            locationResult: LocationResult,
            vistoriaMidia: VistoriaMidia
        ): Boolean {
            // Any status other than ATIVADO shows the settings dialog and returns false, leaving
            // vistoriaMidia untouched.
            if (locationResult.status != StatusLocationEnum.ATIVADO) {
                DialogHelper(context, false).showGPSSettingDialog()
                return false
            }
            vistoriaMidia.latitude = (locationResult.latitude.toString())
            vistoriaMidia.longitude = (locationResult.longitude.toString())
            // Accuracy is truncated, not rounded (4.8 becomes 4); a null accuracy leaves
            // precisaoGps null.
            vistoriaMidia.precisaoGps = locationResult.accuracy?.toInt()
            return true
        }

        /**
         * Comprime o vídeo em caminho, substituindo o arquivo original em caso de sucesso.
         */

        fun processCompress(
            context: Context,
            caminho: String,
            tempoMaximo: Int,
            fps: Int,
            bitrate: Int,
            onComplete: (Boolean) -> Unit
        ) {
            val arquivo = File(caminho)
            // The input is copied first so FFmpeg works on a copy and the original is replaced
            // only after a successful run; overwrite=true clears leftovers from an earlier run.
            val tmp_video = File(context.filesDir, "tmp.mp4").also {
                arquivo.copyTo(it, overwrite = true)
            }
            val tmp_Destino = File(context.filesDir, "tmp_destino.mp4")

            // onComplete is called later from the FFmpegKit session callback, after this function
            // has returned.
            FFmpegVideoUtil().comprimirVideo(tmp_video, tmp_Destino, tempoMaximo, fps, bitrate,
                onSuccess = {
                    tmp_Destino.copyTo(arquivo, overwrite = true)
                    tmp_Destino.delete()
                    tmp_video.delete()
                    onComplete(true)
                },
                onError = { error ->
                    onComplete(false)
                }
            )

        }


        fun processAddmetaDados(
            context: Context,
            sharedPreferences: SharedPreferences,
            vistoriaMidia: VistoriaMidia,
            caminho: String,
            onComplete: (Boolean) -> Unit
        ) {
            val arquivoVideo = File(caminho)
            val tmp_video = File(context.filesDir, "tmp.mp4").also {
                arquivoVideo.copyTo(it, overwrite = true)
            }
            val tmp_Destino = File(context.filesDir, "tmp_destino.mp4")

            // The "N/A" default means getString returns non-null when the key is missing.
            val ip: String = sharedPreferences.getString("ip", "N/A")!!
            val dataDeCriacao = DataHelper.dateToIso8601WithOffset(vistoriaMidia.dataRegistro)
            // Latitude and longitude are parsed back from strings, so non-numeric values throw
            // here before FFmpeg runs. A null precisaoGps is written as 0.
            val metaDados = Gson().toJson(
                ExifComment(
                    vistoriaMidia.latitude.toDouble(),
                    vistoriaMidia.longitude.toDouble(),
                    DataHelper.dateToIso8601WithOffset(vistoriaMidia.dataFinalizacaoVideo),
                    ip,
                    sharedPreferences.getString("IMEI", "N/A")!!,
                    vistoriaMidia.precisaoGps ?: 0
                )
            )
            val titulo = vistoriaMidia.nome
            // The JSON goes into the comment tag; addMetaDadosVideo escapes single quotes in all
            // three values.
            FFmpegVideoUtil().addMetaDadosVideo(tmp_video, tmp_Destino, titulo, metaDados, dataDeCriacao,
                onSuccess = {
                    tmp_Destino.copyTo(arquivoVideo, overwrite = true)
                    tmp_Destino.delete()
                    tmp_video.delete()
                    onComplete(true)
                },
                onError = { error ->
                    onComplete(false)
                }
            )
        }


    }

}
