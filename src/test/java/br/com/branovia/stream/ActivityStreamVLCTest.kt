/*
 * Covers ActivityStreamVLC twice. The first test points it directly at a BoroscopeServer TCP URL.
 * The second goes end to end, from the side menu through ActivityBoroscopioTest to the stream
 * screen. Both wait until the loading dialog shown after setup closes, take that as the sign a
 * frame arrived, and then press btnConfirmar to grab it. The class registers TextureViewStandIn
 * and its TextureSurface as Robolectric shadows, and installs AndroidKeyStoreStandIn once before
 * either test.
 */
package br.com.branovia.stream

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.stream.example.ActivityBoroscopioTest
import br.com.branovia.stream.helper.BoroscopioHelper
import androidx.recyclerview.widget.RecyclerView
import android.widget.FrameLayout
import br.com.welvanix.branovia.sp.ui.activity.ActivityMenuLateral
import br.com.welvanix.branovia.sp.ui.common.viewHolder.MenuItemHolder
import org.junit.BeforeClass
import stubs.keystore.AndroidKeyStoreStandIn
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
import java.io.File

/**
 * Borescope capture through libVLC: a BFS model's raw TCP stream (the borescope stand-in on
 * loopback) is relayed by NativeSocketTask to the player, which paints it into the TextureView;
 * Capturar grabs the frame (black bars trimmed, 16:9) and Confirmar saves directory/name.jpg.
 * Both tests use the relay's fixed port 7060, so they share one class (one JVM, one after the other).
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
            // Right after setup, the latest dialog is the loading dialog. The assertion fails if
            // aguardar reports that the dialog never closed.
            val carregando = ShadowDialog.getLatestDialog()
            assertTrue("no frame from the borescope", DispositivoAtivado.aguardar { !carregando.isShowing })

            val confirmar = activity.findViewById<Button>(R.id.btnConfirmar)
            confirmar.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The first press grabs the frame and relabels the button. The second press saves the
            // frame and sets RESULT_FIRST_USER.
            assertEquals("Confirmar", confirmar.text.toString())
            confirmar.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
            controller.pause().stop().destroy()

            val jpeg = File(directory, "boroscopio_1.jpg").readBytes()
            val saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
            // Width over height must be within 0.05 of 16/9, about 1.78; for example, 1280x720
            // passes.
            assertEquals(16f / 9, saved.width.toFloat() / saved.height, 0.05f)
            // The stand-in's grey field reaches the top edge: the player's black bars were trimmed.
            val topo = saved.getPixel(saved.width / 2, 1)
            // The top-centre pixel's green channel must be within 16 of 0x60, whereas a black bar
            // there would read near 0.
            assertEquals(0x60.toFloat(), Color.green(topo).toFloat(), 16f)
        }
    }

    /**
     * J11 "teste boroscópio" from the side menu: the model the settings chose (GOTP F280, BFS, at its own address
     * tcp:192.168.10.123:7060, reached through the SOCKS setting at the borescope stand-in) shows a live frame in
     * test mode; back on the test screen no error is reported.
     */
    @Test
    fun modeloEscolhidoMostraFrameDoBoroscopio() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app).edit().putInt(BoroscopioHelper.SHARED_NAME, 0).commit() // Wi-Fi on, mobile data off
        DispositivoAtivado.logado(app)
        // The whole menu-to-stream flow runs inside comBoroscopio. The backend from
        // DispositivoAtivado.backend is stopped only after that block returns.
        DispositivoAtivado.comBoroscopio {
            val menu = Robolectric.buildActivity(ActivityMenuLateral::class.java).setup().get()
            @Suppress("UNCHECKED_CAST")
            val itens = menu.findViewById<RecyclerView>(br.com.welvanix.branovia.sp.R.id.recyclerViewMenuLateral).adapter as RecyclerView.Adapter<MenuItemHolder>
            // Binds every menu item into a throwaway holder and keeps the one whose label equals
            // the btnTesteBoroscopio string. first throws if no item matches.
            val item = (0 until itens.itemCount).map { i -> itens.createViewHolder(FrameLayout(menu), itens.getItemViewType(i)).also { itens.bindViewHolder(it, i) } }
                .first { it.txtNomeMenu.text == menu.getString(br.com.welvanix.branovia.sp.R.string.btnTesteBoroscopio) }
            item.menuItemLayout.performClick()
            // The test screen is built from the intent that the menu click started, so it receives
            // the menu's own extras.
            val teste = Robolectric.buildActivity(ActivityBoroscopioTest::class.java, shadowOf(menu).nextStartedActivity).setup().get()
            teste.findViewById<Button>(R.id.btnTesteBoroscopioVlc).performClick()
            // The VLC button starts the stream screen for a result. Its intent is checked for the
            // target class and the url from the chosen model, then launched here by hand.
            val stream = shadowOf(teste).nextStartedActivityForResult.intent
            assertEquals(ActivityStreamVLC::class.java.name, stream.component!!.className)
            assertEquals("tcp:192.168.10.123:7060", stream.getStringExtra("url"))

            val controller = Robolectric.buildActivity(ActivityStreamVLC::class.java, stream).setup()
            val tela = controller.get()
            val carregando = ShadowDialog.getLatestDialog()
            assertTrue("no frame from the borescope", DispositivoAtivado.aguardar { !carregando.isShowing })
            tela.findViewById<Button>(R.id.btnConfirmar).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // After one press the grabbed frame appears in imgPreview. Its top-centre green must
            // be near 0x60, the same check as in the direct test.
            val frame = (tela.findViewById<ImageView>(R.id.imgPreview).drawable as BitmapDrawable).bitmap
            assertEquals(0x60.toFloat(), Color.green(frame.getPixel(frame.width / 2, 1)).toFloat(), 16f)
            // In this mode the confirm button is hidden after the grab, and the cancel button
            // reads Voltar.
            assertEquals(View.INVISIBLE, tela.findViewById<Button>(R.id.btnConfirmar).visibility)

            val voltar = tela.findViewById<Button>(R.id.btnCancelar)
            assertEquals("Voltar", voltar.text.toString())
            voltar.performClick()
            // The stream's result code and intent are handed to the test screen explicitly through
            // receiveResult. The absence of any toast afterwards means the test screen reported no
            // error.
            shadowOf(teste).receiveResult(stream, shadowOf(tela).resultCode, shadowOf(tela).resultIntent)
            controller.pause().stop().destroy()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getLatestToast())
        }
        server.stop()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
