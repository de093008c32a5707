package br.com.welvanix.branovia.sp.util

import android.util.Base64
import android.util.Log
import br.com.welvanix.branovia.sp.VpConfig
import java.math.BigInteger
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

/**
 * Encrypts the login payload with the backend's RSA public key from the native config:
 * getModulus/getExponent are Base64 (standard) of the big-endian unsigned magnitude bytes, and
 * getAlgorithm is the JCE transformation (e.g. "RSA/ECB/PKCS1Padding"). The result is the
 * ciphertext in Base64 without line breaks. The payload goes in one RSA block, so the key must be
 * large enough for it (a 2048-bit key takes up to 245 bytes with PKCS#1 padding; the login
 * payload is far below that).
 */
object EncryptionUtil {

    /**
     * Null when the key or transformation is unusable or the text does not fit one block; the
     * login screen then shows its "cypher" error.
     */
    @JvmStatic
    fun encrypt(texto: String): String? {
        return try {
            val config = VpConfig()
            val modulus = BigInteger(1, Base64.decode(config.getModulus(), Base64.DEFAULT))
            val exponent = BigInteger(1, Base64.decode(config.getExponent(), Base64.DEFAULT))
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(RSAPublicKeySpec(modulus, exponent))

            val cipher = Cipher.getInstance(config.getAlgorithm())
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            Base64.encodeToString(cipher.doFinal(texto.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            Log.e("EncryptionUtil", "encrypt", e)
            null
        }
    }
}
