/*
 * Builds file names and paths for an inspection's media, temporary captures and the face image.
 * Per-inspection files live under the folder from getVistoriaPath, which is
 * filesDir/Vistoria_<id>_<start millis>/. Most media names join the inspection id, media id, media
 * code and the start time in epoch milliseconds, so files from different inspections get distinct
 * names. Temporary face, photo, thumbnail and edited files sit directly in filesDir rather than in
 * the inspection folder. Only branoViaPath points to shared external storage.
 */
package br.com.welvanix.branovia.sp.data.local.file

import android.content.Context
import android.os.Build
import android.os.Environment
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum

object GetPath {
    /**
     * Localização padrão para armazenar as vistorias através do celular.
     */
    val branoViaPath: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/branovia/"
        else
            Environment.getExternalStorageDirectory().absolutePath + "/branovia/"

    /**
     * For example, id 12 with dataInicio at 1700000000000 ms gives
     * <filesDir>/Vistoria_12_1700000000000/. The trailing slash lets callers append a file name
     * directly.
     */
    fun getVistoriaPath(context: Context, vistoria: Vistoria): String =
        "${context.filesDir.absolutePath}/Vistoria_${getIdentificacaoArquivoVistoria(vistoria)}/"

    /**
     * The extension is .mp4 only when tipoMidia equals TipoMidiaEnum.VIDEO.value. A null or any
     * other type gives .jpg. For example, inspection 12, media 5, code 3 and start time T give
     * <folder>12_5_3_T.jpg.
     */
    fun getVistoriaMidiaPath(context: Context, vist: Vistoria, vistoriaMidia: VistoriaMidia): String {
        val extension = if (vistoriaMidia.tipoMidia != null && vistoriaMidia.tipoMidia == TipoMidiaEnum.VIDEO.value)
            ".mp4"
        else
            ".jpg"

        return (getVistoriaPath(context, vist)
                + vist.id
                + "_"
                + vistoriaMidia.id
                + "_"
                + vistoriaMidia.codigoMidia
                + "_"
                + vist.dataInicio.time
                + extension)
    }

    /**
     * Uses the same name as getVistoriaMidiaPath with an original_ prefix, and always ends in .jpg
     * whatever the media type.
     */
    fun getVistoriaMidiaOriginalPath(context: Context, vist: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${getVistoriaPath(context, vist)}original_${vist.id}_${vistoriaMidia.id}_${vistoriaMidia.codigoMidia}_${vist.dataInicio.time}.jpg"

    fun getVistoriaReconhecimentoFacialPath(
        context: Context,
        vist: Vistoria,
        vistoriaReconhecimentoFacial: VistoriaReconhecimentoFacial
    ): String = "${getVistoriaPath(context, vist)}rec_${vist.id}_${vistoriaReconhecimentoFacial.id}_${vistoriaReconhecimentoFacial.tipoMidia}_${vist.dataInicio.time}.jpg"

    fun getVistoriaMidiaEditadaPath(context: Context, vist: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${getVistoriaPath(context, vist)}${vist.id}_${vistoriaMidia.id}_${vistoriaMidia.codigoMidia}${vist.dataInicio.time}_cropp.jpg"

    /**
     * Returns only the name, with no directory. It matches the file name getVistoriaMidiaPath
     * builds for a video.
     */
    fun getVideoFilename(vist: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${vist.id}_${vistoriaMidia.id}_${vistoriaMidia.codigoMidia}_${vist.dataInicio.time}.mp4"

    @JvmStatic
    fun getVideoTempPath(context: Context, vistoria: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${getVistoriaPath(context, vistoria)}${getVideoFilename(vistoria, vistoriaMidia).replace(".mp4", "_temp.mp4")}"

    @JvmStatic
    fun getFacePath(context: Context): String =
        "${context.filesDir.absolutePath}/${getFaceFilename()}"

    fun getFaceFilename(): String = "face_temp.jpg"

    @JvmStatic
    fun getFotoTempFilename(vist: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${vist.id}_${vistoriaMidia.id}_${vistoriaMidia.codigoMidia}_${vist.dataInicio.time}_temp.jpg"

    @JvmStatic
    fun getFotoTempPath(context: Context, vist: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${context.filesDir.absolutePath}/${getFotoTempFilename(vist, vistoriaMidia)}"

    fun getIdentificacaoArquivoVistoria(vist: Vistoria): String =
        "${vist.id}_${vist.dataInicio.time}"

    @JvmStatic
    fun getThumbnailTemp(context: Context, vistoriaMidia: VistoriaMidia): String =
        "${context.filesDir.absolutePath}/thumb_${vistoriaMidia.codVistoria}_${vistoriaMidia.id}_${vistoriaMidia.codigoMidia}_temp.jpg"

    fun getFotoEditadoTempFilename(vistoria: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${vistoriaMidia.id}_${vistoriaMidia.id}_${vistoriaMidia.tipoMidia}_${vistoria.dataInicio.time}_croop_temp.jpg"

    @JvmStatic
    fun getFotoEditadoTempPath(context: Context, vist: Vistoria, vistoriaMidia: VistoriaMidia): String =
        "${context.filesDir.absolutePath}/${getFotoEditadoTempFilename(vist, vistoriaMidia)}"
}
