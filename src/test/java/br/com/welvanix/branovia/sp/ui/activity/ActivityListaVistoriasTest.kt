package br.com.welvanix.branovia.sp.ui.activity

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.ForcedLogoutException
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.di.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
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

/** J3 (home list and search) and J15 (logout from the home), after a login behind the activation check. */
@RunWith(RobolectricTestRunner::class)
class ActivityListaVistoriasTest {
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

    @Test
    fun listaAsVistoriasEFiltraPelaBusca() {
        val module = DatabaseModule()
        val dao = DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(
            module, DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app))
        for ((placa, chassi) in listOf("ABC1D23" to "9BWZZZ377VT004251", "XYZ9K87" to "9BGRD08X04G117974")) {
            dao.insert(Vistoria().apply {
                this.placa = placa; this.chassi = chassi; codModalidade = 1; nomeModalidade = "Transferência"
                vistoriadorDocumento = DispositivoAtivado.CPF; dataInicio = Date()
            })
        }

        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        val lista = activity.findViewById<RecyclerView>(br.com.welvanix.branovia.sp.R.id.listViewVistorias)
        assertEquals(2, lista.adapter!!.itemCount)

        activity.binding!!.etSearch.setText("xyz9")
        assertTrue("search did not filter", DispositivoAtivado.aguardar { lista.adapter!!.itemCount == 1 })
    }

    @Test
    fun sairVoltaAoLoginEEncerraASessao() {
        val prefs = DispositivoAtivado.preferencias(app)
        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()

        activity.binding!!.includeAppbar.btnSair.performClick()
        val confirmar = ShadowDialog.getLatestDialog() as AlertDialog
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val login = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, login.component!!.className)
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The server session of the stored token is over: the app's next call with it is refused (412).
        val api = NetworkModule().let { it.provideLoginApi(it.provideRetrofit(app, prefs)) }
        assertTrue(DispositivoAtivado.aguardar {
            try { api.ValidarLoginSimultaneo().execute(); false } catch (e: ForcedLogoutException) { true }
        })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
