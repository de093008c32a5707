/*
 * Loads bundled PNG assets as byte arrays and picks the _dark variant of each image when the dark
 * flag is set. Each stream is read fully by IOUtil.toByteArray and then closed by use, even if
 * reading throws.
 */
package br.com.welvanix.branovia.sp.data.local.file

import android.content.Context
import java.io.IOException

object GetAssets {
    @Throws(IOException::class)
    @JvmStatic
    fun getNaoAplicavel(context: Context, isDarkAtivado: Boolean): ByteArray {
        // assets.open throws IOException if the chosen name is not among the app's assets.
        val inputStream = context.assets.open(
            if (isDarkAtivado)
                "nao_aplicavel_dark.png"
            else
                "nao_aplicavel.png"
        )
        return inputStream.use { IOUtil.toByteArray(it) }
    }

    @Throws(IOException::class)
    @JvmStatic
    fun getDiaphragm(context: Context, isDarkAtivado: Boolean): ByteArray {
        val inputStream = context.assets.open(
            if (isDarkAtivado)
                "diaphragm_dark.png"
            else
                "diaphragm.png"
        )
        return inputStream.use { IOUtil.toByteArray(it) }
    }
}
