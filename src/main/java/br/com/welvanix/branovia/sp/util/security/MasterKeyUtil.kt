package br.com.welvanix.branovia.sp.util.security

import android.content.Context
import androidx.security.crypto.MasterKey

/**
 * The app's master key in the Android key store (AES256-GCM, default alias). It encrypts the
 * preferences (EncryptedSharedPreferences) and the media files (EncryptedFile); the cadastro
 * module's MasterKeyUtil uses the same alias, so both read each other's files.
 */
object MasterKeyUtil {

    /**
     * Creates the key on first use and returns the existing one afterwards. Throws when the key
     * store cannot be used.
     */
    @JvmStatic
    fun getMasterKey(context: Context): MasterKey =
        MasterKey.Builder(context.applicationContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
}
