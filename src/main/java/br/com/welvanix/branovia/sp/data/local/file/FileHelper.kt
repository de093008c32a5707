/*
 * Saves captured files to disk encrypted with Jetpack Security's EncryptedFile
 * (AES256_GCM_HKDF_4KB) and reads them back. Before encrypting, it can stamp JPEG EXIF data:
 * location, date and a JSON user comment. On the write path the bytes go to a temp file in the
 * cache dir, saveExifKeyOnFile rewrites that file's EXIF in place, the temp is streamed into the
 * encrypted target, and a finally block deletes the temp. On the read path getByte decrypts, and
 * getMetaDados decrypts into a cache JPEG and parses the user comment back into MetaDados. Files
 * decrypt only with the MasterKey they were written with; the delete helpers remove both a path
 * and a same-named app-private file.
 */
package br.com.welvanix.branovia.sp.data.local.file

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.remote.model.ExifComment
import br.com.welvanix.branovia.sp.data.remote.model.reconhecimentoFacial.MetaDados
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.security.MasterKeyUtil
import com.google.gson.Gson
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import org.apache.commons.imaging.ImageWriteException
import org.apache.commons.imaging.Imaging
import org.apache.commons.imaging.common.RationalNumber
import org.apache.commons.imaging.formats.jpeg.JpegImageMetadata
import org.apache.commons.imaging.formats.jpeg.exif.ExifRewriter
import org.apache.commons.imaging.formats.tiff.constants.ExifTagConstants
import org.apache.commons.imaging.formats.tiff.constants.GpsTagConstants
import org.apache.commons.imaging.formats.tiff.constants.TiffTagConstants
import org.apache.commons.imaging.formats.tiff.fieldtypes.FieldType
import org.apache.commons.imaging.formats.tiff.taginfos.TagInfoAscii
import org.apache.commons.imaging.formats.tiff.write.TiffOutputDirectory
import org.apache.commons.imaging.formats.tiff.write.TiffOutputField
import org.apache.commons.imaging.formats.tiff.write.TiffOutputSet

object FileHelper {

    private const val TAG = "FileHelper"

