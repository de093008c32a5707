package br.com.welvanix.branovia.sp.data.local.file

import java.security.MessageDigest

/**
 * SHA-256 of a file's bytes as lower-case hex, the form stored in VistoriaMidia.hash and sent to
 * the backend beside each media.
 */
object Sha256Helper {

    /**
     * Null when there are no bytes to hash (e.g. the file could not be read).
     */
    @JvmStatic
    fun getSha256Hash(bytes: ByteArray?): String? {
        if (bytes == null) return null
        val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) sb.append(String.format("%02x", b))
        return sb.toString()
    }
}
