package br.com.branovia.camerax.view.camera

import android.app.Activity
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
import org.junit.Assert.assertFalse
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
 * The inspection photo camera, started with the extras VistoriaMidiaFragment.openCameraFoto sends:
 * the shutter saves directory/name.jpg from the camera's frame; confirm returns 1, edit 2, and
 * cancel RESULT_CANCELED (the photo deleted).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {

    @After
    fun clear() = System.clearProperty("CAMERA_STUB_FRAMES").let { }

    private fun shootAndPress(button: Int): Pair<Int, File> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, CameraActivity::class.java)
            .putExtra("type", 0)
            .putExtra("id", 7)
            .putExtra("name", "12_7_3_1700000000000_temp")
            .putExtra("editable", true)
            .putExtra("manualFocusEnabled", false)
            .putExtra("descricao", "Frente")
            .putExtra("width", 1920)
            .putExtra("height", 1080)
            .putExtra("directory", app.filesDir.absolutePath)
            .putExtra("patios", "")
            .putExtra("validarPosicao", false)
            .putExtra("obstrucaoValidar", false)
            .putExtra("validarDuploVeiculo", false)
            .putExtra("porcentagemBBoxVeiculoFoto", 0)
            .putExtra("permiteUltraWide", false)
        val controller = Robolectric.buildActivity(CameraActivity::class.java, intent).setup()
        val activity = controller.get()
        val preview = activity.findViewById<View>(R.id.previewLayout)
        activity.findViewById<View>(R.id.btnTakePicture).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (preview.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val photo = File(app.filesDir, "12_7_3_1700000000000_temp.jpg")
        assertTrue("no photo saved", photo.length() > 0)
        activity.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        return shadowOf(activity).resultCode to photo
    }

    @Test
    fun savesTheFrameAndReturnsConfirmEditOrCancel() {
        val frames = Files.createTempDirectory("frames").toFile()
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 90, 200)) }
        File(frames, "carro.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)

        val (confirmed, photo) = shootAndPress(R.id.btnConfirmar)
        assertEquals(Activity.RESULT_FIRST_USER, confirmed)
        val saved = BitmapFactory.decodeFile(photo.path)
        assertEquals(640, saved.width)
        assertEquals(200f, Color.blue(saved.getPixel(320, 240)).toFloat(), 8f)

        assertEquals(Activity.RESULT_FIRST_USER + 1, shootAndPress(R.id.btnEditar).first)

        val (cancelled, discarded) = shootAndPress(R.id.btnCancelar)
        assertEquals(Activity.RESULT_CANCELED, cancelled)
        assertFalse(discarded.exists())
    }
}
