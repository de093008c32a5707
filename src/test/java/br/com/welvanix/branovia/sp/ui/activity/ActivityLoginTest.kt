package br.com.welvanix.branovia.sp.ui.activity

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File

/** J2: the login screen, behind the activation check (the device's preferences are set here). */
@RunWith(RobolectricTestRunner::class)
class ActivityLoginTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        // The dlib model the login downloads once from its model host (a fixed address no test calls).
        File(CadastroPathUtil.getModelPath()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
    }

    @After
    fun tearDown() = server.stop()

    private fun entrar(senha: String): ActivityLogin {
        val prefs = DispositivoAtivado.preferencias(app)
        val activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        activity.binding!!.etUsuario.setText(DispositivoAtivado.CPF)
        activity.binding!!.etSenha.setText(senha)
        activity.binding!!.btnLogin.performClick()
        assertTrue(prefs.getString("token", "").isNullOrEmpty())
        return activity
    }

    @Test
    fun loginComReconhecimentoFacialAbreAListaDeVistorias() {
        val activity = entrar(DispositivoAtivado.SENHA)
        val shadow = shadowOf(activity)
        assertTrue("ActivityComparar not started", DispositivoAtivado.aguardar {
            shadow.peekNextStartedActivityForResult()?.intent?.component?.className == ActivityComparar::class.java.name
        })
        val prefs = DispositivoAtivado.preferencias(app)
        assertEquals(DispositivoAtivado.CPF, prefs.getString("login", null))
        assertEquals("Ana Vistoriadora", prefs.getString("nome", null))
        assertEquals(501, prefs.getInt("codUsuarioPortal", 0))
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())

        // The face match succeeds (ActivityComparar answers 1 with its score).
        val comparar = shadow.nextStartedActivityForResult
        shadow.receiveResult(comparar.intent, 1, Intent().putExtra("resultado", 0.93))
        assertTrue("ActivityListaVistorias not started", DispositivoAtivado.aguardar {
            shadow.peekNextStartedActivity()?.component?.className == ActivityListaVistorias::class.java.name
        })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun senhaErradaMostraOErroDoServidor() {
        val activity = entrar("senha-errada")
        assertTrue("no error dialog", DispositivoAtivado.aguardar {
            ShadowDialog.getShownDialogs().any { it.isShowing && temTexto(it.window!!.decorView, "Usuário ou senha inválidos") }
        })
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        assertTrue(DispositivoAtivado.preferencias(app).getString("token", "").isNullOrEmpty())
    }

    private fun temTexto(view: View, texto: String): Boolean = when (view) {
        is TextView -> view.text.contains(texto)
        is ViewGroup -> (0 until view.childCount).any { temTexto(view.getChildAt(it), texto) }
        else -> false
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
