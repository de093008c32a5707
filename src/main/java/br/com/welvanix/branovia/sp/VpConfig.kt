/*
 * Exposes configuration values read from a native library through external functions, and wraps
 * four of them as read-only properties for Kotlin callers.
 */
package br.com.welvanix.branovia.sp

class VpConfig {

    companion object {
        /**
         * Runs when the class is first initialized, so the library is loaded before any external
         * call; if it cannot be found, loading throws and the class cannot be used.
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

    // Kotlin callers read these as properties (Java-getter form); JVM names kept apart from the externals.
    val urlEndpoint: String @JvmName("urlEndpointProp") get() = getUrlEndpoint()
    val urlUpdate: String @JvmName("urlUpdateProp") get() = getUrlUpdate()
    val isValidacoesAtiva: Boolean @JvmName("isValidacoesAtivaProp") get() = isValidacoesAtiva()
    val isMostrarDebugRecFacial: Boolean @JvmName("isMostrarDebugRecFacialProp") get() = isMostrarDebugRecFacial()
}
