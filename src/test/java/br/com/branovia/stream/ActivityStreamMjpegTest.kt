/*
 * Runs ActivityStreamMjpeg against a local BoroscopeServer's MJPEG URL and checks both outcomes of
 * saving a grabbed frame. grabAndConfirm keeps the server open for one activity's lifetime. It
 * waits until MjpegView holds a bitmap, then presses btnConfirmar twice: the first press grabs the
 * frame and relabels the button, and the second saves it and finishes the activity. The two tests
 * differ only in whether the target directory exists.
 */
package br.com.branovia.stream

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.stream.view.MjpegView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.boroscope.BoroscopeServer
import java.io.File

/**
 * Borescope capture over HTTP MJPEG: the stream screen, pointed at the borescope stand-in on
 * loopback, shows its frames; Capturar grabs one and Confirmar saves it as directory/name.jpg.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityStreamMjpegTest {

    /** Opens the stream on [directory], waits for a frame and taps Capturar then Confirmar. */
    private fun grabAndConfirm(directory: File): ActivityStreamMjpeg {
        // use closes the server when the block returns, which is after the activity has finished.
        BoroscopeServer.start(null, 0, 0).use { borescope ->
            val context = ApplicationProvider.getApplicationContext<Application>()
            val intent = Intent(context, ActivityStreamMjpeg::class.java)
                .putExtra("url", borescope.mjpegUrl)
                .putExtra("directory", directory.absolutePath)
                .putExtra("name", "boroscopio_1")
                .putExtra("preview", false)
                .putExtra("boroscope", true)

            val activity = Robolectric.buildActivity(ActivityStreamMjpeg::class.java, intent).setup().get()
            val mjpegView = activity.findViewById<MjpegView>(R.id.mjpegView)
            val deadline = System.currentTimeMillis() + 10_000
            // Polls for the first decoded frame every 50 ms, idling the main looper each time, for
            // at most 10 s.
            while (mjpegView.bitmap == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertNotNull("no frame from the borescope", mjpegView.bitmap)

            val confirmar = activity.findViewById<Button>(R.id.btnConfirmar)
            confirmar.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The first press relabels this same button to Confirmar, and the second press on it
            // saves the frame.
            assertEquals("Confirmar", confirmar.text.toString())
            confirmar.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(activity.isFinishing)
            return activity
        }
    }

    @Test
    fun grabsAndSavesAFrameFromTheBorescope() {
        // mkdirs creates the target directory so the save can succeed.
        val directory = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "vistoria").apply { mkdirs() }
        val activity = grabAndConfirm(directory)

        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        val jpeg = File(directory, "boroscopio_1.jpg").readBytes()
        val saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
        assertNotNull("no JPEG saved", saved)
        // The saved JPEG keeps the stream frame's width of 640.
        assertEquals(640, saved.width)
    }

    @Test
    fun aFrameThatCannotBeSavedIsReportedAsAnError() {
        // sem_pasta is never created, so writing name.jpg into it fails.
        val missing = File(ApplicationProvider.getApplicationContext<Application>().filesDir, "sem_pasta")
        val activity = grabAndConfirm(missing)

        // A failed save returns RESULT_OK rather than RESULT_FIRST_USER, with the numbered error
        // text in the message extra.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("2001 - Erro ao salvar a imagem.", shadowOf(activity).resultIntent.getStringExtra("message"))
    }
}
