package br.com.branovia.updater

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import br.com.branovia.updater.callback.VersionUpdaterCallback
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The updater against a publish host on loopback: the published versionCode 65 is newer than the
 * manifest's, so it verifies, downloads the APK with progress and opens the installer on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VersionUpdaterTest {

    @Test
    fun verifiesDownloadsAndInstallsThePublishedVersion() {
        val apk = ByteArray(200_000) { it.toByte() }
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/alfa/publish.htm") {
            val body = "versionName=3.9.2\nversionCode=65\n".toByteArray()
            it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { o -> o.write(body) }
        }
        server.createContext("/alfa/BranoViaSP_alfa.apk") {
            it.sendResponseHeaders(200, apk.size.toLong()); it.responseBody.use { o -> o.write(apk) }
        }
        server.start()
        try {
            val base = "http://127.0.0.1:${server.address.port}/alfa/"
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val prefs = activity.getSharedPreferences("teste", Context.MODE_PRIVATE)
            val eventos = mutableListOf<String>()
            var progresso = 0.0
            val updater = VersionUpdater(activity, prefs, base + "publish.htm", base + "BranoViaSP_alfa.apk",
                object : VersionUpdaterCallback {
                    override fun onComplete() { eventos += "complete" }
                    override fun onUpdateComplete() { eventos += "updateComplete" }
                    override fun onUpdateError() { eventos += "updateError" }
                    override fun onVerifyComplete() { eventos += "verify" }
                    override fun onDownloadProgress(progressPercent: Double) { progresso = progressPercent }
                    override fun onDownloadComplete() { eventos += "downloaded" }
                    override fun onDownloadError(errorCode: Int) { eventos += "downloadError $errorCode" }
                    override fun onError(message: String) { eventos += "error $message" }
                })
            esperar { eventos.isNotEmpty() }
            assertEquals(listOf("verify"), eventos)

            updater.download()
            esperar { eventos.size > 1 }
            assertEquals(listOf("verify", "downloaded"), eventos)
            assertEquals(100.0, progresso, 0.001)

            updater.installApk()
            val install = shadowOf(activity.application).nextStartedActivity
            @Suppress("DEPRECATION")
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
            assertEquals("br.com.welvanix.branovia.sp.provider", install.data!!.authority)
            assertEquals("/external_files/update/BranoViaSP_alfa.apk", install.data!!.path)
            val baixado = java.io.File(activity.getExternalFilesDir(null), "update/BranoViaSP_alfa.apk")
            assertTrue(baixado.readBytes().contentEquals(apk))
        } finally {
            server.stop(0)
        }
    }

    private fun esperar(condicao: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (!condicao() && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
