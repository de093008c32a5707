package br.com.branovia.stream

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.widget.Button
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.boroscope.BoroscopeServer
import stubs.display.TextureViewStandIn
import java.io.File

/**
 * Borescope capture through libVLC: a BFS model's raw TCP stream (the borescope stand-in on
 * loopback) is relayed by NativeSocketTask to the player, which paints it into the TextureView;
 * Capturar grabs the frame (black bars trimmed, 16:9) and Confirmar saves directory/name.jpg.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TextureViewStandIn::class, TextureViewStandIn.TextureSurface::class])
class ActivityStreamVLCTest {

    @Test
    fun grabsAndSavesAFrameThroughTheBfsRelay() {
        BoroscopeServer.start(null, 0, 0).use { borescope ->
            val context = ApplicationProvider.getApplicationContext<Application>()
            val directory = File(context.filesDir, "vistoria").apply { mkdirs() }
            val intent = Intent(context, ActivityStreamVLC::class.java)
                .putExtra("url", borescope.tcpUrl)
                .putExtra("directory", directory.absolutePath)
                .putExtra("name", "boroscopio_1")
                .putExtra("preview", false)
                .putExtra("bfs", true)

            val controller = Robolectric.buildActivity(ActivityStreamVLC::class.java, intent).setup()
            val activity = controller.get()
            val carregando = ShadowDialog.getLatestDialog()
            assertTrue("no frame from the borescope", DispositivoAtivado.aguardar { !carregando.isShowing })

            val confirmar = activity.findViewById<Button>(R.id.btnConfirmar)
            confirmar.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("Confirmar", confirmar.text.toString())
            confirmar.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
            controller.pause().stop().destroy()

            val jpeg = File(directory, "boroscopio_1.jpg").readBytes()
            val saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            assertEquals(16f / 9, saved.width.toFloat() / saved.height, 0.05f)
            // The stand-in's grey field reaches the top edge: the player's black bars were trimmed.
            val topo = saved.getPixel(saved.width / 2, 1)
            assertEquals(0x60.toFloat(), Color.green(topo).toFloat(), 16f)
        }
    }
}
