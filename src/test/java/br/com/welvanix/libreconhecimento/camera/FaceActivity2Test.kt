package br.com.welvanix.libreconhecimento.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.libreconhecimento.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.nio.file.Files

/**
 * The liveness selfie refuses frames that fail its checks: a too dark frame, though the detector
 * would see a face in it, is stopped by the quality gate before any face step. Nothing is captured.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// Until BranoViaApplication compiles (w2-start); then the manifest's application.
class FaceActivity2Test {

    @After
    fun tearDown() = System.clearProperty("CAMERA_STUB_FRAMES").let { }

    @Test
    fun refusesTooDarkFramesWithAFace() {
        val escuro = rodar(Color.rgb(8, 8, 8), rosto = true)
        assertTrue(escuro.findViewById<TextView>(R.id.txtDebugQualidade).text.contains("REPROVADO"))
        assertTrue(escuro.findViewById<TextView>(R.id.txtAjuda).text.isNullOrEmpty())
    }

    /** Runs the selfie screen for 6 s on one frame; nothing may be captured. */
    private fun rodar(cor: Int, rosto: Boolean): FaceActivity2 {
        val dir = Files.createTempDirectory("frames").toFile()
        val frame = File(dir, "f1.jpg")
        frame.outputStream().use {
            Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).apply { eraseColor(cor) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        if (rosto) File(dir, "f1.faces.json").writeText("""[{"box": [440, 160, 840, 600], "trackingId": 1, "smile": 0.1, "eyes": [0.9, 0.9]}]""")
        System.setProperty("CAMERA_STUB_FRAMES", dir.absolutePath)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val path = File(context.filesDir, "face_temp.jpg").apply { delete() }
        val intent = Intent(context, FaceActivity2::class.java)
            .putExtra(FaceActivity2.KEY_PATH, path.absolutePath)
            .putExtra(FaceActivity2.KEY_REGISTER, false)
            .putExtra(FaceActivity2.KEY_MOSTRAR_DEBUG, true)
        val controller = Robolectric.buildActivity(FaceActivity2::class.java, intent).setup()
        val fim = System.currentTimeMillis() + 6_000
        while (System.currentTimeMillis() < fim) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val activity = controller.get()
        assertFalse(path.exists())
        assertFalse(activity.isFinishing)
        controller.pause().stop()
        return activity
    }
}
