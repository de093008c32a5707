/*
 * Records a facial-recognition result for a vistoria and stores the captured face image with it.
 * adicionarReconhecimento checks that the temporary face file exists, inserts a record with
 * location, score, threshold and ip, and hands off to processFoto, which resizes and compresses
 * that file in place with MediaResizer. The resizer's callback runs saveImage, which decodes the
 * result and calls persistImage to write it through FileHelper.savePrivate with a master key and
 * to fill in the path and SHA-256 hash. saveImage then deletes the temp file and saves the record.
 * The caller learns the outcome only through the AsyncTaskCallback; the short methods at the top
 * pass straight to the repository.
 */
package br.com.welvanix.branovia.sp.domain.usecase

import android.app.Application
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaReconhecimentoFacial
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.data.repository.VistoriaReconhecimentoFacialRepository
import br.com.welvanix.branovia.sp.domain.enumerators.TipoReconhecimentoFacialEnum
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.midia.BitmapHelper
import br.com.welvanix.branovia.sp.util.midia.CompreensaoUtil
import br.com.welvanix.branovia.sp.util.security.MasterKeyUtil
import br.com.branovia.cadastro.util.CadastroPathUtil

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

import javax.inject.Inject

import pyxis.uzuki.live.mediaresizer.MediaResizer
import pyxis.uzuki.live.mediaresizer.data.ImageResizeOption
import pyxis.uzuki.live.mediaresizer.data.ResizeOption
import pyxis.uzuki.live.mediaresizer.model.ImageMode
import pyxis.uzuki.live.mediaresizer.model.MediaType
import pyxis.uzuki.live.mediaresizer.model.ScanRequest

/**
 * sharedPreferences supplies the "ip" and "IMEI" values stored with the record and passed to the
 * saved file.
 */
class VistoriaReconhecimentoFacialUseCase @Inject constructor(private val application: Application, private val sharedPreferences: SharedPreferences, private val vistoriaReconhecimentoFacialRepository: VistoriaReconhecimentoFacialRepository){

    fun edit(vistoriaReconhecimentoFacial: VistoriaReconhecimentoFacial) {
        vistoriaReconhecimentoFacialRepository.edit(vistoriaReconhecimentoFacial)
    }

    fun getAll(codigoVistoria: Long): List<VistoriaReconhecimentoFacial> {
        return vistoriaReconhecimentoFacialRepository.getAllByVistoria(codigoVistoria)
    }

    fun getById(codigoMidia: Long): VistoriaReconhecimentoFacial {
        return vistoriaReconhecimentoFacialRepository.getById(codigoMidia)
    }

    fun delete(vistoriaReconhecimentoFacial: VistoriaReconhecimentoFacial) {
        vistoriaReconhecimentoFacialRepository.delete(application, vistoriaReconhecimentoFacial)
    }

    /**
     * If the face file is missing, onError is called and nothing is inserted. The row is inserted
     * before any image work, so a later failure leaves a row with no caminho or hash.
     */
    fun adicionarReconhecimento(location: LocationResult, vistoria: Vistoria, tipoReconhecimentoFacialEnum: TipoReconhecimentoFacialEnum, resultadoReconhecimento: Double, asyncTaskCallback: AsyncTaskCallback) {
        val file = File(CadastroPathUtil.getFacePath(application))
        if(!file.exists()) {
            asyncTaskCallback.onError(Throwable("Erro ao criar arquivo temporário para reconhecimento facial."));
            return
        }

        val vistoriaReconhecimentoFacial = VistoriaReconhecimentoFacial()
        vistoriaReconhecimentoFacial.codVistoria = vistoria.id
        vistoriaReconhecimentoFacial.tipoMidia = tipoReconhecimentoFacialEnum.value
        vistoriaReconhecimentoFacial.nome = tipoReconhecimentoFacialEnum.name
        vistoriaReconhecimentoFacial.dataRegistro = Date()
        vistoriaReconhecimentoFacial.enviado = false
        vistoriaReconhecimentoFacial.latitude = location.latitude.toString()
        vistoriaReconhecimentoFacial.longitude = location.longitude.toString()
        // The configured threshold is stored as text next to pontuacao, the score passed in, so
        // both can be compared later.
        vistoriaReconhecimentoFacial.limite = ConfiguracoesUtil().getPorcentagemRec(null).toString()
        vistoriaReconhecimentoFacial.pontuacao = resultadoReconhecimento.toString()
        vistoriaReconhecimentoFacial.codBinario = 0
        // Falls back to "n/a" when no "ip" key has been stored.
        vistoriaReconhecimentoFacial.ip = sharedPreferences.getString("ip", "n/a")!!
        // The generated id is kept on the object so the edit in saveImage updates this same row
        // instead of inserting another.
        vistoriaReconhecimentoFacial.id = vistoriaReconhecimentoFacialRepository.insert(vistoriaReconhecimentoFacial)
        processFoto(file, location, vistoriaReconhecimentoFacial, vistoria, asyncTaskCallback)
    }


