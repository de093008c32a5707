package br.com.branovia.cadastro.util

import android.content.Context

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey

import java.io.File
import java.io.FileOutputStream

/**
 * Files of the registration (user photo, thumbnail, document) are kept in private storage
 * encrypted with EncryptedFile (AES256_GCM_HKDF_4KB) under the MasterKeyUtil key. Temporary
 * copies for the face match are written in plain.
 */
object FilePrivateHelper {

    /**
     * Replaces any file at path: EncryptedFile refuses to write over an existing one.
     */
    @JvmStatic
    fun savePrivate(context: Context, path: String, bytes: ByteArray) {
        val file = File(path)
        if (file.exists()) file.delete()
        val encryptedFile = EncryptedFile.Builder(
            context,
            file,
            MasterKeyUtil.getMasterKey(context),
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        encryptedFile.openFileOutput().use { it.write(bytes) }
    }

    /**
     * Decrypts the file at path; throws when it is missing or was not written with this key.
     */
    @JvmStatic
    fun getByte(context: Context, masterKey: MasterKey, path: String): ByteArray {
        val encryptedFile = EncryptedFile.Builder(
            context,
            File(path),
            masterKey,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        return encryptedFile.openFileInput().use { it.readBytes() }
    }

    @JvmStatic
    fun saveTemp(path: String, bytes: ByteArray) {
        FileOutputStream(File(path)).use { it.write(bytes) }
    }

    /**
     * Errors are ignored: a file that cannot be removed is left behind.
     */
    @JvmStatic
    fun deleteFile(context: Context, file: File) {
        try {
            file.delete()
            if (file.exists()) context.deleteFile(file.name)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
