/*
 * Holds one frame's framing flags; computeSample sets isOk only when all three hold.
 */
package br.com.welvanix.libreconhecimento.core.moviment

data class SampleCheck(
    val isCentralized: Boolean,
    val outside: Boolean,
    val inside: Boolean,
    val sideError: String?,
    val isOk: Boolean
)
