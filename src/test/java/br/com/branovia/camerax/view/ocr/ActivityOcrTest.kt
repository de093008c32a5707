/*
 * Exercises ActivityOcr on a plain grey frame. The recognized text comes from placa.txt beside
 * placa.png, so the plate that is read depends only on that text. capturar writes both files,
 * starts the activity and waits for its automatic photo. Each test then presses confirm and checks
 * the placa extra. Both tests expect ABC1D23, whether the text splits the plate over two lines or
 * gives it on one.
 */
package br.com.branovia.camerax.view.ocr

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files

/** The plate camera reads a plate (motorcycle or car) from the frame's text, takes the photo by itself and returns the plate. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityOcrTest {

    @After
    fun clear() = System.clearProperty("CAMERA_STUB_FRAMES").let { }

    @Test
    fun capturesAndReturnsThePlate() {
        // The letters and the digit-letter-digit-digit part come on separate lines after BRASIL.
        // The returned plate joins them without a separator, giving ABC1D23.
        val (controller, directory) = capturar("BRASIL\nABC\n1D23\n")
        val activity = controller.get()
        // The test never creates the ocr subdirectory, so a non-empty placa.jpg there means the
        // activity created the directory and saved the photo.
        assertTrue("no photo taken", File(directory, "placa.jpg").length() > 0)

        activity.findViewById<View>(R.id.btnConfirmar).performClick()
        assertEquals(1, shadowOf(activity).resultCode)
        // The plate comes back in the result intent under the placa extra, with result code 1.
        assertEquals("ABC1D23", shadowOf(activity).resultIntent.getStringExtra("placa"))
        controller.pause().stop().destroy()
    }

    /** A car plate whose text block is the plate alone is read too. */
    @Test
    fun readsACarPlateOnOneLine() {
        val (controller, directory) = capturar("BRASIL\nABC1D23\n")
        assertTrue("no photo taken", File(directory, "placa.jpg").length() > 0)
        controller.get().findViewById<View>(R.id.btnConfirmar).performClick()
        assertEquals("ABC1D23", shadowOf(controller.get()).resultIntent.getStringExtra("placa"))
        controller.pause().stop().destroy()
    }

    /** The camera on a frame whose text (sidecar) is [texto], until it has taken the photo or 10 s passed. */
    private fun capturar(texto: String): Pair<ActivityController<ActivityOcr>, File> {
        val frames = Files.createTempDirectory("frames").toFile()
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.LTGRAY) }
        File(frames, "placa.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(frames, "placa.txt").writeText(texto)
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)

        val app = ApplicationProvider.getApplicationContext<Application>()
        // The directory extra is filesDir/ocr, and the photo is saved there as name.jpg.
        val directory = File(app.filesDir, "ocr")
        val intent = Intent(app, ActivityOcr::class.java)
            .putExtra("name", "placa")
            .putExtra("directory", directory.path)
        val controller = Robolectric.buildActivity(ActivityOcr::class.java, intent).setup()
        val preview = controller.get().findViewById<View>(R.id.previewLayout)
        val deadline = System.currentTimeMillis() + 10_000
        // The loop stops when previewLayout shows, which happens once the photo is taken, or at
        // the 10 s deadline. A timeout is silent, which is why callers assert that the file
        // exists.
        while (preview.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller to directory
    }
}
