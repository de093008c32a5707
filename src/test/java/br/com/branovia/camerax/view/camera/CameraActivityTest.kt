/*
 * Drives CameraActivity under Robolectric, with the camera's frames read from the directory named
 * by the CAMERA_STUB_FRAMES system property. Each test builds the activity from cameraIntent's
 * extras. shoot presses the shutter, then pumps the main looper until the preview layout appears.
 * The tests check the saved JPEG, the result code behind each preview button, how the speech
 * recognizer is replaced, and the capture rotation. The property is JVM-wide state, so clear
 * removes it after every test. Each test ends with pause, stop and destroy, so no activity
 * outlives it.
 */
package br.com.branovia.camerax.view.camera

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import android.view.Display
import android.view.Surface
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSpeechRecognizer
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

    /** The extras VistoriaMidiaFragment.openCameraFoto sends. */
    private fun cameraIntent(app: Application) = Intent(app, CameraActivity::class.java)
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

    /**
     * The loop sleeps in real time so that work on other threads can finish, then idles the main
     * looper to run whatever they posted. It stops when previewLayout becomes visible or after 10
     * s. A timeout is silent, so callers assert on the saved file instead.
     */
    private fun shoot(activity: Activity) {
        val preview = activity.findViewById<View>(R.id.previewLayout)
        activity.findViewById<View>(R.id.btnTakePicture).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (preview.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Runs one capture on a fresh activity, then presses button on the preview. It returns the
     * result code together with the photo file, so the caller can check whether the file survived.
     * The path is the name extra plus .jpg inside filesDir, which cameraIntent passes as
     * directory. The photo must be non-empty before the press, and the activity must be finishing
     * after it.
     */
    private fun shootAndPress(button: Int): Pair<Int, File> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent(app)).setup()
        val activity = controller.get()
        shoot(activity)
        val photo = File(app.filesDir, "12_7_3_1700000000000_temp.jpg")
        assertTrue("no photo saved", photo.length() > 0)
        activity.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        // The result code is read after teardown; the activity's shadow still holds the code it
        // set before finishing.
        controller.pause().stop().destroy()
        return shadowOf(activity).resultCode to photo
    }

    @Test
    fun savesTheFrameAndReturnsConfirmEditOrCancel() {
        // Writes one 640x480 PNG filled with rgb(40, 90, 200) into a fresh temp directory and
        // points CAMERA_STUB_FRAMES at it, so the camera's frames come from this image.
        val frames = Files.createTempDirectory("frames").toFile()
        val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(40, 90, 200)) }
        File(frames, "carro.png").outputStream().use { frame.compress(Bitmap.CompressFormat.PNG, 100, it) }
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)

        val (confirmed, photo) = shootAndPress(R.id.btnConfirmar)
        // Confirm yields RESULT_FIRST_USER, which is 1 on Android.
        assertEquals(Activity.RESULT_FIRST_USER, confirmed)
        val saved = BitmapFactory.decodeFile(photo.path)
        assertEquals(640, saved.width)
        // The centre pixel's blue channel must be within 8 of 200, a margin that covers JPEG loss.
        assertEquals(200f, Color.blue(saved.getPixel(320, 240)).toFloat(), 8f)

        // Each run builds a new activity from the same intent, so all three runs use the same
        // photo path. Edit must return RESULT_FIRST_USER + 1, which is 2.
        assertEquals(Activity.RESULT_FIRST_USER + 1, shootAndPress(R.id.btnEditar).first)

        val (cancelled, discarded) = shootAndPress(R.id.btnCancelar)
        assertEquals(Activity.RESULT_CANCELED, cancelled)
        // Cancel must delete the file that the capture just saved.
        assertFalse(discarded.exists())
    }

    /**
     * Turns voice commands on. It returns the most recently created recognizer, which later checks
     * compare against to tell whether it was replaced.
     */
    private fun voiceOn(activity: Activity): SpeechRecognizer {
        activity.findViewById<View>(R.id.btnVoice).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer()
    }

    @Test
    fun voiceCommandRefusedWithGpsOffListensAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The GPS provider is off and validarPosicao is true with an empty patios array. Under
        // these conditions the spoken command is refused, and the test checks only what happens to
        // listening.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val controller = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent(app).putExtra("validarPosicao", true).putExtra("patios", "[]")).setup()
        val first = voiceOn(controller.get())
        // Delivers "tirar foto" as the recognition result, as if it had been spoken.
        shadowOf(first).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("tirar foto"))
        })
        shadowOf(Looper.getMainLooper()).idle()

        val listening = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        // After the refusal, a different recognizer must exist and must not be destroyed, which
        // shows the activity listens again rather than stopping.
        assertNotSame(first, listening)
        assertFalse(shadowOf(listening).isDestroyed)
        controller.pause().stop().destroy()
    }

    @Test
    fun retakeWithVoiceOnReplacesTheRecognizer() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent(app)).setup()
        val activity = controller.get()
        val first = voiceOn(activity)
        shoot(activity)
        activity.findViewById<View>(R.id.btnTentarNovamente).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Retake, with voice on, must destroy the first recognizer and leave a newer one alive.
        assertTrue(shadowOf(first).isDestroyed)
        assertFalse(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).isDestroyed)
        controller.pause().stop().destroy()
    }

    @Test
    fun turningTheDisplayTurnsTheCapture() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent(app)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // CameraFragment is a child of one of the activity's fragments, so the search goes one
        // level down. first throws if no CameraFragment is found.
        val fragment = controller.get().supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }.first { it is CameraFragment }
        // imageCapture is private, so it is read by reflection.
        val imageCapture = CameraFragment::class.java.getDeclaredField("imageCapture").apply { isAccessible = true }

        // Rotates the default display to 90 degrees. After the looper idles, the fragment's
        // ImageCapture must report ROTATION_90 as its targetRotation.
        shadowOf(app.getSystemService(DisplayManager::class.java).getDisplay(Display.DEFAULT_DISPLAY)).setRotation(Surface.ROTATION_90)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Surface.ROTATION_90, (imageCapture.get(fragment) as ImageCapture).targetRotation)
        controller.pause().stop().destroy()
    }
}
