package br.com.branovia.cadastro.util

import android.content.Context
import androidx.security.crypto.MasterKey

/**
 * Master key for the enrolment images the cadastro screens read and write encrypted. It is the
 * app's key (same alias and scheme), so files written by either side can be read by the other.
 */
object MasterKeyUtil {

    @JvmStatic
    fun getMasterKey(context: Context): MasterKey =
        MasterKey.Builder(context.applicationContext, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
}
