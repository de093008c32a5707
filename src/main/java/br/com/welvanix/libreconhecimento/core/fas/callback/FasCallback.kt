package br.com.welvanix.libreconhecimento.core.fas.callback

/**
 * Final verdict of an anti-spoofing session: onResult when the face was taken as real (with the
 * engine's score), onInvalid when it was rejected.
 */
interface FasCallback {
    fun onResult(score: Float)
    fun onInvalid()
}
