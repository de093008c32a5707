package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.cameraVideo.ActivityVideoSPCameraX
import br.com.welvanix.branovia.sp.ui.activity.videoPreview.PlayerVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.nio.file.Files
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sin

/**
 * J21's 360° video as the user records it around the vehicle: the four sides in front of the camera stand-in in
 * turn while the phone turns about the vertical. Made before the video camera opens (its sensor and first frame).
 * The orientation model reads red as the front, green the left side, blue the rear, texture the right side.
 */
class Volta360(app: Application) {
    private val sensores = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val giro = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR).also { shadowOf(sensores).addSensor(it) }
    private val pasta = Files.createTempDirectory("lados").toFile()
    private val frente = quadro("frente") { it.eraseColor(Color.rgb(200, 40, 40)) }
    private val esquerda = quadro("esquerda") { it.eraseColor(Color.rgb(40, 200, 40)) }
    private val traseira = quadro("traseira") { it.eraseColor(Color.rgb(40, 40, 200)) }
    private val direita = quadro("direita") { b -> for (x in 0 until 1280) for (y in 0 until 720)
        b.setPixel(x, y, if ((x / 40 + y / 40) % 2 == 0) Color.WHITE else Color.BLACK) }

    init { System.setProperty("CAMERA_STUB_FRAMES", frente) }

    private fun quadro(nome: String, pinta: (Bitmap) -> Unit) = File(pasta, "$nome.png").also { f ->
        Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).apply(pinta)
            .let { b -> f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } } }.path

    /**
     * The video camera that [origem] asked for with [pedido]: the walk-around recorded, kept recording [segundos] more
     * (the media's minimum length at least), its preview confirmed, the camera's result handed back to [origem] once
     * the camera has stored the video.
     */
    fun gravar(origem: Activity, pedido: Intent, segundos: Long = 4) {
        assertEquals(ActivityVideoSPCameraX::class.java.name, pedido.component!!.className)
        val camera = Robolectric.buildActivity(ActivityVideoSPCameraX::class.java, pedido).setup().get()
        val lado = camera.findViewById<TextView>(R.id.txtOrientacao)
        assertTrue("front not seen", DispositivoAtivado.aguardar { lado.text == "DIANTEIRA" })
        DispositivoAtivado.tocar(camera.findViewById<View>(R.id.record_button))
        var graus = 0
        for ((quadro, nome) in listOf(esquerda to "LATERAL ESQUERDA", traseira to "TRASEIRA", direita to "LATERAL DIREITA", frente to "DIANTEIRA")) {
            System.setProperty("CAMERA_STUB_FRAMES", quadro)
            assertTrue("$nome not seen", DispositivoAtivado.aguardar { lado.text == nome })
            repeat(10) {
                graus += 10
                val meio = Math.toRadians(graus / 2.0)
                shadowOf(sensores).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(giro)
                    .setValues(floatArrayOf(0f, 0f, sin(meio).toFloat(), cos(meio).toFloat())).build())
            }
        }
        assertTrue("360 not complete", DispositivoAtivado.aguardar { camera.findViewById<CheckBox>(R.id.cbChecklistGiro360).isChecked })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos))
        DispositivoAtivado.tocar(camera.findViewById<View>(R.id.record_button))

        // The recording stops; its preview opens and is confirmed.
        // (screens started earlier in the test, such as the vistoria by the start form, are passed over)
        var previa: Intent? = null
        assertTrue("no preview", DispositivoAtivado.aguardar {
            previa = generateSequence { shadowOf(camera).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == PlayerVideoActivity::class.java.name } ?: previa
            previa != null
        })
        val player = Robolectric.buildActivity(PlayerVideoActivity::class.java, previa).setup().get()
        DispositivoAtivado.tocar(player.findViewById<View>(R.id.buttonConfirmar))
        shadowOf(camera).receiveResult(previa, shadowOf(player).resultCode, shadowOf(player).resultIntent)
        assertTrue("no video stored", DispositivoAtivado.aguardar { camera.isFinishing })
        shadowOf(origem).receiveResult(pedido, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
