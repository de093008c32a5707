package br.com.welvanix.branovia.sp.ui.activity

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.di.NetworkModule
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
import java.util.Date

/** The session rules every screen shares (BaseActivity, HeaderRetrofit, SessionHelper), from the home screen after a login. */
@RunWith(RobolectricTestRunner::class)
class SessaoTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
    }

    @After
    fun tearDown() = server.stop()

    /** Another login of the same user supersedes this session: the next call gets 412 and the screen logs out. */
    @Test
    fun outroLoginDoUsuarioForcaOLogout() {
        val prefs = DispositivoAtivado.preferencias(app)
        val module = DatabaseModule()
        DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(
            module, DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app)).insert(Vistoria().apply {
            placa = "ABC1D23"; codModalidade = 1; nomeModalidade = "Transferência"
            vistoriadorDocumento = DispositivoAtivado.CPF; dataInicio = Date()
        })
        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        DispositivoAtivado.validarLogin(app)

        // Opening the vistoria first asks api/Login/ValidarLoginSimultaneo with the superseded token.
        val lista = activity.findViewById<RecyclerView>(R.id.listViewVistorias)
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linearMain).performClick()
        assertTrue("session not cleared", DispositivoAtivado.aguardar { !prefs.contains("token") })
        assertNull(prefs.getString("refresh_token", null))
        assertEquals(DispositivoAtivado.CPF, prefs.getString("login", null))

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** On resume a token within 30 min of "expires" is renewed (api/Login/ReativarToken); an expired one leads to login. */
    @Test
    fun tokenPertoDoFimERenovadoEVencidoLevaAoLogin() {
        val prefs = DispositivoAtivado.preferencias(app)
        val antigo = prefs.getString("token", null)
        prefs.edit().putLong("expires", System.currentTimeMillis() + 10 * 60_000L).commit()
        val tela = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup()
        assertTrue("token not renewed", DispositivoAtivado.aguardar { prefs.getString("token", null) != antigo })
        assertTrue(prefs.getLong("expires", 0) > System.currentTimeMillis() + 30 * 60_000L)
        val api = NetworkModule().let { it.provideLoginApi(it.provideRetrofit(app, prefs)) }
        assertTrue(api.ValidarLoginSimultaneo().execute().isSuccessful)

        val shadow = shadowOf(tela.get())
        while (shadow.nextStartedActivity != null) Unit
        prefs.edit().putLong("expires", System.currentTimeMillis() - 60_000L).commit()
        tela.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadow.nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, login?.component?.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
