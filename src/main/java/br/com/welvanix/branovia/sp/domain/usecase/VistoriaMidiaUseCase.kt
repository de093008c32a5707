/*
 * Manages the photo and video items of an inspection record: it lists, edits and removes them,
 * compresses captured photos, and writes them as encrypted files under a master key. It also
 * restores media downloaded for rectification. A captured photo moves through processFoto, a
 * MediaResizer compression, processThumbnail, saveImage and persistImage, and each step starts
 * from the previous step's resizer callback. Extra samples share codigoMidia and tipoMidia with
 * their parent slot, and removerMidia and adicionarFotoExtra keep the parent's possuiExtra flag
 * and the samples' amostra numbers in step. Further helpers decide GPS acceptance, obstruction and
 * double-vehicle checks, ultra-wide use and the bounding-box percentage from ConfiguracoesUtil
 * settings.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.provider.MediaStore

import androidx.security.crypto.MasterKey

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.IOUtil
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoMidiaRetificacao
import br.com.welvanix.branovia.sp.data.repository.VistoriaMidiaRepository
import br.com.welvanix.branovia.sp.data.repository.VistoriaRepository
import br.com.welvanix.branovia.sp.domain.enumerators.FonteCapturaImagemVistoria
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeTipoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaMidiaHashValidacaoStatusEnum
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.domain.model.ResultadoValidacaoMidia
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.midia.BitmapHelper
import br.com.welvanix.branovia.sp.util.security.MasterKeyUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

import javax.inject.Inject

import pyxis.uzuki.live.mediaresizer.MediaResizer
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.MediaType
import pyxis.uzuki.live.mediaresizer.model.ScanRequest

/**
 * All collaborators arrive by injection as read-only fields and the companion holds only a
 * constant, so the class keeps no mutable state of its own. Every effect goes through the
 * repositories, the files located by GetPath, and the ip and IMEI values read from the shared
 * preferences.
 */
