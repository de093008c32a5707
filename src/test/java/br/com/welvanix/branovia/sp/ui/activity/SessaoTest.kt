package br.com.welvanix.branovia.sp.ui.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.util.CadastroPathUtil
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.util.Date

/** The session rules every screen shares (BaseActivity, HeaderRetrofit, SessionHelper, ActivityLogin offline), after a login. */
@RunWith(RobolectricTestRunner::class)
class SessaoTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds every controller opened through abrir so tearDown can take each one down, whatever
     * screen type it drives.
     */
    private val telas = mutableListOf<ActivityController<out BaseActivity>>()

    /** Screens are destroyed after each test: LocalBroadcastManager outlives the test, with its receivers. */
    private fun <T : BaseActivity> abrir(tela: Class<T>) = Robolectric.buildActivity(tela).setup().also { telas += it }

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
    }

    @After
    fun tearDown() {
        // runCatching keeps one failing lifecycle transition from stopping the rest of the
        // teardown or the server stop.
        telas.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /** A session ended on the server: the next call gets 412 and the screen logs out. */
    @Test
    fun outroLoginDoUsuarioForcaOLogout() {
        // Calling preferencias again also puts the online capabilities and activation keys back.
        // It returns the same preferences that hold the login's token.
        val prefs = DispositivoAtivado.preferencias(app)
        val module = DatabaseModule()
        // Builds the DAO straight from the generated Dagger factories. This inserts one inspection
        // for the logged-in CPF, so the list shows a row at position 0.
        DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(
            module, DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app)).insert(Vistoria().apply {
            placa = "ABC1D23"; codModalidade = 1; nomeModalidade = "Transferência"
            vistoriadorDocumento = DispositivoAtivado.CPF; dataInicio = Date()
        })
        val activity = abrir(ActivityListaVistorias::class.java).get()
        // The session is ended on the server (api/Login/LogoutLoginMobile with its token, as from another screen).
        NetworkModule().let { it.provideLoginApi(it.provideRetrofit(app, prefs)) }.LogoutLoginMobile().execute()

        // Opening the vistoria first asks api/Login/ValidarLoginSimultaneo with the ended session's token.
        val lista = activity.findViewById<RecyclerView>(R.id.listViewVistorias)
        // Without an explicit measure and layout, the RecyclerView binds no holders and
        // findViewHolderForAdapterPosition(0) returns null.
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.linearMain).performClick()
        // Waits up to 20 s while idling the main looper, because the 412 arrives on a network
        // callback.
        assertTrue("session not cleared", DispositivoAtivado.aguardar { !prefs.contains("token") })
        // The refresh token is cleared together with the token, while the user's CPF stays under
        // "login".
        assertNull(prefs.getString("refresh_token", null))
        assertEquals(DispositivoAtivado.CPF, prefs.getString("login", null))

        // Screens other tests left alive may get the broadcast too: the notice is the one shown on this screen.
        val aviso = ShadowDialog.getShownDialogs().last { it.isShowing && tela(it.context) === activity }
        (aviso as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the button's handler, which starts the login screen.
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, login.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the login replaces the task instead of stacking
        // on it.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** On resume a token within 30 min of "expires" is renewed (api/Login/ReativarToken); an expired one leads to login. */
    @Test
    fun tokenPertoDoFimERenovadoEVencidoLevaAoLogin() {
        val prefs = DispositivoAtivado.preferencias(app)
        val antigo = prefs.getString("token", null)
        // Expiry 10 minutes ahead falls inside the 30-minute renewal window, so opening the screen
        // should renew it.
        prefs.edit().putLong("expires", System.currentTimeMillis() + 10 * 60_000L).commit()
        val tela = abrir(ActivityListaVistorias::class.java)
        assertTrue("token not renewed", DispositivoAtivado.aguardar { prefs.getString("token", null) != antigo })
        // After renewal the new expiry must lie more than 30 minutes ahead; for example, now plus
        // 10 min would fail this check.
        assertTrue(prefs.getLong("expires", 0) > System.currentTimeMillis() + 30 * 60_000L)
        val api = NetworkModule().let { it.provideLoginApi(it.provideRetrofit(app, prefs)) }
        // Shows that the server accepts the renewed token, not only that preferences changed.
        assertTrue(api.ValidarLoginSimultaneo().execute().isSuccessful)

        val shadow = shadowOf(tela.get())
        // Drains every activity started so far, so the next one read is the one this resume
        // starts.
        while (shadow.nextStartedActivity != null) Unit
        // One minute in the past, so the token counts as expired.
        prefs.edit().putLong("expires", System.currentTimeMillis() - 60_000L).commit()
        // A pause followed by a resume re-runs the on-resume token check without rebuilding the
        // screen.
        tela.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadow.nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    /** Offline (ActivityLogin.attemptLogin) only the user of the stored, unexpired token gets in; its local session is renewed. */
    @Test
    fun semConexaoSoEntraOUsuarioDaSessaoGuardada() {
        // Only the model file's existence matters, as in the other tests that log in.
        File(CadastroPathUtil.getModelPath()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        val prefs = DispositivoAtivado.preferencias(app)
        // Zero is the baseline, so later checks can tell whether the local session was renewed.
        prefs.edit().putLong("expires-local", 0L).commit()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities without NET_CAPABILITY_INTERNET make the device count as offline from here
        // on.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val activity = abrir(ActivityLogin::class.java).get()

        // Any password is used, because offline only the user is compared with the stored session.
        fun entrar(usuario: String) {
            activity.binding!!.etUsuario.setText(usuario)
            activity.binding!!.etSenha.setText("qualquer")
            activity.binding!!.btnLogin.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val recusa = app.getString(R.string.msg_erro_login_semanal)
        // A CPF that differs from the stored session must be refused.
        entrar("98765432100")
        assertTrue(ShadowDialog.getShownDialogs().any { it.isShowing && DispositivoAtivado.temTexto(it.window!!.decorView, recusa) })
        // The default of -1 separates a cleared or missing key from the untouched 0.
        assertEquals(0L, prefs.getLong("expires-local", -1))

        // Dismissed dialogs stay in getShownDialogs, which is why the checks filter on isShowing.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        entrar(DispositivoAtivado.CPF)
        // A renewed local session ends more than 3 hours after now.
        assertTrue(prefs.getLong("expires-local", 0) > System.currentTimeMillis() + 3 * 3_600_000L)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && DispositivoAtivado.temTexto(it.window!!.decorView, recusa) })
    }

    /**
     * Unwraps ContextWrapper layers, such as a dialog's themed context, until it reaches an
     * Activity or a context that wraps nothing.
     */
    private fun tela(c: Context): Context = if (c is Activity || c !is ContextWrapper) c else tela(c.baseContext)


    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
