/*
 * Builds the update-page URL and the APK download URL from a configured base and a release
 * channel. Both return an empty string when either part is missing.
 */
package br.com.welvanix.branovia.sp.util.essential

import br.com.welvanix.branovia.sp.VpConfig

object UpdaterUtil {
    private const val apk_file_prefix = "BranoViaSP_"
    private const val publish_file_prefix = "publish.htm"

    val publishUrl: String
        get() {
            val canal = canal ?: return ""
            val base = base ?: return ""
            return base + canal + "/" + publish_file_prefix
        }

    val apkUrl: String
        get() {
            val canal = canal ?: return ""
            val base = base ?: return ""
            // With channel alfa, this gives base + "alfa/BranoViaSP_alfa.apk".
            return base + canal + "/" + apk_file_prefix + canal + ".apk"
        }

    private val canal: String?
        get() {
            // The build type is fixed, so this resolves to "alfa". Release would map to stable,
            // and debug would give empty URLs.
            val buildType: String = "alfa"
            return when (buildType) {
                "release" -> "stable"
                "debug" -> null
                else -> buildType
            }
        }

    private val canais = setOf("alfa", "beta", "develop", "stable", "release", "debug")

    private val base: String?
        get() {
            val config = VpConfig()
            val raw = config.getUrlUpdate().trim().trimEnd('/')
            if (raw.isEmpty()) return null

            val ultimo = raw.substringAfterLast('/').lowercase()
            // A trailing channel segment is dropped, so "host/updates/beta/" becomes
            // "host/updates/".
            val baseLimpa = if (ultimo in canais) raw.substringBeforeLast('/') else raw

            return "$baseLimpa/"
        }
}
