/*
 * Draws a QR code with ZXing into a white frame and supplies it through CAMERA_STUB_FRAMES. The
 * test expects ActivityQrCode to finish on its own with the decoded text. Unlike the photo-camera
 * tests, the wait ends on isFinishing, because the scanner returns without any button press.
 */
package br.com.branovia.camerax.view.qrCode

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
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

/** The QR scanner, started as the Detran-key screens start it, returns the text of the QR code the camera sees. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityQrCodeTest {

    @After
    fun clear() = System.clearProperty("CAMERA_STUB_FRAMES").let { }

    @Test
    fun returnsTheDecodedChaveDetran() {
        // Encoding at 360x360 and drawing at offset (140, 60) keeps the whole code inside the
        // 640x480 frame: 140 + 360 = 500 and 60 + 360 = 420.
        val matrix = QRCodeWriter().encode("SP2025000001", BarcodeFormat.QR_CODE, 360, 360)
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            // BitMatrix's get takes x first, then y. Only set modules are painted black, so the
            // rest of the frame, including the quiet zone, stays white.
            if (matrix[x, y]) frame.setPixel(140 + x, 60 + y, Color.BLACK)
        }
        val frames = Files.createTempDirectory("frames").toFile()
        File(frames, "qr.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, ActivityQrCode::class.java)
            .putExtra("name", "chave_detran_qr_code")
            .putExtra("directory", File(app.getExternalFilesDir(null), "BranoVia").path)
        val controller = Robolectric.buildActivity(ActivityQrCode::class.java, intent).setup()
        val activity = controller.get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(activity.isFinishing)
        assertEquals(1, shadowOf(activity).resultCode)
        // The decoded text comes back under ActivityQrCode.VAL_SHARED_RESULT, unchanged from what
        // was encoded.
        assertEquals("SP2025000001", shadowOf(activity).resultIntent.getStringExtra(ActivityQrCode.VAL_SHARED_RESULT))
        controller.pause().stop().destroy()
    }
}
