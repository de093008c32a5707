package br.com.branovia.stream.example

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.stream.ActivityStreamVLC
import br.com.branovia.stream.R
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.boroscope.BoroscopeServer
import stubs.display.TextureViewStandIn

/**
 * J11 "teste boroscópio": the model the settings chose (GOTP F280, BFS), reached at the "url" the
 * screen is given (the borescope stand-in on loopback), shows a live frame in test mode; back on
 * the test screen no error is reported.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [TextureViewStandIn::class, TextureViewStandIn.TextureSurface::class])
class TesteBoroscopioTest {

    @Test
    fun modeloEscolhidoMostraFrameDoBoroscopio() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        DispositivoAtivado.preferencias(app) // Wi-Fi on, mobile data off
        BoroscopeServer.start(null, 0, 0).use { borescope ->
            val teste = Robolectric.buildActivity(ActivityBoroscopioTest::class.java,
                Intent(app, ActivityBoroscopioTest::class.java).putExtra("id", 0).putExtra("url", borescope.tcpUrl)).setup().get()
            teste.findViewById<Button>(R.id.btnTesteBoroscopioVlc).performClick()
            val stream = shadowOf(teste).nextStartedActivityForResult.intent
            assertEquals(ActivityStreamVLC::class.java.name, stream.component!!.className)

            val controller = Robolectric.buildActivity(ActivityStreamVLC::class.java, stream).setup()
            val tela = controller.get()
            val carregando = ShadowDialog.getLatestDialog()
            assertTrue("no frame from the borescope", DispositivoAtivado.aguardar { !carregando.isShowing })
            tela.findViewById<Button>(R.id.btnConfirmar).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val frame = (tela.findViewById<ImageView>(R.id.imgPreview).drawable as BitmapDrawable).bitmap
            assertEquals(0x60.toFloat(), Color.green(frame.getPixel(frame.width / 2, 1)).toFloat(), 16f)
            assertEquals(View.INVISIBLE, tela.findViewById<Button>(R.id.btnConfirmar).visibility)

            val voltar = tela.findViewById<Button>(R.id.btnCancelar)
            assertEquals("Voltar", voltar.text.toString())
            voltar.performClick()
            shadowOf(teste).receiveResult(stream, shadowOf(tela).resultCode, shadowOf(tela).resultIntent)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getLatestToast())
        }
    }
}
