package br.com.welvanix.branovia.sp.ui.activity.menu

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.CadastroImpl
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.domain.location.LocationHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.ui.activity.ActivitySplashTest
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesHelper
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File

/** J16: the time clock at the company's own location (the menu opens it with no extras); a blacklisted app blocks it. */
@RunWith(RobolectricTestRunner::class)
class ActivityRegistraPontoTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() = server.stop()

    @Test
    fun registraOPontoNoServidor() {
        server = DispositivoAtivado.backend()
        ActivitySplashTest.grantAll()
        val prefs = DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
        // Loads the portal settings before the screen opens, because the wait below needs
        // configuracoesPortal.
        ConfiguracoesHelper.getAll(app, prefs)
        File(CadastroPathUtil.getModelPath()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        // The location service's fix, at the company's address (seed: company 101, radius 300 m).
        LocationHelper.saveLocation(prefs, LocationResult(-23.5505, -46.6333, 5f, StatusLocationEnum.ATIVADO))
        // Installs a package named com.exemplo.fakegps before the screen is built, so its first
        // check already sees it.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.exemplo.fakegps"
            // The ApplicationInfo carries the same package name as the PackageInfo.
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        })

        // visible() attaches the window, so the screen runs with its views shown and not only
        // created.
        val controller = Robolectric.buildActivity(ActivityRegistraPonto::class.java).setup().visible()
        val ponto = controller.get()
        CadastroImpl(ponto, prefs, server.baseUrl()).verificarCadastro() // the approved enrolment's photos, as the login leaves them
        // The button has to be enabled too, or the clicks below would do nothing.
        assertTrue(DispositivoAtivado.aguardar {
            prefs.contains("configuracoesPortal") && File(CadastroPathUtil.getDocumentPath(app)).exists() && ponto.btnRegistraPonto().isEnabled
        })

        // A blacklisted app is installed: the punch is refused.
        ponto.btnRegistraPonto().performClick()
        // Any dialog carrying the blocked-apps message counts, whether it is still showing or not.
        assertTrue(ShadowDialog.getShownDialogs().any { texto(it.window!!.decorView).contains(ponto.getString(R.string.txtErroAppsNaoPermitidos)) })
        // peek leaves the queue intact, and null shows that no comparison was started for the
        // refused punch.
        assertNull(shadowOf(ponto).peekNextStartedActivityForResult())

        // Removed, and the list refreshed on resume: the face match runs and, approved, the punch is sent.
        pm.deletePackage("com.exemplo.fakegps")
        // A pause followed by a resume is what makes the screen reload the installed-package list.
        controller.pause().resume()
        // Waits until the blocking panel is gone, which means the refreshed list no longer
        // includes the package.
        assertTrue(DispositivoAtivado.aguardar { ponto.findViewById<View>(R.id.linearLayoutAppsNaoPermitidos).visibility == View.GONE })
        ponto.btnRegistraPonto().performClick()
        // Consumes the comparison intent. The same intent is the request the result is delivered
        // for below.
        val comparar = shadowOf(ponto).nextStartedActivityForResult.intent
        assertEquals(ActivityComparar::class.java.name, comparar.component!!.className)
        // ActivityComparar on top for a while: the once-a-second refresh goes on behind it
        controller.pause().stop()
        // Moves the main looper's clock 3 s ahead while the screen is stopped, so periodic work
        // posted to it runs in the meantime.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        controller.restart()
        // The result arrives after restart and before resume, the order in which an activity
        // receives a result as it comes back to the front.
        shadowOf(ponto).receiveResult(comparar, 1, Intent().putExtra("resultado", 97.0))
        controller.resume()
        // Waits until the screen finishes itself after the server accepts the punch.
        assertTrue(DispositivoAtivado.aguardar { ponto.isFinishing })
        assertEquals("Ponto registrado com sucesso", ShadowToast.getTextOfLatestToast())
        @Suppress("UNCHECKED_CAST")
        val pontos = server.store().javaClass.getDeclaredField("pontos").also { it.isAccessible = true }.get(server.store()) as List<JsonObject>
        // Exactly one punch, so the refused attempt sent nothing.
        assertEquals(1, pontos.size)
        assertEquals(501, pontos[0].get("CodUsuario").asInt)
        // The company must be the one stored as empresaSelecionada.
        assertEquals(DispositivoAtivado.EMPRESA, pontos[0].get("CodEmpresa").asInt)
    }

    /**
     * Looks the button up again on every call, so each use sees the current view.
     */
    private fun ActivityRegistraPonto.btnRegistraPonto() = findViewById<View>(R.id.btnRegistraPonto)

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
