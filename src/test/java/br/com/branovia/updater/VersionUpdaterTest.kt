/*
 * Runs VersionUpdater against a BackendServer whose data directory comes from publicar, so each
 * test chooses the versionCode that channel alfa publishes. updater points two system properties
 * at that data and server, then builds the updater. Its callback appends each event's name to
 * eventos and stores download progress in progresso. Building the updater alone leads to a verify
 * or complete event, so tests wait on the list with esperar; download and installApk are called
 * only after verify. tearDown stops every server started and clears both properties.
 */
package br.com.branovia.updater

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import br.com.branovia.updater.callback.VersionUpdaterCallback
import br.com.welvanix.branovia.sp.util.essential.UpdaterUtil
import org.junit.After
import stubs.backend.BackendServer
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The splash's updater against the backend stand-in's update host: a published versionCode 65 is
 * newer than the manifest's 64, so it verifies, downloads the APK with progress and opens the
 * installer on it; the seed's own 64 leaves nothing to do.
 */
@RunWith(RobolectricTestRunner::class)
class VersionUpdaterTest {

    /** A copy of the backend's data whose channel "alfa" publishes [versionCode]. */
    private fun publicar(versionCode: Int): File {
        // Copies seed.json and rsa-private.pem from the test resources into a new temp directory,
        // so editing the seed leaves the resource untouched.
        val dir = Files.createTempDirectory("backend").toFile()
        for (nome in listOf("seed.json", "rsa-private.pem")) {
            val bytes = javaClass.classLoader!!.getResourceAsStream("stubs/backend/$nome")!!.use { it.readBytes() }
            File(dir, nome).writeBytes(bytes)
        }
        val seed = File(dir, "seed.json")
        // The replacement matches only the exact text "versionCode": 64, so publicar(64) leaves
        // the seed unchanged.
        seed.writeText(seed.readText().replace("\"versionCode\": 64", "\"versionCode\": $versionCode"))
        return dir
    }

    /** The updater as ActivitySplash.initUpdater builds it, with UpdaterUtil's URLs on the backend stand-in. */
    private fun updater(versionCode: Int, eventos: MutableList<String>, progresso: DoubleArray): Pair<Activity, VersionUpdater> {
        // Both properties are set before the server starts and before UpdaterUtil.publishUrl and
        // apkUrl are read below.
        System.setProperty("backend.data", publicar(versionCode).absolutePath)
        val server = BackendServer.start(0)
        // Recorded so that tearDown stops it even when the test fails.
        servers += server
        System.setProperty("vpconfig.url.update", server.baseUrl())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = activity.getSharedPreferences("teste", Context.MODE_PRIVATE)
        return activity to VersionUpdater(activity, prefs, UpdaterUtil.publishUrl, UpdaterUtil.apkUrl,
            object : VersionUpdaterCallback {
                override fun onComplete() { eventos += "complete" }
                override fun onUpdateComplete() { eventos += "updateComplete" }
                override fun onUpdateError() { eventos += "updateError" }
                override fun onVerifyComplete() { eventos += "verify" }
                // Progress overwrites a single slot, so only the last reported percentage remains.
                override fun onDownloadProgress(progressPercent: Double) { progresso[0] = progressPercent }
                override fun onDownloadComplete() { eventos += "downloaded" }
                override fun onDownloadError(errorCode: Int) { eventos += "downloadError $errorCode" }
                override fun onError(message: String) { eventos += "error $message" }
            })
    }

    /**
     * JUnit creates a new test-class instance per test, so this list holds only the current test's
     * servers.
     */
    private val servers = mutableListOf<BackendServer>()

    @After
    fun tearDown() {
        servers.forEach { it.stop() }
        System.clearProperty("backend.data")
        System.clearProperty("vpconfig.url.update")
    }

    @Test
    fun verifiesDownloadsAndInstallsThePublishedVersion() {
        val eventos = mutableListOf<String>()
        val progresso = DoubleArray(1)
        val (activity, updater) = updater(65, eventos, progresso)
        // Only verify is expected after construction, because 65 is newer than the installed 64.
        esperar { eventos.isNotEmpty() }
        assertEquals(listOf("verify"), eventos)

        updater.download()
        esperar { eventos.size > 1 }
        assertEquals(listOf("verify", "downloaded"), eventos)
        // The last progress callback must report 100 percent.
        assertEquals(100.0, progresso[0], 0.001)

        updater.installApk()
        val install = shadowOf(activity.application).nextStartedActivity
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        // The installer receives a content URI from the app's provider, under the external_files
        // root, for update/BranoViaSP_alfa.apk.
        assertEquals("br.com.welvanix.branovia.sp.provider", install.data!!.authority)
        assertEquals("/external_files/update/BranoViaSP_alfa.apk", install.data!!.path)
        val baixado = java.io.File(activity.getExternalFilesDir(null), "update/BranoViaSP_alfa.apk")
        // Opens the downloaded file as a zip. Its version.txt must contain versionCode=65, which
        // ties the file to the published version.
        assertTrue(String(java.util.zip.ZipFile(baixado).use { z -> z.getInputStream(z.getEntry("version.txt")).readBytes() }).contains("versionCode=65"))
    }

    @Test
    fun reportsNothingToDoWhenThePublishedVersionIsTheInstalledOne() {
        val eventos = mutableListOf<String>()
        updater(64, eventos, DoubleArray(1))
        esperar { eventos.isNotEmpty() }
        // When the versions are equal, the only event is complete.
        assertEquals(listOf("complete"), eventos)
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper so that callbacks posted there run.
     * A timeout returns without failing, and the following assertions then report it.
     */
    private fun esperar(condicao: () -> Boolean) {
        val limite = System.currentTimeMillis() + 10_000
        while (!condicao() && System.currentTimeMillis() < limite) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
