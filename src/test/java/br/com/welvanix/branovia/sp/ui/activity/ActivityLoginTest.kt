/*
 * Tests the login screen on a device already activated through DispositivoAtivado's preferences,
 * with a BackendServer started for each test. entrar builds ActivityLogin, types the CPF and a
 * password, taps login and checks that no token is stored at once. The success test follows the
 * chain of results by hand. ActivityLogin asks ActivityComparar for a result, which in turn asks
 * FaceActivity2. Each activity is built from its recorded intent and its result is passed back up
 * with receiveResult, until the list screen starts. The wrong-password test waits for the server's
 * error text in a shown dialog.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.welvanix.libreconhecimento.R
import br.com.welvanix.libreconhecimento.camera.FaceActivity2
import br.com.welvanix.libreconhecimento.camera.FaceActivity2Test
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.nio.file.Files

/** J2: the login screen, behind the activation check (the device's preferences are set here). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
    fun tearDown() {
        server.stop()
        // The frames property is JVM-wide, so it is cleared here to keep it out of later tests.
        System.clearProperty("CAMERA_STUB_FRAMES")
    }

    private fun entrar(senha: String): ActivityLogin {
        val prefs = DispositivoAtivado.preferencias(app)
        val activity = Robolectric.buildActivity(ActivityLogin::class.java).setup().get()
        activity.binding!!.etUsuario.setText(DispositivoAtivado.CPF)
        activity.binding!!.etSenha.setText(senha)
        activity.binding!!.btnLogin.performClick()
        // Checked right after the click; in the success test the token only appears after the
        // wait.
        assertTrue(prefs.getString("token", "").isNullOrEmpty())
        return activity
    }

    @Test
    fun loginComReconhecimentoFacialAbreAListaDeVistorias() {
        val activity = entrar(DispositivoAtivado.SENHA)
        val shadow = shadowOf(activity)
        assertTrue("ActivityComparar not started", DispositivoAtivado.aguardar {
            // Peeking leaves the request in place for nextStartedActivityForResult below.
            shadow.peekNextStartedActivityForResult()?.intent?.component?.className == ActivityComparar::class.java.name
        })
        val prefs = DispositivoAtivado.preferencias(app)
        assertEquals(DispositivoAtivado.CPF, prefs.getString("login", null))
        assertEquals("Ana Vistoriadora", prefs.getString("nome", null))
        assertEquals(501, prefs.getInt("codUsuarioPortal", 0))
        assertTrue(prefs.getString("token", "")!!.isNotEmpty())

        // The face check: ActivityComparar opens the liveness selfie, whose camera shows the
        // user (frames drawn here), then matches the capture against the enrolled face.
        System.setProperty("CAMERA_STUB_FRAMES", FaceActivity2Test.quadros(Files.createTempDirectory("frames").toFile(), pele = true))
        val pedido = shadow.nextStartedActivityForResult
        val comparar = Robolectric.buildActivity(ActivityComparar::class.java, pedido.intent).setup().get()
        val selfie = shadowOf(comparar).nextStartedActivityForResult.intent
        assertEquals(FaceActivity2::class.java.name, selfie.component!!.className)
        val face = Robolectric.buildActivity(FaceActivity2::class.java, selfie).setup().get()
        // Waits up to 20 s for the help text to start with "Sorria", then saves a picture of that
        // step.
        assertTrue("no smile step", FaceActivity2Test.rodar(20_000) { face.findViewById<TextView>(R.id.txtAjuda).text.startsWith("Sorria") })
        FaceActivity2Test.tela(face, "J2-selfie-sorria")
        assertTrue("nothing captured", FaceActivity2Test.rodar(30_000) { face.isFinishing })
        // Result code 1 from FaceActivity2, and then from ActivityComparar, is passed unchanged up
        // the chain with each result intent.
        assertEquals(1, shadowOf(face).resultCode)
        shadowOf(comparar).receiveResult(selfie, 1, shadowOf(face).resultIntent)
        assertTrue(DispositivoAtivado.aguardar { comparar.isFinishing })
        assertEquals(1, shadowOf(comparar).resultCode)
        // The original request intent is passed back so ActivityLogin can match the result to its
        // request.
        shadow.receiveResult(pedido.intent, 1, shadowOf(comparar).resultIntent)
        assertTrue("ActivityListaVistorias not started", DispositivoAtivado.aguardar {
            shadow.peekNextStartedActivity()?.component?.className == ActivityListaVistorias::class.java.name
        })
        // ActivityLogin finishes itself once the list is started.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun senhaErradaMostraOErroDoServidor() {
        val activity = entrar("senha-errada")
        assertTrue("no error dialog", DispositivoAtivado.aguardar {
            // Any shown dialog whose views contain the text passes, not only the latest one.
            ShadowDialog.getShownDialogs().any { it.isShowing && DispositivoAtivado.temTexto(it.window!!.decorView, "Usuário ou senha inválidos") }
        })
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())
        assertTrue(DispositivoAtivado.preferencias(app).getString("token", "").isNullOrEmpty())
    }


    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
