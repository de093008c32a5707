package br.com.welvanix.branovia.sp.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.cadastro.util.FilePrivateHelper
import br.com.branovia.cadastro.util.MasterKeyUtil
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.common.viewHolder.MenuItemHolder
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File

/** J10: the side menu's facial-recognition test, with the approved enrolment the login downloads, through ActivityComparar. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MenuTesteReconhecimentoTest {
    /**
     * Assigned by the test's first step and stopped in tearDown.
     */
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun testeDoMenuComparaERelataOResultado() {
        server = DispositivoAtivado.backend()
        val prefs = DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
        // What the login leaves: the portal settings, the dlib model and the approved enrolment's photos.
        ConfiguracoesHelper.getAll(app, prefs)
        // Only the model file's existence at getModelPath matters here. The parent directory is
        // created first because a fresh test sandbox may not have it.
        File(CadastroPathUtil.getModelPath()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        val menu = Robolectric.buildActivity(ActivityMenuLateral::class.java).setup().get()
        // Starts the enrolment download. The wait below idles the main looper for up to 20 s until
        // both the settings and the document file are present.
        menu.verificarCadastro()
        assertTrue(DispositivoAtivado.aguardar {
            prefs.contains("configuracoesPortal") && File(CadastroPathUtil.getDocumentPath(app)).exists()
        })
        // The default of 0 means this also fails if statusCadastro was never written.
        assertEquals(2, prefs.getInt("statusCadastro", 0))

        // Finds the entry by its displayed title, so a title change in the strings fails here.
        clicar(menu, menu.getString(R.string.btnTesteReconhecimentoFacial))
        // Consumes the recorded intent. The same intent is reused at the end as the request the
        // menu receives its result for.
        val comparar = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(ActivityComparar::class.java.name, comparar.component!!.className)
        // The default of -1 makes a missing extra fail instead of matching.
        assertEquals(70, comparar.getIntExtra("porcentagem", -1))

        // FaceActivity2 "captures" the enrolled face itself.
        val tela = Robolectric.buildActivity(ActivityComparar::class.java, comparar).setup().get()
        // ActivityComparar starts its face capture right after setup. That intent's "path" extra
        // is where the capture is expected to be written.
        val face = shadowOf(tela).nextStartedActivityForResult.intent
        // Writes the decrypted enrolment mini image into the capture path, so the comparison
        // matches the enrolled face against itself.
        File(face.getStringExtra("path")!!).writeBytes(
            FilePrivateHelper.getByte(app, MasterKeyUtil.getMasterKey(app), CadastroPathUtil.getUserImageMiniPath(app)))
        // Delivers request code 1 with an empty intent, as if the capture had returned.
        shadowOf(tela).receiveResult(face, 1, Intent())
        assertTrue(DispositivoAtivado.aguardar { tela.isFinishing })

        // Forwards whatever code and intent the comparison screen finished with, so the menu
        // handles its real output.
        shadowOf(menu).receiveResult(comparar, shadowOf(tela).resultCode, shadowOf(tela).resultIntent)
        // The default of -1 separates a missing key from a stored value.
        assertTrue(prefs.getLong("time_limpeza_rec", -1) > 0)
        // Looks at every dialog that is still showing, not just the last one, and searches the
        // concatenated text of its whole view tree.
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && texto(it.window!!.decorView).contains("Aprovado \nResultado: 100.0") })
    }

    /** Taps the menu entry with this title, as MenuLateralTest does. */
    private fun clicar(menu: ActivityMenuLateral, titulo: String) {
        // The unchecked cast is needed because the adapter is typed only as RecyclerView.Adapter
        // in findViewById's result.
        @Suppress("UNCHECKED_CAST")
        val a = menu.findViewById<RecyclerView>(R.id.recyclerViewMenuLateral).adapter as RecyclerView.Adapter<MenuItemHolder>
        // Creates and binds a holder for every position with a throwaway FrameLayout as parent, so
        // no layout pass is needed. An item count of 0 gives an empty list.
        val holders = (0 until a.itemCount).map { i ->
            a.createViewHolder(FrameLayout(menu), a.getItemViewType(i)).also { a.bindViewHolder(it, i) }
        }
        // first() throws when no bound title matches, which fails the test with
        // NoSuchElementException.
        holders.first { it.txtNomeMenu.text.toString() == titulo }.menuItemLayout.performClick()
    }

    /**
     * Joins the texts of a view tree depth-first with newlines. Views that are neither TextView
     * nor ViewGroup add an empty string.
     */
    private fun texto(view: View): String = when (view) {
        is TextView -> view.text.toString()
        is ViewGroup -> (0 until view.childCount).joinToString("\n") { texto(view.getChildAt(it)) }
        else -> ""
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
