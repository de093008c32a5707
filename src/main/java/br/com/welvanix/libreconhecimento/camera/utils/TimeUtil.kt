package br.com.welvanix.libreconhecimento.camera.utils

object TimeUtil {

    /**
     * True once at least [segundos] seconds have passed since [inicioMs] (a System.currentTimeMillis
     * or Date().time value).
     */
    @JvmStatic
    fun checkTime(inicioMs: Long, segundos: Long): Boolean {
        return System.currentTimeMillis() - inicioMs >= segundos * 1000L
    }
}
