package br.com.welvanix.branovia.sp

class VpConfig {

    companion object {
        /**
         * Loads the native vpconfig library on class initialization, before any external call.
         */
        init {
            System.loadLibrary("vpconfig")
        }
    }
    external fun getModulus(): String

    external fun getExponent(): String

    external fun isValidacoesAtiva(): Boolean

    external fun isMostrarDebugRecFacial(): Boolean

    external fun getUrlEndpoint(): String

    external fun getUrlUpdate(): String

    external fun getAlgorithm(): String

    // Kotlin callers read these settings in property form (VpConfig().urlEndpoint).
    val urlEndpoint: String @JvmName("urlEndpoint") get() = getUrlEndpoint()
    val urlUpdate: String @JvmName("urlUpdate") get() = getUrlUpdate()
    val isMostrarDebugRecFacial: Boolean @JvmName("mostrarDebugRecFacial") get() = isMostrarDebugRecFacial()
    val isValidacoesAtiva: Boolean @JvmName("validacoesAtiva") get() = isValidacoesAtiva()
}