    /**
     * Runs asynchronously: this method returns once MediaResizer.process is called, and saveImage
     * runs later from the resizer's callback.
     */
    private fun processFoto(tempFileImage: File, locationResult: LocationResult, vistoriaReconhecimentoFacial: VistoriaReconhecimentoFacial, vistoria: Vistoria, asyncTaskCallback: AsyncTaskCallback) {
        try {
            // Targets 1080x1920 at JPEG quality 80, with no media scan, so the file is not
            // published to the gallery.
            val imageResizeOption = ImageResizeOption.Builder()
                .setImageProcessMode(ImageMode.ResizeAndCompress)
                .setImageResolution(1080, 1920)
                .setCompressQuality(80)
                .setBitmapFilter(false)
                .setScanRequest(ScanRequest.FALSE)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .build()
            val resizeOption = ResizeOption.Builder()
                .setMediaType(MediaType.IMAGE)
                .setImageResizeOption(imageResizeOption)
                .setTargetPath(tempFileImage.path)
                .setOutputPath(tempFileImage.absolutePath)
                .setCallback { _, _ ->
                    saveImage(locationResult,
                        tempFileImage,
                        vistoriaReconhecimentoFacial,
                        vistoria,
                        asyncTaskCallback)
                }
                .build()

            MediaResizer.process(resizeOption)
        } catch (ex: Exception) {
            // This catch covers only building the options and starting the resize. It reports
            // false while the temp file still exists and true once it is gone.
            ex.printStackTrace()
            if (tempFileImage.exists()) {
                asyncTaskCallback.onTaskCompleted(false)
            } else {
                asyncTaskCallback.onTaskCompleted(true)
            }
        }
    }


    private fun saveImage(locationResult: LocationResult?, tempFileImage: File, vistoriaReconhecimentoFacial : VistoriaReconhecimentoFacial?, vistoria: Vistoria?, asyncTaskCallback: AsyncTaskCallback) {
        // The !! throws if the resized file cannot be decoded.
        val output = BitmapFactory.decodeFile(tempFileImage.absolutePath)!!
        // The quality passed to persistImage is chosen by CompreensaoUtil from the decoded width
        // and height.
        val compreensao = CompreensaoUtil.get(output.width, output.height)
        // On a false result the temp file and the record are left as they are and the error is
        // reported.
        if (!persistImage(output, vistoriaReconhecimentoFacial!!, vistoria!!, compreensao, locationResult!!)) {
            // persistImage recycles the bitmap only on its success path, so after a failure it may
            // still be live; the isRecycled check avoids recycling twice.
            if (!output.isRecycled) {
                output.recycle()
            }
            asyncTaskCallback.onError(Throwable("Erro ao salvar imagem do reconhecimento facial."))
            return
        }
        // The temp file is removed only after the protected copy has been written.
        FileHelper.deleteFile(application, tempFileImage)
        vistoriaReconhecimentoFacial.enviado = false
        // persistImage only changed fields on the object; this edit stores the new caminho, hash,
        // dataRegistro and coordinates.
        vistoriaReconhecimentoFacialRepository.edit(vistoriaReconhecimentoFacial)
        if (!output.isRecycled) {
            output.recycle()
        }
        // Success reports the vistoria's id, not the recognition record's id.
        asyncTaskCallback.onTaskCompleted(vistoria.id)
    }

    /**
     * Returns false on any exception after printing the stack trace. dataRegistro and the
     * coordinates are overwritten first, so the stored time is the save time rather than the
     * insert time.
     */
    fun persistImage(
        bitmap: Bitmap,
        vistoriaReconhecimentoFacial: VistoriaReconhecimentoFacial,
        vistoria: Vistoria,
        quality: Int,
        location: LocationResult,
    ): Boolean {
        try {
            val masterKey = MasterKeyUtil.getMasterKey(application)
            vistoriaReconhecimentoFacial.dataRegistro = Date()
            vistoriaReconhecimentoFacial.latitude = location.latitude.toString()
            vistoriaReconhecimentoFacial.longitude = location.longitude.toString()

            val outputStream = ByteArrayOutputStream()
            // Encodes the bitmap into memory at the given quality before anything is written to
            // disk.
            BitmapHelper.createImage(bitmap, outputStream, quality)

            val path = GetPath.getVistoriaReconhecimentoFacialPath(application, vistoria, vistoriaReconhecimentoFacial)
            // The same dataRegistro, location, ip and IMEI (defaulting to "n/a" and "") are handed
            // to the saved file.
            FileHelper.savePrivate(
                application,
                masterKey,
                path,
                outputStream.toByteArray(),
                vistoriaReconhecimentoFacial.dataRegistro!!,
                location,
                sharedPreferences.getString("ip", "n/a")!!,
                sharedPreferences.getString("IMEI", "")!!
            )
            outputStream.close()

            vistoriaReconhecimentoFacial.caminho = path

            // The hash is taken from the bytes read back with the same master key, not from
            // outputStream, so it reflects what FileHelper.getByte returns for the stored file.
            val fileByte = FileHelper.getByte(application, masterKey, path)
            vistoriaReconhecimentoFacial.hash = Sha256Helper.getSha256Hash(fileByte)
            // Recycled here, which is why saveImage checks isRecycled before recycling again.
            BitmapHelper.recycle(bitmap)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
}
