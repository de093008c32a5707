/*
 * Checks whether a newer build is published, downloads its APK, hands it to the system installer,
 * and on a later check judges whether that install took. validate writes the published versionCode
 * into a volatile field, and installApk copies it into SharedPreferences as the pending code. The
 * intended order is therefore validate, download, then installApk; if installApk runs before
 * validate has read the document, it records nothing. validate and download each run on a new
 * thread through executar, which turns an escaping Exception into onError, while reportar posts
 * callbacks to the main thread.
 */
package br.com.branovia.updater

import android.app.Activity
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import br.com.branovia.updater.callback.VersionUpdaterCallback
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * In-app updater. [publishUrl] serves the publish document, whose lines `versionName=3.9.2` and
 * `versionCode=65` name the published build; [apkUrl] serves that build's APK.
 *
 * Building it starts [validate]: an install started by [installApk] is first checked against the
 * running versionCode (onUpdateComplete / onUpdateError); otherwise the published versionCode is
 * compared with the installed one (onVerifyComplete when newer, else onComplete). [download] saves
 * the APK in the app's storage with progress, [installApk] opens the system installer. Work runs on
 * a background thread; every callback comes on the main thread.
 */
class VersionUpdater(
    private val activity: Activity,
    private val sharedPreferences: SharedPreferences,
    private val publishUrl: String,
    private val apkUrl: String,
    private val callback: VersionUpdaterCallback
) {

    private val TAG = "VersionUpdater"

    /**
     * Stays -1 until validate succeeds; volatile because validate's worker thread writes it and
     * installApk reads it on the caller's thread.
     */
    @Volatile
    private var publishedVersionCode: Long = -1

    @Volatile
    private var publishedVersionName: String? = null

    init {
        validate()
    }

    fun validate() {
        executar {
            val installed = installedVersionCode()
            // The pending code lives in SharedPreferences across restarts; it is -1 when absent,
            // and zero or less skips the install check.
            val pending = sharedPreferences.getLong(KEY_PENDING_VERSION_CODE, -1)
            if (pending > 0) {
                // Removed before reporting so one install attempt is judged only once; the next
                // validate does a normal version check.
                sharedPreferences.edit().remove(KEY_PENDING_VERSION_CODE).apply()
                // Example: pending 65 with installed 65 or higher gives onUpdateComplete, while
                // installed 64 gives onUpdateError.
                if (installed >= pending) {
                    reportar { callback.onUpdateComplete() }
                } else {
                    reportar { callback.onUpdateError() }
                }
                return@executar
            }

            // Network, HTTP and parse failures become onError with the exception message, or the
            // class name when the message is null.
            val publicado = try {
                lerPublicacao()
            } catch (e: Exception) {
                Log.e(TAG, "validate: $publishUrl", e)
                reportar { callback.onError(e.message ?: e.javaClass.simpleName) }
                return@executar
            }
            publishedVersionCode = publicado.first
            publishedVersionName = publicado.second
            Log.i(TAG, "instalada $installed, publicada ${publicado.first} (${publicado.second})")
            // Example: published 66 over installed 65 gives onVerifyComplete; a published 65 or
            // lower gives onComplete.
            if (publicado.first > installed) {
                reportar { callback.onVerifyComplete() }
            } else {
                reportar { callback.onComplete() }
            }
        }
    }

    fun download() {
        executar {
            val destino = apkFile()
            // Bytes go to a ".part" file beside the target, so a failed read leaves any APK
            // already at the target path untouched.
            val parcial = File(destino.path + ".part")
            var connection: HttpURLConnection? = null
            try {
                destino.parentFile?.mkdirs()
                connection = URL(apkUrl).openConnection() as HttpURLConnection
                connection.connectTimeout = TIMEOUT
                connection.readTimeout = TIMEOUT
                connection.useCaches = false
                // A non-200 status goes to onDownloadError unchanged, before any file is created.
                val status = connection.responseCode
                if (status != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "download: HTTP $status")
                    reportar { callback.onDownloadError(status) }
                    return@executar
                }
                // This is -1 when the server sends no length; then no progress is reported and the
                // size check below is skipped.
                val total = connection.contentLengthLong
                var recebidos = 0L
                var ultimoPercentual = -1
                connection.inputStream.use { input ->
                    parcial.outputStream().use { output ->
                        val buffer = ByteArray(BUFFER_SIZE)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            recebidos += n
                            if (total > 0) {
                                // Example: 32768 of 1000000 bytes is 3.2768; only a change in the
                                // integer part is reported, so there are about 101 callbacks at
                                // most.
                                val percentual = recebidos * 100.0 / total
                                if (percentual.toInt() != ultimoPercentual) {
                                    ultimoPercentual = percentual.toInt()
                                    reportar { callback.onDownloadProgress(percentual) }
                                }
                            }
                        }
                    }
                }
                // A body shorter or longer than announced fails here, and through the catch the
                // partial file is deleted.
                if (total > 0 && recebidos != total) {
                    throw IOException("download incompleto: $recebidos de $total bytes")
                }
                // The old APK is removed first because File.renameTo onto an existing target is
                // platform-dependent.
                if (destino.exists()) destino.delete()
                if (!parcial.renameTo(destino)) {
                    throw IOException("não foi possível gravar ${destino.path}")
                }
                reportar { callback.onDownloadComplete() }
            } catch (e: Exception) {
                Log.e(TAG, "download: $apkUrl", e)
                parcial.delete()
                // Every exception, including write and rename failures, reports -1 as the callback
                // documents.
                reportar { callback.onDownloadError(-1) }
            } finally {
                connection?.disconnect()
            }
        }
    }

    /**
     * Opens the installer for the downloaded APK and remembers the version being installed, so
     * the next [validate] tells whether it took.
     */
    fun installApk() {
        val apk = apkFile()
        try {
            if (!apk.isFile) {
                throw IOException("${apk.path} não encontrado")
            }
            if (publishedVersionCode > 0) {
                sharedPreferences.edit().putLong(KEY_PENDING_VERSION_CODE, publishedVersionCode).apply()
            }
            // Starting the installer proves nothing; the next validate compares the installed code
            // against the stored one.
            APKInstall.install(activity, apk)
        } catch (e: Exception) {
            Log.e(TAG, "installApk", e)
            // Clearing the pending code keeps a failed start from later being judged as an
            // install.
            sharedPreferences.edit().remove(KEY_PENDING_VERSION_CODE).apply()
            reportar { callback.onUpdateError() }
        }
    }

    /** versionCode and versionName of the publish document; no versionCode is an error. */
    private fun lerPublicacao(): Pair<Long, String?> {
        val connection = URL(publishUrl).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT
            connection.readTimeout = TIMEOUT
            connection.useCaches = false
            val status = connection.responseCode
            if (status != HttpURLConnection.HTTP_OK) {
                throw IOException("HTTP $status em $publishUrl")
            }
            val texto = connection.inputStream.bufferedReader().use { it.readText() }
            // Example: "versionCode = 65" yields 65; digits beyond Long's range make toLongOrNull
            // return null and so raise an IOException.
            val code = VERSION_CODE.find(texto)?.groupValues?.get(1)?.toLongOrNull()
                ?: throw IOException("versionCode ausente em $publishUrl")
            // The name stops at whitespace or '<', so "versionName=3.9.2</p>" gives "3.9.2".
            val name = VERSION_NAME.find(texto)?.groupValues?.get(1)
            return Pair(code, name)
        } finally {
            connection.disconnect()
        }
    }

    private fun installedVersionCode(): Long {
        val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
        // From Android 9, longVersionCode also carries versionCodeMajor in its high 32 bits; older
        // releases have only the int versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    }

    /** The APK is kept in the app's external files (internal files when there is none). */
    private fun apkFile(): File {
        val pasta = activity.getExternalFilesDir(null) ?: activity.filesDir
        // Example: an apkUrl ending "/builds/app.apk" gives update/app.apk, and one ending in '/'
        // gives update.apk; any query string stays in the name.
        return File(File(pasta, "update"), apkUrl.substringAfterLast('/').ifBlank { "update.apk" })
    }

    private fun executar(tarefa: () -> Unit) {
        Thread({
            try {
                tarefa()
            } catch (e: Exception) {
                Log.e(TAG, "updater", e)
                reportar { callback.onError(e.message ?: e.javaClass.simpleName) }
            }
        }, TAG).start()
    }

    private fun reportar(acao: () -> Unit) {
        activity.runOnUiThread(acao)
    }

    companion object {
        private const val KEY_PENDING_VERSION_CODE = "updater_versao_instalando"
        private const val TIMEOUT = 15000
        private const val BUFFER_SIZE = 32 * 1024
        private val VERSION_CODE = Regex("""versionCode\s*=\s*(\d+)""")
        private val VERSION_NAME = Regex("""versionName\s*=\s*([^\s<]+)""")
    }
}
