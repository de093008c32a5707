/*
 * Gathers the package names of installed apps, leaving out system, vendor and this app's own
 * packages, and turns blacklist server responses into local BlackList records. getAppsInstalados
 * keeps only responses flagged as installed and uses getNomeApp to fill each record with the app's
 * display label. getPacotesInstalados works on its own, and no state is shared between the calls.
 */
package br.com.welvanix.branovia.sp.domain.helper

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import br.com.welvanix.branovia.sp.data.local.db.dto.BlackList
import br.com.welvanix.branovia.sp.data.remote.model.blacklist.BlacklistPostResponse

object BlacklistHelper {
    fun getPacotesInstalados(context: Context): List<String> {
        val pacman = context.packageManager
        // Flag 0 asks for no extra metadata, and only packageName is read from each entry.
        val pacotesInstalados = pacman.getInstalledApplications(0)
        // The filters below match substrings anywhere in the package name, so any package merely
        // containing "welvanix" or "com.sec" is dropped too. Only "android" is matched exactly.
        val listaPackagesInstalados: MutableList<String> = mutableListOf()
        // Ignora pacotes de sistema, de fabricantes e do próprio app
        pacotesInstalados.forEach { data ->
            if (
                !data.packageName.contains("com.android") &&
                !data.packageName.contains("com.sec") &&
                !data.packageName.contains("com.google.android") &&
                !data.packageName.contains("welvanix") &&
                !data.packageName.contains("com.mediatek") &&
                !data.packageName.contains("com.samsung.android") &&
                !data.packageName.contains("com.samsung.sec") &&
                !data.packageName.contains("com.samsung.accessibilty") &&
                !data.packageName.contains("android.auto_generated") &&
                data.packageName != "android"
            ) {
                listaPackagesInstalados.add(data.packageName)
            }
        }
        // Order follows the PackageManager result, and the list is empty when every package is
        // filtered out.
        return listaPackagesInstalados
    }

    /**
     * Gives the app's label, or an empty string when the package isn't found, so callers never get
     * the NameNotFoundException.
     */
    fun getNomeApp(context: Context, pacote: String): String {
        return try {
            val pm: PackageManager = context.packageManager
            val ai: ApplicationInfo = pm.getApplicationInfo(pacote, 0)
            pm.getApplicationLabel(ai).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    fun getAppsInstalados(
        context: Context,
        listList: List<BlacklistPostResponse>
    ): List<BlackList> {
        val listaRetorno: MutableList<BlackList> = mutableListOf()
        for (i in listList.indices) {
            // Only entries with instalado equal to 1 are kept, so responses flagged 1, 0, 1 give
            // two records.
            if (listList[i].instalado == 1) {
                // pacote is asserted non-null, so an entry flagged installed but with no pacote
                // throws here.
                val pacote = listList[i].pacote!!
                val nome = getNomeApp(context, pacote)
                // The record gets null first, then the label (empty if the package is gone), the
                // package, and instalado as a Long, which is always 1 here.
                listaRetorno.add(
                    BlackList(
                        null,
                        nome,
                        pacote,
                        listList[i].instalado.toLong()
                    )
                )
            }
        }
        return listaRetorno
    }
}
