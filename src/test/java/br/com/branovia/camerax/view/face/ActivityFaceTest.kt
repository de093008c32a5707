/*
 * Feeds ActivityFace one portrait frame plus a faces sidecar and waits for the photo it takes on
 * its own. It then checks the saved JPEG's width and mirroring, and the result of confirm. The PNG
 * and its sibling rosto.faces.json are both read from the directory in CAMERA_STUB_FRAMES. clear
 * removes that property after the test.
 */
package br.com.branovia.camerax.view.face

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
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
import java.io.File
import java.nio.file.Files

/**
 * The face camera with recognizeFace takes the (front camera, mirrored) photo by itself once one
 * tracked face has stayed in the frames long enough; confirm returns 1.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityFaceTest {

    @After
    fun clear() = System.clearProperty("CAMERA_STUB_FRAMES").let { }

    @Test
    fun capturesOnceATrackedFaceStays() {
        val frames = Files.createTempDirectory("frames").toFile()
        // A 480x640 frame: dark rgb(30, 30, 30) for x below 240 and light rgb(230, 200, 170) from
        // x 240 to 479. The two halves make any mirroring visible.
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(30, 30, 30))
            for (y in 0 until 640) for (x in 240 until 480) setPixel(x, y, Color.rgb(230, 200, 170))
        }
        File(frames, "rosto.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // One face with one fixed trackingId, so every frame read from this sidecar reports the
        // same tracked face.
        File(frames, "rosto.faces.json").writeText("""[{"box": [140, 160, 340, 400], "trackingId": 3}]""")
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, ActivityFace::class.java)
            .putExtra("name", "face")
            .putExtra("directory", app.filesDir.path)
            .putExtra("recognizeFace", true)
        val controller = Robolectric.buildActivity(ActivityFace::class.java, intent).setup()
        val activity = controller.get()
        val preview = activity.findViewById<View>(R.id.previewLayout)
        // The deadline is 30 s, longer than in the other camera tests, because the capture fires
        // only after the face has persisted across frames. The loop polls every 20 ms.
        val deadline = System.currentTimeMillis() + 30_000
        while (preview.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val photo = BitmapFactory.decodeFile(File(app.filesDir, "face.jpg").path)
        // The saved photo keeps the frame's 480-pixel width.
        assertEquals(480, photo.width)
        // front camera: saved mirrored, the light half now on the left
        assertTrue(Color.red(photo.getPixel(100, 320)) > 150)

        activity.findViewById<View>(R.id.btnConfirmar).performClick()
        // Confirm yields 1, which is RESULT_FIRST_USER.
        assertEquals(1, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