    @JvmStatic
    fun saveTemp(path: String, bytes: ByteArray?) {
        try {
            IOUtil.writeToFile(File(path), bytes)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun savePrivate(
        context: Context,
        path: String,
        bytes: ByteArray?,
        dataHora: Date,
        locationResult: LocationResult,
        ip: String,
        imei: String,
        usarDataIso8601: Boolean = false
    ) {

        // getMasterKey returns a nullable key; the !! below throws NullPointerException outside
        // any try, so a missing key reaches the caller instead of being printed.
        val masterKey: MasterKey? = MasterKeyUtil.getMasterKey(context)

        savePrivate(context, masterKey!!, path, bytes, dataHora, locationResult, ip, imei, usarDataIso8601)
    }

    /**
     * Every exception inside is caught and printed, so a failed save returns normally; the cache
     * copy is removed in every case by the finally block.
     */
    @JvmStatic
    /*
        Método para salvar de forma segura arquivos PRIVADOS.

        Aqui é usado a criptografia AES256_GCM_HKDF_4KB para salvar os arquivos.
     */
    /**
     *
     * S O B R E C R I P T O G R A F I A
     *
     * O arquivo é salvo primeiro na cache, recebe os metadados EXIF
     * (exceto vídeos .mp4) e só então é copiado, criptografado, para o path.
     *
     */
    fun savePrivate(
        context: Context,
        masterKey: MasterKey,
        path: String,
        bytes: ByteArray?,
        dataHora: Date,
        locationResult: LocationResult,
        ip: String,
        imei: String,
        usarDataIso8601: Boolean = false
    ) {
        var tempFile: File? = null
        try {
            // The value keeps the leading dot: "/x/foto.jpg" yields ".jpg". For a path with no
            // dot, lastIndexOf returns -1 and substring(-1) throws, which the catch swallows, so
            // nothing is saved.
            val extension = path.substring(path.lastIndexOf("."))

            // 1. Salva o arquivo na CACHE
            tempFile = File.createTempFile("temp_", ".$extension", context.cacheDir)

            // A null bytes makes write throw, which is caught below, so no encrypted file is
            // produced.
            FileOutputStream(tempFile).use { fos ->
                fos.write(bytes)
            }

            // Any path containing ".mp4" anywhere skips EXIF; everything else, even non-JPEG data,
            // is passed on, and saveExifKeyOnFile catches its own failures, so the unmodified
            // bytes are still encrypted.
            if (!path.contains(".mp4")) {
                saveExifKeyOnFile(
                    file = tempFile,
                    dataHora = dataHora,
                    locationResult = locationResult,
                    ip = ip,
                    imei = imei,
                    usarDataIso8601 = usarDataIso8601
                )
            }
            val localFile = File(path)
            // EncryptedFile.openFileOutput refuses to write over a file that already exists, so
            // any previous version at the path must be removed first.
            if (localFile.exists()) {
                localFile.delete()
            }

            // 1- Cria o arquivo final
            val encryptedFile = EncryptedFile.Builder(
                context,
                localFile,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()

            // 2. Lê da CACHE e escreve para o arquivo CRIPTOGRAFADO
            FileInputStream(tempFile).use { fis ->
                encryptedFile.openFileOutput().use { encryptedFos ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    // Copies in 4096-byte chunks; read returns -1 at end of stream, and only
                    // bytesRead bytes are written, so a last partial chunk such as 1000 bytes is
                    // not padded.
                    while (fis.read(buffer)
                            .also { bytesRead = it } != -1
                    ) {
                        encryptedFos.write(buffer, 0, bytesRead)
                    }
                }
            }

            // 3. Altera a data
            localFile.setLastModified(dataHora.time)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Garante que o arquivo temporário será deletado
            if (tempFile != null && tempFile.exists()) {
                // The cache copy holds the unencrypted bytes, so it is removed whether or not the
                // encryption succeeded.
                tempFile.delete()
            }
        }
    }

    /**
     * Same flow as the overload above without the EXIF step or setLastModified, so the file keeps
     * the time it was written.
     */
    @JvmStatic
    fun savePrivate(
        context: Context,
        masterKey: MasterKey,
        path: String,
        bytes: ByteArray?
    ) {
        var tempFile: File? = null
        try {
            // Same extension rule: a path with no dot throws here and the catch leaves nothing
            // written.
            val extension = path.substring(path.lastIndexOf("."))

            // 1. Salva o arquivo na CACHE
            tempFile = File.createTempFile("temp_", ".$extension", context.cacheDir)

            FileOutputStream(tempFile).use { fos ->
                fos.write(bytes)
            }

            // 1- Cria o arquivo final
            val localFile = File(path)
            // Removed for the same reason as above: openFileOutput will not overwrite an existing
            // file.
            if (localFile.exists()) {
                localFile.delete()
            }
            val encryptedFile = EncryptedFile.Builder(
                context,
                localFile,
                masterKey,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            ).build()

            // 2. Lê da CACHE e escreve para o arquivo CRIPTOGRAFADO
            FileInputStream(tempFile).use { fis ->
                encryptedFile.openFileOutput().use { encryptedFos ->
                    val buffer = ByteArray(4096)
                    var bytesRead: Int
                    while (fis.read(buffer)
                            .also { bytesRead = it } != -1
                    ) {
                        encryptedFos.write(buffer, 0, bytesRead)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Garante que o arquivo temporário será deletado
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete()
            }
        }
    }


    /**
     * Rewrites the EXIF of a plain JPEG in place. It builds a TiffOutputSet from any existing
     * EXIF, sets GPS, accuracy, dates and the JSON comment, writes the image to a sibling file,
     * then swaps that copy in.
     */
    private fun saveExifKeyOnFile(
        file: File,
        dataHora: Date,
        locationResult: LocationResult,
        ip: String,
        imei: String,
        usarDataIso8601: Boolean = false
    ) {
        // The rewritten image goes to a sibling path in the same directory, for example
        // "/cache/temp_1.jpg_exif", which renameTo later moves over the original.
        val path = file.absolutePath + "_exif"
        val tempOutputFile = File(path)
        try {
            var outputSet = TiffOutputSet()

            // getMetadata may return null, which is allowed; metadata of any other type makes the
            // cast throw ClassCastException, and the catch leaves the file unchanged.
            val jpegMetadata = Imaging.getMetadata(file) as JpegImageMetadata?
            if (jpegMetadata != null) {
                val existingExif = jpegMetadata.getExif()
                if (existingExif != null) {
                    // Reusing the existing set keeps tags already present in the image; otherwise
                    // writing starts from an empty set with its default byte order.
                    outputSet = existingExif.outputSet
                }
            }
            if (locationResult.latitude != null && locationResult.longitude != null) {
                // The library's signature takes longitude first, then latitude, which is the order
                // passed here.
                outputSet.setGPSInDegrees(
                    locationResult.longitude!!,
                    locationResult.latitude!!
                )
            }

            if (locationResult.accuracy != null) {
                // The old DOP entry is removed first so the directory ends with one entry; the
                // accuracy value is stored in it as a rational approximation.
                val gpsDirectory = outputSet.getOrCreateGPSDirectory()
                gpsDirectory.removeField(GpsTagConstants.GPS_TAG_GPS_DOP)
                gpsDirectory.add(
                    GpsTagConstants.GPS_TAG_GPS_DOP,
                    RationalNumber.valueOf(locationResult.accuracy!!.toDouble())
                )
            }

            val exifDirectory = outputSet.getOrCreateExifDirectory()
            // Both date tags are removed before adding, so a date already in the image is replaced
            // rather than left beside the new one.
            exifDirectory.removeField(ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL)
            val rootDirectory = outputSet.getOrCreateRootDirectory()

            rootDirectory.removeField(TiffTagConstants.TIFF_TAG_DATE_TIME)
            if (usarDataIso8601) {
                val formattedDateTime = DataHelper.dateToIso8601WithOffset(dataHora)
                // forcarCampoAscii builds the field from raw encoded bytes instead of going
                // through add, whose ASCII path checks the encoded length against the tag's
                // declared length.
                forcarCampoAscii(
                    exifDirectory,
                    ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL,
                    formattedDateTime,
                    outputSet.byteOrder
                )
                forcarCampoAscii(
                    rootDirectory,
                    TiffTagConstants.TIFF_TAG_DATE_TIME,
                    formattedDateTime,
                    outputSet.byteOrder
                )
            } else {
                // The EXIF pattern always gives 19 characters. Locale.US keeps ASCII digits, and
                // no time zone is set, so the device's default zone is used.
                val simpleDateFormat = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US)
                val formattedDateTime = simpleDateFormat.format(dataHora)
                exifDirectory.add(
                    ExifTagConstants.EXIF_TAG_DATE_TIME_ORIGINAL,
                    formattedDateTime
                )
                rootDirectory.add(
                    TiffTagConstants.TIFF_TAG_DATE_TIME,
                    formattedDateTime
                )
            }


            // The user comment needs latitude, longitude and accuracy, so it is written only when
            // the fix has all of them. The other EXIF changes are kept either way.
            if (locationResult.latitude != null && locationResult.longitude != null &&
                locationResult.accuracy != null
            ) {
                // The JSON comment mixes the ISO date with the location data; accuracy is
                // truncated by toInt, so 12.9 is stored as 12.
                val gson = Gson()
                val exifComment: String = gson.toJson(
                    ExifComment(
                        locationResult.latitude!!,
                        locationResult.longitude!!,
                        DataHelper.dateToIso8601WithOffset(dataHora),
                        ip,
                        imei,
                        locationResult.accuracy!!.toInt()
                    )
                )
                // Removed first so a comment already in the image is replaced by this one.
                exifDirectory.removeField(ExifTagConstants.EXIF_TAG_USER_COMMENT)
                exifDirectory.add(
                    ExifTagConstants.EXIF_TAG_USER_COMMENT,
                    exifComment
                )
            }

            // updateExifMetadataLossy copies the image data from file and writes it out with the
            // new EXIF set.
            FileOutputStream(tempOutputFile).use { fos ->
                ExifRewriter().updateExifMetadataLossy(
                    file,
                    fos,
                    outputSet
                )
            }

            // The original is deleted only once the rewritten copy exists. If delete returns
            // false, the original stays as it was and the _exif copy remains beside it.
            if (tempOutputFile.exists() && file.delete()) {
                tempOutputFile.renameTo(file)
            }

        } catch (e: Exception) {
            e.printStackTrace()
            // A partly written copy is removed; the original is left as first written, so it is
            // still encrypted without the new metadata.
            if (tempOutputFile.exists()) {
                tempOutputFile.delete()
            }
        }
    }

    @JvmStatic
    fun getByte(
        context: Context,
        path: String
    ): ByteArray? {
        // Builds a MasterKey with the AES256_GCM scheme here instead of using MasterKeyUtil;
        // decryption succeeds only if it matches the key the file was saved with.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return getByte(context, masterKey, path)
    }


    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getByte(
        context: Context,
        masterKey: MasterKey,
        path: String
    ): ByteArray? {
        val file = File(path)

        // Uses the same scheme as savePrivate. Unlike the save methods, errors here such as a
        // missing file are not caught and reach the caller.
        val encryptedFile = EncryptedFile.Builder(
            context,
            file,
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

        encryptedFile.openFileInput().use { inputStream ->
            return IOUtil.toByteArray(inputStream)
        }
    }

    @JvmStatic
    fun getByte(
        f: File
    ): ByteArray? {
        // Reads the file raw, with no decryption, into a buffer sized from its length.
        FileInputStream(f).use { inputStream ->
            val bytes = ByteArray(f.length().toInt())
            inputStream.read(bytes)
            return bytes
        }
    }

    @JvmStatic
    fun deleteFile(
        context: Context,
        path: String
    ) {
        try {
            // Deletes the path itself and any file of the same name in the app's private files
            // directory; errors are ignored, so a missing file is not reported.
            val f = File(path)
            f.delete()
            context.deleteFile(f.name)
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun deleteFile(
        context: Context,
        file: File
    ) {
        try {
            // The two deletions are independent, so their order does not change the result.
            context.deleteFile(file.name)
            file.delete()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun deleteFiles(
        context: Context,
        paths: List<String>
    ) {
        // deleteFile swallows its own errors, so one bad path does not stop the rest.
        for (arquivo in paths) {
            deleteFile(context, arquivo)
        }
    }

    /*
        Remove os arquivos TEMP da pasta do BranoVia
     */
    @JvmStatic
    fun checkTemp(
        branoViaApplication: BranoViaApplication
    ) {
        // Only proceeds when the folder exists and is a directory; otherwise nothing is deleted.
        val folder = File(GetPath.branoViaPath)
        if (folder.exists() && folder.isDirectory) {
            checkFolder(branoViaApplication, folder.listFiles())
        }
    }

    @JvmStatic
    fun checkFolder(
        branoViaApplication: BranoViaApplication,
        files: Array<File>?
    ) {
        // listFiles returns null for an I/O error or a non-directory, and that is treated as an
        // empty folder.
        if (files == null) {
            return
        }
        for (file in files!!) {
            if (file.isDirectory) {
                checkFolder(branoViaApplication, file.listFiles())
                continue
            }
            // Matches "temp" anywhere in the absolute path, so every file below a folder whose
            // name contains "temp" is deleted, as is a file such as "contemporaneo.jpg".
            if (file.absolutePath.contains("temp")) {
                file.delete()
                branoViaApplication.deleteFile(file.name)
            }
        }
    }

    @JvmStatic
    fun getMetaDados(
        context: Context, path: String
    ): MetaDados? {
        val masterKey =
            MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build()
        return getMetaDados(context, masterKey, path)
    }

    @JvmStatic
    fun getMetaDados(
        context: Context,
        masterKey: MasterKey,
        path: String
    ): MetaDados? {
        var tempFile: File? = null
        var metaDados: MetaDados? = null
        try {
            // 1- Lê o buffer
            val buffer = getByte(context, masterKey, path)
            // Imaging.getMetadata reads from a File here, so the decrypted bytes are written to a
            // cache file first; a null buffer makes write throw, and the catch then yields null.
            tempFile = File.createTempFile("temp_", ".jpg", context.cacheDir)

            // 2 - Salva no arquivo temporário
            FileOutputStream(tempFile).use { fos ->
                fos.write(buffer)
            }

            // Same cast rule as when writing: metadata of another type throws, and the catch then
            // yields null.
            val jpegMetadata = Imaging.getMetadata(tempFile) as JpegImageMetadata?
            if (jpegMetadata != null) {
                val comment =
                    jpegMetadata.findEXIFValueWithExactMatch(ExifTagConstants.EXIF_TAG_USER_COMMENT)
                if (comment != null) {
                    val gson = Gson()
                    // Malformed JSON throws inside fromJson, and the catch turns that into a null
                    // result.
                    val exifComment: ExifComment =
                        gson.fromJson(comment.stringValue, ExifComment::class.java)
                    // The hash covers the whole decrypted file, EXIF included, so any change to
                    // its bytes changes it; an empty string is used when the helper returns null.
                    metaDados = MetaDados(
                        exifComment.ip,
                        exifComment.lat,
                        exifComment.long,
                        exifComment.data,
                        Sha256Helper.getSha256Hash(buffer) ?: "",
                        exifComment.accuracy, exifComment.imei
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete()
            }
        }
        // Null when there is no JPEG metadata or no user comment, or when any step failed.
        return metaDados
    }


    // Adiciona o campo ASCII com os bytes já codificados na ordem de bytes informada
    @Throws(ImageWriteException::class)
    private fun forcarCampoAscii(
        diretorio: TiffOutputDirectory,
        tagInfo: TagInfoAscii,
        valor: String,
        byteOrder: ByteOrder
    ) {
        // The field count is taken from the encoded bytes, so whatever length encodeValue produces
        // is written without checking it against the tag's declared length.
        val bytes = tagInfo.encodeValue(byteOrder, valor)

        diretorio.add(
            TiffOutputField(
                tagInfo.tag,
                tagInfo,
                FieldType.ASCII,
                bytes.size,
                bytes
            )
        )
    }

}