@Suppress("unused")
class VistoriaMidiaUseCase @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val vistoriaMidiaRepository: VistoriaMidiaRepository,
    private val servicoIaUseCase: ServicoIaUseCase,
    private val vistoriaMidiaHashUseCase: VistoriaMidiaHashUseCase,
    private val vistoriaRepository: VistoriaRepository,
    private val locaisAutorizadosUseCase: LocaisAutorizadosUseCase,
    private val logImutavelUseCase: LogImutavelUseCase
) {

    fun edit(vistoriaMidia: VistoriaMidia) {
        vistoriaMidiaRepository.edit(vistoriaMidia)
    }

    fun getAll(codigoVistoria: Long): List<VistoriaMidia> {
        return vistoriaMidiaRepository.getAllByVistoria(codigoVistoria)
    }

    /**
     * Filters by the enum's stored value, so TipoMidiaEnum.FOTO matches rows whose tipoMidia
     * equals TipoMidiaEnum.FOTO.value.
     */
    fun getAllWithTipo(codigoVistoria: Long, tipoMidiaEnum: TipoMidiaEnum): List<VistoriaMidia> {
        return vistoriaMidiaRepository.getAllByVistoriaAndTipo(codigoVistoria, tipoMidiaEnum.value)
    }

    fun getById(codigoMidia: Long): VistoriaMidia {
        return vistoriaMidiaRepository.getById(codigoMidia)
    }

    /**
     * Persists the sent flag at once. saveImage and persistImageEditada reset the same flag to
     * false whenever an item's content changes.
     */
    fun setStatus(vistoriaMidia: VistoriaMidia, enviado: Boolean) {
        vistoriaMidia.enviadoUgc = enviado
        vistoriaMidiaRepository.edit(vistoriaMidia)
    }

    /**
     * Clears one media item by one of three cases. A parent with extras has its highest-numbered
     * extra promoted into its own row. An extra sample is deleted and the remaining extras are
     * renumbered or the parent's flag is dropped. A plain item is reset in the AI service and
     * removed through the repository. In every case the owning inspection's dataUltimaEdicao is
     * refreshed afterwards.
     */
    fun removerMidia(vistoriaMidia: VistoriaMidia) {
        if (vistoriaMidia.possuiExtra) {
            val vistoriaMidias =
                vistoriaMidiaRepository.getAllByVistoriaAndTipo(
                    vistoriaMidia.codVistoria,
                    vistoriaMidia.tipoMidia
                )
            // More than one extra before the promotion means at least one survives it, so the
            // parent keeps possuiExtra. With exactly one extra the flag becomes false. Example:
            // extras numbered 2 and 3 give a count of 2, so the flag stays true and the extra
            // numbered 3 is promoted.
            val possuiExtra = vistoriaMidias.count { e -> e.extra } > 1
            // Picks the extra with the highest amostra, counting a null amostra as 0. The list
            // covers every item of the same inspection and media type, not only those sharing
            // codigoMidia.
            val midiaExtra =
                vistoriaMidias.filter { e -> e.extra }.maxByOrNull { e -> e.amostra ?: 0 }

            if (midiaExtra != null) {
                // Copies every content field of the chosen extra into the parent row, so the
                // parent keeps its own id, name and ordem but shows the extra's photo, hashes,
                // location and upload codes. amostra goes back to 1 because the parent is sample
                // 1, while adicionarFotoExtra numbers new extras from 2.
                vistoriaMidia.hash = midiaExtra.hash
                vistoriaMidia.hashEditada = midiaExtra.hashEditada
                vistoriaMidia.caminho = midiaExtra.caminho
                vistoriaMidia.caminhoEditada = midiaExtra.caminhoEditada
                vistoriaMidia.enviadoUgc = midiaExtra.enviadoUgc
                vistoriaMidia.amostra = 1
                vistoriaMidia.thumbnail = midiaExtra.thumbnail
                vistoriaMidia.latitude = midiaExtra.latitude
                vistoriaMidia.longitude = midiaExtra.longitude
                vistoriaMidia.precisaoGps = midiaExtra.precisaoGps
                vistoriaMidia.dataRegistro = midiaExtra.dataRegistro
                vistoriaMidia.tentativaIa = midiaExtra.tentativaIa
                vistoriaMidia.caminhoOriginal = midiaExtra.caminhoOriginal
                vistoriaMidia.possuiExtra = possuiExtra
                vistoriaMidia.codigoUgc = midiaExtra.codigoUgc
                vistoriaMidia.codigoBinario = midiaExtra.codigoBinario
                vistoriaMidia.codigoBinarioEditada = midiaExtra.codigoBinarioEditada
                vistoriaMidia.ip = midiaExtra.ip
                vistoriaMidia.dataEdicao = midiaExtra.dataEdicao

                // The parent is saved and its AI state reset before the extra row is deleted, so
                // the copied data is already stored in the parent when its source row goes away.
                vistoriaMidiaRepository.edit(vistoriaMidia)
                servicoIaUseCase.reset(vistoriaMidia)

                vistoriaMidiaRepository.onlyDeleteItem(midiaExtra)
            } else {
                // com possuiExtra = true mas nenhuma extra encontrada: limpa a flag
                if (vistoriaMidias.count { e -> e.extra } == 0) vistoriaMidia.possuiExtra = false
                servicoIaUseCase.reset(vistoriaMidia)
                vistoriaMidiaRepository.removerMidia(application, vistoriaMidia)
            }
        } else if (vistoriaMidia.extra) {
            // An extra sample has its AI record deleted rather than reset, and then its row is
            // deleted. The list is read again afterwards so the checks below see the remaining
            // rows only.
            servicoIaUseCase.delete(vistoriaMidia)

            vistoriaMidiaRepository.delete(application, vistoriaMidia)
            val vistoriaMidias = vistoriaMidiaRepository.getAllByVistoriaAndTipo(
                vistoriaMidia.codVistoria,
                vistoriaMidia.tipoMidia
            )
            // midiaParent is the row flagged as holding extras for this codigoMidia. possuiExtras
            // tells whether any other extra of the same codigoMidia is still stored.
            val midiaParent =
                vistoriaMidias.find { e -> e.possuiExtra && e.codigoMidia == vistoriaMidia.codigoMidia }

            val possuiExtras =
                vistoriaMidias.any { t -> t.extra && t.codigoMidia == vistoriaMidia.codigoMidia }

            // If sibling extras remain they are renumbered, and otherwise the parent's flag is
            // cleared. Example: deleting sample 3 of samples 2, 3 and 4 leaves 2 and 4, which
            // corrigirOrdemFotosExtras rewrites as 1 and 2.
            if (possuiExtras) {
                corrigirOrdemFotosExtras(vistoriaMidias, vistoriaMidia.codigoMidia)
            } else if (midiaParent != null) {
                midiaParent.possuiExtra = false
                vistoriaMidiaRepository.edit(midiaParent)
            } else {
                // Reaching this branch means no extra of this codigoMidia survives, so the
                // filtered list inside the call is empty and no row is written.
                corrigirOrdemFotosExtras(vistoriaMidias, vistoriaMidia.codigoMidia)
            }
        } else {
            // A plain item, neither parent nor extra, is reset in the AI service and removed
            // through the repository.
            servicoIaUseCase.reset(vistoriaMidia)
            vistoriaMidiaRepository.removerMidia(application, vistoriaMidia)
        }

        // The inspection lookup may return null, and the edit timestamp is updated only when the
        // row exists.
        val vistoria = vistoriaRepository.getById(vistoriaMidia.codVistoria)
        vistoria?.let {
            it.dataUltimaEdicao = Date()
            vistoriaRepository.edit(it)
        }
    }

    /**
     * Renumbers the extras of one codigoMidia to 1..n in their current amostra order, and writes
     * only the rows whose number changes. A null amostra sorts first. Example: samples 2 and 4
     * become 1 and 2, so both rows are saved, while samples 1 and 2 cause no writes.
     */
    private fun corrigirOrdemFotosExtras(
        vistoriaMidias: List<VistoriaMidia>,
        codigoMidia: Int
    ) {
        vistoriaMidias
            .filter { e -> e.extra && e.codigoMidia == codigoMidia }
            .sortedBy { it.amostra }
            .forEachIndexed { index, midia ->
                if (midia.amostra != index + 1) {
                    midia.amostra = index + 1
                    vistoriaMidiaRepository.edit(midia)
                }
            }
    }

    /**
     * Samples up to five frames, at 0, 25, 50, 75 and 100 percent of the duration, each scaled to
     * 64 by 64, for the perceptual hash check in prepararVideo. A frame the retriever cannot
     * return is skipped, so fewer than five bitmaps may come back. A missing duration metadata
     * value throws. Example: a 10000 ms video is read at 0, 2500000, 5000000, 7500000 and 10000000
     * microseconds.
     */
    fun extrair5Frames(path: String): List<Bitmap> {
        val retriever = MediaMetadataRetriever()
        val frameSize = 64
        val frames = mutableListOf<Bitmap>()
        try {
            retriever.setDataSource(path)
            val durationMs =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!
                    .toLong()
            val offsets = listOf(0f, 0.25f, 0.5f, 0.75f, 1f) // porcentagens
            for (offset in offsets) {
                // CLOSEST_SYNC: quadro-chave mais próximo (mais rápido)
                val timeUs = (durationMs * offset * 1000).toLong()
                val frame: Bitmap? =
                    retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                if (frame != null) {
                    // redimensiona rapidamente para reduzir memória e melhorar desempenho
                    val scaled = Bitmap.createScaledBitmap(frame, frameSize, frameSize, true)
                    // createScaledBitmap can return the same object when the size already matches,
                    // so the original is recycled only when it is a distinct bitmap. This avoids
                    // recycling the bitmap being returned.
                    if (frame != scaled) frame.recycle() // libera o original se for diferente
                    frames.add(scaled)
                }
            }
        } finally {
            // Released in finally, so the native retriever is freed even when setDataSource or the
            // metadata read throws.
            retriever.release()
        }
        return frames
    }

    /**
     * Extracts frames from the temporary video file and passes them, with the expected perceptual
     * hash and the similar-frame count, to VistoriaMidiaHashUseCase. That call's result is
     * returned as it is.
     */
    fun prepararVideo(
        vistoriaMidia: VistoriaMidia,
        tempFile: File,
        valorHashPerceptualVideo: String,
        numeroFramesSemelhantes: String
    ): ResultadoValidacaoMidia {
        val pathVideoTemp = tempFile.absolutePath
        val frames = extrair5Frames(pathVideoTemp)

        return vistoriaMidiaHashUseCase.processarVideoComFluxo(
            vistoriaMidia.codVistoria,
            vistoriaMidia.id,
            frames,
            valorHashPerceptualVideo,
            numeroFramesSemelhantes
        )
    }

    /**
     * Finds the temporary photo and passes its decoded bitmap to the hash use case. Boroscope
     * captures are looked up as the inspection folder plus the temp file name, and other captures
     * at the standard temp path.
     */
    fun prepararFoto(
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        valorHashPerceptual: String,
        isBoroscopio: Boolean
    ): ResultadoValidacaoMidia {
        val arquivoTemp = if (isBoroscopio) {
            File(
                GetPath.getVistoriaPath(application, vistoria) + GetPath.getFotoTempFilename(
                    vistoria,
                    vistoriaMidia
                )
            )
        } else File(GetPath.getFotoTempPath(application, vistoria, vistoriaMidia))

        // A missing temp file short-circuits to APROVADO without any hash check.
        if (!arquivoTemp.exists()) return ResultadoValidacaoMidia(
            VistoriaMidiaHashValidacaoStatusEnum.APROVADO
        )

        val imagemBitmap = BitmapFactory.decodeFile(arquivoTemp.absolutePath)
        val resultadoValidacaoMidia = vistoriaMidiaHashUseCase.processarFotoComFluxo(
            vistoria.id,
            vistoriaMidia.id,
            imagemBitmap,
            valorHashPerceptual
        )

        // The bitmap is recycled right after processarFotoComFluxo returns, so that call has to
        // finish using it before returning.
        if (!imagemBitmap.isRecycled) imagemBitmap.recycle()

        return resultadoValidacaoMidia
    }

    /**
     * Starts the asynchronous capture pipeline. It keeps a copy of the raw capture, clears the
     * slot through removerMidia, then compresses the temp photo in place to the inspection's
     * configured resolution at quality 90. The resizer callback continues into processThumbnail
     * with isPadrao false, whatever result code it reports. The caller's callback fires at the end
     * of saveImage, or here only when starting the resize throws.
     */
    fun processFoto(
        locationResult: LocationResult,
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val tempFileImage = File(GetPath.getFotoTempPath(application, vistoria, vistoriaMidia))
        // Backup da foto original capturada (antes de qualquer edição) para o caminhoOriginal
        val tempFileCopy =
            File(
                GetPath.getFotoTempPath(application, vistoria, vistoriaMidia)
                    .replace(".jpg", "_copy.jpg")
            )
        // The copy is taken before any processing touches the temp file. saveImage later finds it
        // by the same _copy.jpg name to build caminhoOriginal, and it is overwritten if an older
        // copy is left over.
        tempFileImage.copyTo(tempFileCopy, overwrite = true)

        // Clears the item's current media through the same rules as a manual removal before the
        // new photo is stored.
        removerMidia(vistoriaMidia)
        try {
            val option =
                ImageResizeOption
                    .Builder()
                    .setImageProcessMode(ImageMode.ResizeAndCompress)
                    .setImageResolution(
                        ConfiguracoesUtil().getFotoCompressaoResolucao(vistoria).first,
                        ConfiguracoesUtil().getFotoCompressaoResolucao(vistoria).second
                    )
                    .setCompressQuality(90)
                    .setBitmapFilter(false)
                    .setScanRequest(ScanRequest.FALSE)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .build()

            // Target and output are the same file, so the compressed image replaces the capture in
            // place.
            MediaResizer.process(
                ResizeOption
                    .Builder()
                    .setMediaType(MediaType.IMAGE)
                    .setImageResizeOption(option)
                    .setTargetPath(tempFileImage.path)
                    .setOutputPath(tempFileImage.absolutePath)
                    .setCallback { resultCode, resultMessage ->
                        processThumbnail(
                            locationResult,
                            tempFileImage,
                            vistoriaMidia,
                            vistoria,
                            false,
                            asyncTaskCallback
                        )
                    }
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // When starting the resize throws, the callback gets false if the temp photo still
            // exists and true if it is gone.
            if (tempFileImage.exists()) {
                asyncTaskCallback.onTaskCompleted(false)
            } else {
                asyncTaskCallback.onTaskCompleted(true)
            }
        }
    }

    /**
     * Writes a 672 by 378 JPEG at quality 80 from the processed temp photo to the item's thumbnail
     * temp path. It then continues into saveImage from the resizer callback, whatever result code
     * the callback reports. definirPadrao also enters here, with isPadrao true.
     */
    private fun processThumbnail(
        locationResult: LocationResult,
        tempFileImage: File,
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        isPadrao: Boolean,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val option =
            ImageResizeOption
                .Builder()
                .setImageProcessMode(ImageMode.ResizeAndCompress)
                .setImageResolution(672, 378)
                .setCompressQuality(80)
                .setBitmapFilter(false)
                .setScanRequest(ScanRequest.FALSE)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .build()

        MediaResizer.process(
            ResizeOption
                .Builder()
                .setMediaType(MediaType.IMAGE)
                .setImageResizeOption(option)
                .setTargetPath(tempFileImage.path)
                .setOutputPath(File(GetPath.getThumbnailTemp(application, vistoriaMidia)).absolutePath)
                .setCallback { resultCode, resultMessage ->
                    saveImage(
                        locationResult,
                        tempFileImage,
                        vistoriaMidia,
                        vistoria,
                        isPadrao,
                        asyncTaskCallback
                    )
                }
                .build()
        )
    }

    /**
     * Final step of the capture pipeline. It decodes the compressed temp photo, clears the stored
     * media, reloads the row and passes the bitmap to persistImage. It then attaches the
     * thumbnail, sets the padrao state and the original backup, and saves the row. The temp photo
     * and the thumbnail temp file are deleted once read.
     */
    private fun saveImage(
        locationResult: LocationResult,
        tempFileImage: File,
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        isPadrao: Boolean,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val imgBitmap = BitmapFactory.decodeFile(tempFileImage.absolutePath)
        vistoriaMidiaRepository.removerMidia(application, vistoriaMidia)

        // The row is read again after the removal so persistImage starts from the stored state.
        // From here on this local name hides the parameter.
        val vistoriaMidia = getById(vistoriaMidia.id)!!
        // The bitmap is written at quality 100 because it already went through the resizer's
        // quality-90 compression.
        val vistoriaMidiaSaved = persistImage(imgBitmap, vistoriaMidia, vistoria, 100, locationResult, isPadrao)

        FileHelper.deleteFile(application, tempFileImage)

        // persistImage returns the instance it received, so this thumbnail path is the one
        // processThumbnail wrote for the same item id.
        var thumbnailTempImage = File(GetPath.getThumbnailTemp(application, vistoriaMidiaSaved))
        if (thumbnailTempImage.exists()) {
            vistoriaMidiaSaved.thumbnail = FileHelper.getByte(thumbnailTempImage)
            FileHelper.deleteFile(application, thumbnailTempImage)
        }

        // New content resets the sent flag and clears informacaoAdicional. padrao here replaces
        // the false that persistImage wrote.
        vistoriaMidiaSaved.enviadoUgc = false
        vistoriaMidiaSaved.informacaoAdicional = null
        vistoriaMidiaSaved.padrao = isPadrao

        if (isPadrao) {
            // Padrão não tem foto editada separada — remover qualquer registro residual de tentativa anterior
            vistoriaMidiaSaved.dataEdicao = null
            vistoriaMidiaSaved.caminhoEditada = null
            vistoriaMidiaSaved.hashEditada = null
            vistoriaMidiaSaved.codigoBinarioEditada = 0
        } else {
            // The _copy.jpg backup written by processFoto is encrypted into the original-media
            // path and then deleted. When no copy exists, as on the definirPadrao path,
            // caminhoOriginal is left as it was.
            val tempFileCopy =
                File(
                    GetPath.getFotoTempPath(application, vistoria, vistoriaMidiaSaved)
                        .replace(".jpg", "_copy.jpg")
                )
            if (tempFileCopy.exists()) {
                val masterKey = MasterKeyUtil.getMasterKey(application)
                saveMidiaFromBytes(
                    FileHelper.getByte(tempFileCopy),
                    GetPath.getVistoriaMidiaOriginalPath(application, vistoria, vistoriaMidiaSaved),
                    masterKey
                )
                vistoriaMidiaSaved.caminhoOriginal =
                    GetPath.getVistoriaMidiaOriginalPath(application, vistoria, vistoriaMidiaSaved)
                FileHelper.deleteFile(application, tempFileCopy)
            }
        }
        // A fresh item gets sample number 1, while an extra keeps the amostra given when it was
        // created.
        if (vistoriaMidiaSaved.amostra == null) vistoriaMidiaSaved.amostra = 1
        vistoriaMidiaSaved.codFonteCapturaImagem =
            FonteCapturaImagemVistoria.CAM_CELULAR.value
        vistoriaMidiaRepository.edit(vistoriaMidiaSaved)
        if (!imgBitmap.isRecycled) {
            imgBitmap.recycle()
        }

        asyncTaskCallback.onTaskCompleted(true)
    }

    /**
     * Stamps the capture time and GPS data on the item, and writes the bitmap as the main
     * encrypted file with capture metadata. Unless isPadrao is set, it also writes a second
     * encoding to the edited path. Both hashes are SHA-256 of the bytes read back through
     * FileHelper.getByte from the stored files. Any exception is printed and not rethrown, so the
     * returned instance, always the one passed in, may be only partly updated.
     */
    fun persistImage(
        bitmap: Bitmap,
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        quality: Int,
        location: LocationResult,
        isPadrao: Boolean = false
    ): VistoriaMidia {
        try {
            val masterKey = MasterKeyUtil.getMasterKey(application)
            // An immutable copy in the source's config, or ARGB_8888 when that config is null.
            // This copy is encoded separately for the edited file.
            val bitmapEditado = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
            vistoriaMidia.dataRegistro = Date()
            vistoriaMidia.latitude = location.latitude.toString()
            vistoriaMidia.longitude = location.longitude.toString()
            // Accuracy is truncated to an integer, and a null accuracy stores 0.
            vistoriaMidia.precisaoGps = location.accuracy?.toInt() ?: 0

            // ── Arquivo original ──────────────────────────────────────────
            val byteArrayOutAux = ByteArrayOutputStream()
            BitmapHelper.createImage(bitmap, byteArrayOutAux, quality)

            val caminho = GetPath.getVistoriaMidiaPath(application, vistoria, vistoriaMidia)
            // The final true and the ip and IMEI values go into savePrivate with the capture time
            // and location. ip defaults to n/a and IMEI to an empty string when the preferences
            // lack them.
            FileHelper.savePrivate(
                application,
                masterKey,
                caminho,
                byteArrayOutAux.toByteArray(),
                vistoriaMidia.dataRegistro,
                location,
                sharedPreferences.getString("ip", "n/a")!!,
                sharedPreferences.getString("IMEI", "")!!,
                true
            )

            // ── Arquivo editado ───────────────────────────────────────────
            if (!isPadrao) {
                val caminhoEditado =
                    GetPath.getVistoriaMidiaEditadaPath(application, vistoria, vistoriaMidia)
                val byteArrayOutAuxEdicao = ByteArrayOutputStream()
                BitmapHelper.createImage(bitmapEditado!!, byteArrayOutAuxEdicao, quality)

                FileHelper.savePrivate(
                    application,
                    masterKey,
                    caminhoEditado,
                    byteArrayOutAuxEdicao.toByteArray(),
                    vistoriaMidia.dataRegistro,
                    location,
                    sharedPreferences.getString("ip", "n/a")!!,
                    sharedPreferences.getString("IMEI", "")!!,
                    true
                )
                vistoriaMidia.caminhoEditada = caminhoEditado
                vistoriaMidia.hashEditada = Sha256Helper.getSha256Hash(
                    FileHelper.getByte(
                        application,
                        masterKey,
                        caminhoEditado
                    )
                )
            }

            byteArrayOutAux.close()

            // Each new write stores the main path and the ip, and sets the UGC and binary codes to
            // 0 and dataEdicao to now.
            vistoriaMidia.caminho = caminho
            vistoriaMidia.ip = sharedPreferences.getString("ip", "n/a")!!
            vistoriaMidia.padrao = false
            vistoriaMidia.codigoUgc = 0
            vistoriaMidia.dataEdicao = Date()
            vistoriaMidia.codigoBinario = 0
            vistoriaMidia.codigoBinarioEditada = 0

            // hash sempre calculado sobre o arquivo original
            vistoriaMidia.hash = Sha256Helper.getSha256Hash(
                FileHelper.getByte(
                    application,
                    masterKey,
                    caminho
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return vistoriaMidia
    }

    /**
     * Salva a imagem editada no caminho de mídia editada.
     * NÃO sobrescreve o caminho principal nem o hash original.
     *
     * - caminhoEditada  → caminho da mídia editada
     * - caminhoOriginal → NÃO alterado
     * - hash            → NÃO alterado (hash do arquivo original, preservado)
     * - hashEditada     → hash do arquivo editado
     * - dataEdicao      → atualizada
     * - codigoBinarioEditada → zerado
     * - thumbnail       → ATUALIZADA com a imagem editada
     */
    @Throws(FileNotFoundException::class)
    fun persistImageEditada(
        bitmap: Bitmap,
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        quality: Int,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        // Rebuilds the location from the latitude, longitude and precision stored on the item, so
        // the edited file carries the capture's position. Text that does not parse becomes null.
        val masterKey = MasterKeyUtil.getMasterKey(application)
        val location = LocationResult(
            vistoriaMidia.latitude?.toDoubleOrNull(),
            vistoriaMidia.longitude?.toDoubleOrNull(),
            vistoriaMidia.precisaoGps?.toFloat()
        )

        val byteArrayOutAux = java.io.ByteArrayOutputStream()
        BitmapHelper.createImage(bitmap, byteArrayOutAux, quality)

        val caminhoEditado =
            GetPath.getVistoriaMidiaEditadaPath(application, vistoria, vistoriaMidia)

        // Uses the ip recorded on the item when there is one, and otherwise the preferences value.
        FileHelper.savePrivate(
            application,
            masterKey,
            caminhoEditado,
            byteArrayOutAux.toByteArray(),
            vistoriaMidia.dataRegistro,
            location,
            vistoriaMidia.ip ?: sharedPreferences.getString("ip", "n/a")!!,
            sharedPreferences.getString("IMEI", "")!!,
            true
        )

        // The thumbnail is built from the file at getFotoEditadoTempPath, not from the bytes just
        // saved, and that file is deleted once the thumbnail is read.
        val tempFileEditado = File(
            GetPath.getFotoEditadoTempPath(application, vistoria, vistoriaMidia)
        )

        try {
            byteArrayOutAux.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // An edit marks the item as not sent to either destination, clears retificacao and points
        // caminhoEditada at the new file.
        vistoriaMidia.dataEdicao = Date()
        vistoriaMidia.codigoBinarioEditada = 0
        vistoriaMidia.caminhoEditada = caminhoEditado
        vistoriaMidia.padrao = false
        vistoriaMidia.enviadoUgc = false
        vistoriaMidia.enviadoDetran = false
        vistoriaMidia.retificacao = null
        vistoriaMidia.hashEditada = Sha256Helper.getSha256Hash(
            FileHelper.getByte(application, masterKey, caminhoEditado)
        )

        // The row is saved only inside this callback, after the thumbnail bytes are read. Until
        // the resizer calls back, these field changes exist only in memory.
        processThumbnail(tempFileEditado, vistoriaMidia, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any) {
                vistoriaMidia.thumbnail = FileHelper.getByte(
                    File(GetPath.getThumbnailTemp(application, vistoriaMidia))
                )
                File(GetPath.getThumbnailTemp(application, vistoriaMidia)).delete()
                tempFileEditado.delete()

                vistoriaMidiaRepository.edit(vistoriaMidia)
                asyncTaskCallback.onTaskCompleted(result)
            }

            // A thumbnail error reaches the caller as onTaskCompleted(false), not as onError.
            override fun onError(error: Throwable) {
                asyncTaskCallback.onTaskCompleted(false)
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * A variant without location data. It runs the same 672 by 378, quality 80 resize to the
     * thumbnail temp path, but it calls the given callback with true instead of continuing into
     * saveImage.
     */
    private fun processThumbnail(
        tempFileImage: File,
        vistoriaMidia: VistoriaMidia,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val option =
            ImageResizeOption
                .Builder()
                .setImageProcessMode(ImageMode.ResizeAndCompress)
                .setImageResolution(672, 378)
                .setCompressQuality(80)
                .setBitmapFilter(false)
                .setScanRequest(ScanRequest.FALSE)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .build()

        MediaResizer.process(
            ResizeOption
                .Builder()
                .setMediaType(MediaType.IMAGE)
                .setImageResizeOption(option)
                .setTargetPath(tempFileImage.path)
                .setOutputPath(File(GetPath.getThumbnailTemp(application, vistoriaMidia)).absolutePath)
                .setCallback { resultCode, resultMessage ->
                    asyncTaskCallback.onTaskCompleted(true)
                }
                .build()
        )
    }

    /**
     * Adds an empty extra sample to the first slot whose name contains extra in any case and whose
     * quantidadeMaxima is above 1. The new amostra is one above the highest existing extra, or 2
     * for the first. Nothing is added once that number passes quantidadeMaxima or while any extra
     * still lacks a thumbnail. Example: a maximum of 3 with extras 2 and 3 gives 4, so the method
     * returns.
     */
    fun adicionarFotoExtra(vistoria: Vistoria, vistoriasMidia: List<VistoriaMidia>) {
        val fotoExtra = vistoriasMidia.firstOrNull { t ->
            t.nome.lowercase().contains("extra") && t.quantidadeMaxima > 1
        }

        if (fotoExtra == null) {
            return
        }

        fotoExtra.let { vistoriaMidia ->
            var amostra = 2
            if (fotoExtra.possuiExtra) {
                // Extras are taken from the whole list passed in, not only those sharing this
                // slot's codigoMidia. When none exist, amostra stays 2.
                val proximaAmostra = vistoriasMidia.filter { e -> e.extra }
                    .maxOfOrNull { e -> e.amostra } ?: -1

                if (proximaAmostra != -1) {
                    amostra = proximaAmostra + 1
                }
            } else {
                // The flag is set in memory before the limit checks, and it is persisted only by
                // the edit below, when a sample is actually inserted.
                vistoriaMidia.possuiExtra = true
            }

            if (amostra > fotoExtra.quantidadeMaxima) {
                return
            }

            val existeFotosExtraSemFoto = vistoriasMidia.any { e -> e.extra && e.thumbnail == null }
            if (existeFotosExtraSemFoto) {
                return
            }

            val vistoriaMidiaExtra = VistoriaMidia().apply {
                codVistoria = vistoria.id
                nome = "${amostra} - ${vistoriaMidia.nome}"
                codigoMidia = vistoriaMidia.codigoMidia
                tipoMidia = vistoriaMidia.tipoMidia
                extra = true
                possuiExtra = false
                padrao = false
                this.amostra = amostra
                setPermitePadrao(false)
                setPermiteBoroscopio(vistoriaMidia.isPermiteBoroscopio)
                setPermitePreenchimento(vistoriaMidia.isPermitePreenchimento)
                enviadoUgc = false
                // ordem puts the new row after every item in the given list. An empty list is
                // impossible here because fotoExtra was found in it.
                ordem = (vistoriasMidia.maxOfOrNull { it.ordem } ?: 0) + 1
                tentativaIa = 0
                tentativaEnvio = 0
                thumbnail = null
                quantidadeMaxima = 1
                quantidadeMinima = 1
            }

            // The parent is saved with possuiExtra before the new row is inserted, then the
            // inspection's edit time is refreshed.
            vistoriaMidiaRepository.edit(vistoriaMidia)
            vistoriaMidiaRepository.insert(vistoriaMidiaExtra)
            vistoria.dataUltimaEdicao =
                Date()
            vistoriaRepository.edit(vistoria)
        }
    }

    /**
     * Marks the item as not applicable. It writes the bundled nao_aplicavel_auditoria.png asset to
     * the temp photo path and runs it through processThumbnail and saveImage with isPadrao true,
     * so no edited file or original backup is written. When saveImage completes, the row is
     * reloaded, padrao is set and saved, the AI service is told through padrao, and the
     * inspection's edit time is refreshed before the caller is notified.
     */
    fun definirPadrao(
        vistoriaMidia: VistoriaMidia,
        vistoria: Vistoria,
        locationResult: LocationResult,
        asyncTaskCallback: AsyncTaskCallback
    ) {
        val img = File(GetPath.getFotoTempPath(application, vistoria, vistoriaMidia))
        val byteArray = getByteArrayFromAsset("nao_aplicavel_auditoria.png")

        IOUtil.writeToFile(img, byteArray)

        processThumbnail(
            locationResult,
            img,
            vistoriaMidia,
            vistoria,
            true,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any) {
                    val vistoriaMidia = getById(vistoriaMidia.id)!!
                    vistoriaMidia.padrao = true
                    this@VistoriaMidiaUseCase.vistoriaMidiaRepository.edit(
                        vistoriaMidia
                    )
                    servicoIaUseCase.padrao(vistoriaMidia)

                    vistoria.dataUltimaEdicao =
                        Date()
                    vistoriaRepository.edit(vistoria)

                    asyncTaskCallback.onTaskCompleted(result)
                }

                override fun onError(error: Throwable) {

                }

                override fun onProgress(progress: Int) {

                }
            }
        )
    }

    @Throws(IOException::class)
    fun getByteArrayFromAsset(fileName: String): ByteArray {
        // use closes the asset stream even when the read throws, and the whole asset is held in
        // memory.
        application.assets.open(fileName).use { inputStream ->
            return IOUtil.toByteArray(inputStream)
        }
    }

    /**
     * Restores an item from the rectification data in retificacao by downloading it and writing it
     * encrypted, all on a new thread. A video is stored at the main media path and gets a
     * MINI_KIND thumbnail. A photo downloads the original and edited images and uses the edited
     * bytes as its thumbnail. Success saves the row and calls onTaskCompleted(true), while any
     * failure goes to onError and nothing is saved.
     */
    fun desbloquearMidia(
        vistoriaMidia: VistoriaMidia, vistoria: Vistoria, asyncTaskCallback: AsyncTaskCallback
    ) {
        // Deserialization and key loading run on the caller's thread before the worker starts, so
        // their exceptions reach the caller rather than onError.
        val dadosVeiculoMidiaRetificacao: DadosVeiculoMidiaRetificacao =
            Converter.deserializeDadosVeiculoMidiaRetificacao(vistoriaMidia.retificacao)
        val masterKey = MasterKeyUtil.getMasterKey(application)

        Thread {
            try {
                if (vistoriaMidia.tipoMidia != TipoMidiaEnum.FOTO.value) {
                    val video = dadosVeiculoMidiaRetificacao.video!!
                    val byteArrayVideo = getMidiaFromUrl(video.url)
                    val pathVideoTemp =
                        GetPath.getVistoriaMidiaPath(application, vistoria, vistoriaMidia)

                    if (!this@VistoriaMidiaUseCase.saveMidiaFromBytes(
                        byteArrayVideo, pathVideoTemp, masterKey
                    )) throw IOException("Erro ao salvar mídia")

                    // ThumbnailUtils reads from a path, so the downloaded bytes are also written
                    // to temp.mp4 with FileHelper.saveTemp and deleted once the thumbnail is
                    // taken.
                    val tmpFile = File(application.filesDir, "temp.mp4")
                    FileHelper.saveTemp(tmpFile.absolutePath, byteArrayVideo)
                    vistoriaMidia.thumbnail = IOUtil.readBitmapAndRecycle(
                        ThumbnailUtils.createVideoThumbnail(
                            tmpFile.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND
                        )!!
                    )
                    vistoriaMidia.caminho = pathVideoTemp
                    tmpFile.delete()
                } else {
                    val byteArrayImageOriginal =
                        getMidiaFromUrl(dadosVeiculoMidiaRetificacao.imagemOriginal.url)
                    val byteArrayImageEditada =
                        getMidiaFromUrl(dadosVeiculoMidiaRetificacao.imagemEditada.url)
                    val pathImageOriginal =
                        GetPath.getVistoriaMidiaPath(application, vistoria, vistoriaMidia)
                    val pathImageEditada =
                        GetPath.getVistoriaMidiaEditadaPath(application, vistoria, vistoriaMidia)

                    // The || short-circuits, so when the original fails to save, the edited image
                    // is not written at all.
                    if (!this@VistoriaMidiaUseCase.saveMidiaFromBytes(
                        byteArrayImageOriginal, pathImageOriginal, masterKey
                    ) || !this@VistoriaMidiaUseCase.saveMidiaFromBytes(
                        byteArrayImageEditada, pathImageEditada, masterKey
                    )) throw IOException("Erro ao salvar mídia")
                    vistoriaMidia.thumbnail = byteArrayImageEditada
                    vistoriaMidia.caminho = pathImageOriginal
                    vistoriaMidia.caminhoEditada = pathImageEditada
                }

                vistoriaMidiaRepository.edit(vistoriaMidia)
                asyncTaskCallback.onTaskCompleted(true)
            } catch (e: Exception) {
                e.printStackTrace()
                asyncTaskCallback.onError(e)
            }
        }.start()
    }

    /**
     * The same restore as the callback overload, but run on the caller's thread. Because it makes
     * network calls, it cannot run on Android's main thread. On failure the exception is printed
     * and the item is returned without being saved, possibly with some fields already changed.
     */
    fun desbloquearMidia(vistoriaMidia: VistoriaMidia, vistoria: Vistoria): VistoriaMidia {
        val dadosVeiculoMidiaRetificacao: DadosVeiculoMidiaRetificacao =
            Converter.deserializeDadosVeiculoMidiaRetificacao(vistoriaMidia.retificacao)
        val masterKey = MasterKeyUtil.getMasterKey(application)

        try {
            if (vistoriaMidia.tipoMidia != TipoMidiaEnum.FOTO.value) {
                val video = dadosVeiculoMidiaRetificacao.video!!
                val byteArrayVideo = getMidiaFromUrl(video.url)
                val pathVideoTemp =
                    GetPath.getVistoriaMidiaPath(application, vistoria, vistoriaMidia)

                if (!this@VistoriaMidiaUseCase.saveMidiaFromBytes(
                    byteArrayVideo, pathVideoTemp, masterKey
                )) throw IOException("Erro ao salvar mídia")

                val tmpFile = File(application.filesDir, "temp.mp4")
                FileHelper.saveTemp(tmpFile.absolutePath, byteArrayVideo)
                vistoriaMidia.thumbnail = IOUtil.readBitmapAndRecycle(
                    ThumbnailUtils.createVideoThumbnail(
                        tmpFile.absolutePath, MediaStore.Images.Thumbnails.MINI_KIND
                    )!!
                )
                vistoriaMidia.caminho = pathVideoTemp
                tmpFile.delete()
            } else {
                val byteArrayImageOriginal =
                    getMidiaFromUrl(dadosVeiculoMidiaRetificacao.imagemOriginal.url)
                val byteArrayImageEditada =
                    getMidiaFromUrl(dadosVeiculoMidiaRetificacao.imagemEditada.url)
                val pathImageOriginal =
                    GetPath.getVistoriaMidiaPath(application, vistoria, vistoriaMidia)
                val pathImageEditada =
                    GetPath.getVistoriaMidiaEditadaPath(application, vistoria, vistoriaMidia)

                if (!this@VistoriaMidiaUseCase.saveMidiaFromBytes(
                    byteArrayImageOriginal, pathImageOriginal, masterKey
                ) || !this@VistoriaMidiaUseCase.saveMidiaFromBytes(
                    byteArrayImageEditada, pathImageEditada, masterKey
                )) throw IOException("Erro ao salvar mídia")
                vistoriaMidia.thumbnail = byteArrayImageEditada
                vistoriaMidia.caminho = pathImageOriginal
                vistoriaMidia.caminhoEditada = pathImageEditada
            }

            vistoriaMidiaRepository.edit(vistoriaMidia)
            return vistoriaMidia
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return vistoriaMidia
    }

    /**
     * Downloads the whole response body with a GET and a 5000 ms connect timeout, accepting only
     * HTTP 200. Any other status and any I/O failure are rethrown as a new Exception with the same
     * fixed message.
     */
    private fun getMidiaFromUrl(url: String): ByteArray {
        try {
            val url = URL(url)
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 5000
                connection.requestMethod = "GET"
                connection.connect()

                if (connection.responseCode == 200) {
                    val inputStream = connection.inputStream
                    return inputStream.use { it.readBytes() }
                } else {
                    throw Exception("Erro ao recuperar mídia")
                }
            } finally {
                // disconnect runs in finally, after the body has been read on success and also on
                // the non-200 path.
                connection.disconnect()
            }
        } catch (e: Exception) {
            throw Exception("Erro ao recuperar mídia")
        }
    }

    /**
     * Calls the four-argument FileHelper.savePrivate and turns any exception into false after
     * printing it, so callers decide how to report the failure.
     */
    fun saveMidiaFromBytes(byteArray: ByteArray?, caminho: String, masterKey: MasterKey): Boolean {
        try {
            FileHelper.savePrivate(
                application, masterKey, caminho, byteArray
            )

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Returns null when capture is allowed, a message resource otherwise, or the literal sem
     * cobertura when the position is weak but configuration allows capture without GPS. Checks run
     * in this order: GPS disabled, then no coverage or accuracy beyond the authorized site's
     * radius, then the authorized-location check, which items named with motor skip. Example:
     * accuracy 80 against radius 50 with permitirSemGps true returns sem cobertura, and with it
     * false the location check decides.
     */
    fun validarPosicao(
        vistoria: Vistoria,
        vistoriaMidia: VistoriaMidia,
        location: LocationResult
    ): String? {
        val isDesativado = location.status == StatusLocationEnum.DESATIVADO
        if (isDesativado) {
            return application.getString(R.string.msg_ativar_gps_3)
        }

        val isSemCobertura = location.status == StatusLocationEnum.SEM_COBERTURA
        val localAtual = locaisAutorizadosUseCase.getLocalValidacaoPosicao(vistoria)
        // precisão do GPS maior que o raio do local autorizado
        val isForaDoRaio = !isSemCobertura
                && location.accuracy != null
                && localAtual != null
                && location.accuracy!! > localAtual.raio

        // The no-GPS allowance is read only after the disabled case has returned, so a disabled
        // GPS blocks capture whatever this setting says.
        val permitirSemGps = ConfiguracoesUtil().getPermitirCapturaSemGPS(vistoria)

        if ((isSemCobertura || isForaDoRaio) && permitirSemGps) {
            return "sem cobertura"
        }

        if (!locaisAutorizadosUseCase.validarLocalizacao(
                location, vistoria
            ) && !vistoriaMidia.nome.lowercase().contains("motor")
        ) {
            return application.getString(R.string.captura_nao_permitida_fora_local_vistoria)
        }

        return null
    }

    /**
     * Indica se a mídia deve ter a obstrução validada: a configuração da vistoria precisa estar
     * ligada e a lista configurada precisa conter o nome da mídia.
     */
    fun validarObstrucao(
        configuracoesUtil: ConfiguracoesUtil,
        vistoria: Vistoria,
        vistoriaMidia: VistoriaMidia
    ): Boolean {
        // A null list from configuration is treated like a disabled check, and the match is by
        // exact, case-sensitive name.
        if (!configuracoesUtil.getValidarObstrucaoFoto(vistoria)) return false
        val exceptions = configuracoesUtil.getValidarObstrucaoFotoMidias(vistoria) ?: return false
        return exceptions.contains(vistoriaMidia.nome)
    }

    /**
     * Indica se a mídia deve usar a resolução ultra wide da câmera (se disponível).
     * Aplica a regra fixa do app: mídias dianteira, traseira ou contendo "lateral"/"laterais" no nome.
     */
    fun permiteUltraWide(
        configuracoesUtil: ConfiguracoesUtil,
        vistoria: Vistoria,
        vistoriaMidia: VistoriaMidia
    ): Boolean {
        // configuracoesUtil and vistoria are not read, so only the lowercased name decides.
        // Example: Lateral Esquerda matches through lateral, while dianteira esquerda does not,
        // because dianteira and traseira must match exactly.
        val nome = vistoriaMidia.nome.lowercase()
        return nome == "dianteira" || nome == "traseira" || nome.contains("lateral") || nome.contains("laterais")
    }

    /**
     * Indica se a captura de foto deve validar duplo veículo: a configuração da vistoria precisa
     * estar ligada e a lista configurada precisa conter o nome da mídia.
     */
    fun validarDuploveiculo(
        configuracoesUtil: ConfiguracoesUtil,
        vistoria: Vistoria,
        vistoriaMidia: VistoriaMidia
    ): Boolean {
        // A null list disables the check, and the name must match a configured entry exactly, with
        // the same case.
        if (!configuracoesUtil.getValidarDuploVeiculo(vistoria)) return false
        val exceptions = configuracoesUtil.getFotosValidaDuploVeiculo(vistoria) ?: return false
        return exceptions.contains(vistoriaMidia.nome)
    }

    /**
     * Retorna a porcentagem de bounding box do veículo na captura da foto em função da
     * modalidade da vistoria. Caso a modalidade não esteja mapeada, aplica o padrão
     * [PORCENTAGEM_BBOX_VEICULO_FOTO_PADRAO].
     */
    fun getPorcentagemBBoxVeiculoFoto(
        configuracoesUtil: ConfiguracoesUtil,
        vistoria: Vistoria
    ): Int {
        // A null modality description is looked up as an empty string. Any result from fromString
        // other than the three listed falls back to the default of 70.
        return when (ModalidadeTipoEnum.fromString(vistoria.tipoModalidadeDescricao ?: "")) {
            ModalidadeTipoEnum.SEGURANCA_VEICULAR ->
                configuracoesUtil.getPorcentagemBBoxVeiculoFotoSeguranca(vistoria)

            ModalidadeTipoEnum.ESTRUTURA_E_ALTERACAO_VEICULAR ->
                configuracoesUtil.getPorcentagemBBoxVeiculoFotoEstrutura(vistoria)

            ModalidadeTipoEnum.IDENTIFICACAO_VEICULAR ->
                configuracoesUtil.getPorcentagemBBoxVeiculoFotoIdentificacao(vistoria)

            else -> PORCENTAGEM_BBOX_VEICULO_FOTO_PADRAO
        }
    }

    companion object {
        /** Porcentagem padrão de bounding box do veículo na captura. */
        private const val PORCENTAGEM_BBOX_VEICULO_FOTO_PADRAO: Int = 70
    }
}
