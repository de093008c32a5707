/*
 * Tests the home list ActivityListaVistorias against the BackendServer that VistoriaEnvioTest
 * prepares, reusing its setUp and tearDown. Rows are written straight into the database through
 * DAOs built from DatabaseModule, and the screen is built with Robolectric. Results are read from
 * the database, from the intents the screen started and from the latest dialog's message through
 * mensagem. vistoriaNaLista creates a key that is open at the backend, so a tap can be checked
 * there. Some tests change the server's store by reflection before the tap or the load, to cancel
 * that key or to restrict the allowed versions.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaMidiaFactory
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCriada
import br.com.welvanix.branovia.sp.ui.activity.vistoria.VistoriaEnvioTest
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciarSelecao
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import stubs.backend.ChavesNoBackend
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.util.Date

/**
 * J3 (home list and search, tapping an item, the version block, clean-up of old finished vistorias)
 * and J15 (logout from the home), after a login behind the activation check.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityListaVistoriasTest {
    /**
     * envio owns the server and the setup; server is a getter, so it always returns whatever
     * envio.setUp started for the current test.
     */
    private val envio = VistoriaEnvioTest()
    private val server: BackendServer get() = envio.server
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val module = DatabaseModule()
    /** A fresh DAO session each time, so rows are read as stored, not from a session's cache. */
    private val dao get() = DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(
        module, DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app))

    @Before
    fun setUp() = envio.setUp()

    @After
    fun tearDown() = envio.tearDown()

    /**
     * Null when no dialog is showing or the dialog has no android.R.id.message view, so waits that
     * compare it keep polling.
     */
    private fun mensagem(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** A vistoria of modality 1 on this device whose key is open at the backend. */
    private fun vistoriaNaLista(): Vistoria {
        // The key's JSON comes back from the backend, and its CodigoVistoriaChave links the local
        // row to that key.
        val chave = ChavesNoBackend.aberta(server, "1A2B-3C4D-5E6F-7A8B", DispositivoAtivado.EMPRESA)
        return Vistoria().apply {
            placa = "ABC1D23"; codModalidade = 1; nomeModalidade = "Transferência"; vistoriadorDocumento = DispositivoAtivado.CPF
            dataInicio = Date(); codVistoriaChave = chave["CodigoVistoriaChave"].asLong
            // VISTORIA_CRIADA is the step that decides which screen a tap opens, as the tap test
            // checks.
            statusEnvio = VistoriaEnvioStepsEnum.VISTORIA_CRIADA.value
        }.also { dao.insert(it) }
    }

    /** J3 with more rows than the screen holds: the search filters them, and "Iniciar" (J17) is still there to tap. */
    @Test
    fun listaAsVistoriasEFiltraPelaBusca() {
        DispositivoAtivado.preferencias(app)
        // Four rows, and only XYZ9K87 contains "xyz9" once case is ignored, so the filtered list
        // holds one item.
        for ((placa, chassi) in listOf("ABC1D23" to "9BWZZZ377VT004251", "XYZ9K87" to "9BGRD08X04G117974",
                "DEF2G34" to "9BWZZZ377VT004252", "GHI3J45" to "9BWZZZ377VT004253")) {
            dao.insert(Vistoria().apply {
                this.placa = placa; this.chassi = chassi; codModalidade = 1; nomeModalidade = "Transferência"
                vistoriadorDocumento = DispositivoAtivado.CPF; dataInicio = Date()
            })
        }

        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        val lista = activity.findViewById<RecyclerView>(br.com.welvanix.branovia.sp.R.id.listViewVistorias)
        assertEquals(4, lista.adapter!!.itemCount)

        activity.binding!!.etSearch.setText("xyz9")
        assertTrue("search did not filter", DispositivoAtivado.aguardar { lista.adapter!!.itemCount == 1 })

        activity.binding!!.etSearch.setText("")
        assertTrue(DispositivoAtivado.aguardar { lista.adapter!!.itemCount == 4 })
        DispositivoAtivado.tocar(activity.binding!!.btnIniciar)
        // Peeking leaves the intent in place, so the next line can still take it and check its
        // class.
        assertTrue(DispositivoAtivado.aguardar { shadowOf(activity).peekNextStartedActivity() != null })
        assertEquals(ActivityVistoriaIniciarSelecao::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun sairVoltaAoLogin() {
        DispositivoAtivado.preferencias(app)
        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()

        activity.binding!!.includeAppbar.btnSair.performClick()
        val confirmar = ShadowDialog.getLatestDialog() as AlertDialog
        confirmar.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work the confirmation posted before the started activity is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val login = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityLogin::class.java.name, login.component!!.className)
        // With FLAG_ACTIVITY_CLEAR_TASK set, the login starts in an emptied task, so going back
        // cannot return to the list.
        assertTrue(login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun semCadastroFacialOIconeDaBarraAbreOMenu() {
        // commit() writes synchronously, so the status is stored before the screen is built.
        DispositivoAtivado.preferencias(app).edit().putInt("statusCadastro", SituacaoEnum.SEM_CADASTRO.value!!).commit()
        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        val barra = activity.binding!!.includeAppbar.root
        (0 until barra.childCount).map { barra.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // generateSequence takes started intents until none is left, so the menu passes whatever
        // its position among them.
        assertTrue(generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == ActivityMenuLateral::class.java.name })
    }

    @Test
    fun tocarAbreATelaDaEtapaEMarcaCanceladaAVistoriaCanceladaNoServidor() {
        val vistoria = vistoriaNaLista()
        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        val lista = activity.binding!!.listViewVistorias

        // open at the backend: the screen of its step (VISTORIA_CRIADA)
        lista.getChildAt(0).performClick()
        assertTrue(DispositivoAtivado.aguardar { shadowOf(activity).peekNextStartedActivity() != null })
        val tela = shadowOf(activity).nextStartedActivity
        assertEquals(ActivityVistoriaCriada::class.java.name, tela.component!!.className)
        // The key is carried as a long extra; a missing extra reads as the default 0 and fails the
        // comparison.
        assertEquals(vistoria.codVistoriaChave.toLong(), tela.getLongExtra("codVistoriaChave", 0))

        // then cancelled at the backend (situação 5, as the portal leaves it): not opened, marked cancelled here
        (server.store().javaClass.getDeclaredField("chaves").apply { isAccessible = true }.get(server.store()) as Map<*, *>)
            .let { (it[vistoria.codVistoriaChave.toLong()] as JsonObject).addProperty("Situacao", 5) }
        // The same row is tapped again, now that the key in the server's chaves map has Situacao
        // 5.
        lista.getChildAt(0).performClick()
        assertTrue(DispositivoAtivado.aguardar { mensagem() == "A vistoria selecionada está cancelada e será excluída." })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling lets the negative button's work finish before the row is read back.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Read with a fresh DAO: the row stays in the table, now VISTORIA_CANCELADA with an end
        // date, and it is gone from the list.
        val lida = dao.getById(vistoria.id)
        assertEquals(VistoriaEnvioStepsEnum.VISTORIA_CANCELADA.value, lida.statusEnvio)
        assertNotNull(lida.dataFinalizacao)
        assertEquals(0, lista.adapter!!.itemCount)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun tocarComOutroLoginAtivoDoUsuarioNaoAbreAVistoria() {
        val vistoria = vistoriaNaLista()
        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        // Called after the screen is built, so the list loads normally and only the later tap
        // meets the second login.
        DispositivoAtivado.validarLogin(app) // the same user logs in again elsewhere
        activity.binding!!.listViewVistorias.getChildAt(0).performClick()
        assertTrue(DispositivoAtivado.aguardar { mensagem() == "Erro ao validar login simultâneo" })
        assertNull(shadowOf(activity).nextStartedActivity)
        // The refused tap leaves the stored status at VISTORIA_CRIADA.
        assertEquals(VistoriaEnvioStepsEnum.VISTORIA_CRIADA.value, dao.getById(vistoria.id).statusEnvio)
    }

    @Test
    fun versaoNaoPermitidaBloqueiaAListaEOfereceAAtualizacao() {
        // The backend allows only 3.9.2 now and publishes it (code 65) on its update host.
        val seed = server.store().javaClass.getDeclaredField("seed").apply { isAccessible = true }.get(server.store()) as JsonObject
        for (c in seed.getAsJsonArray("ConfiguracoesGlobais").map { it.asJsonObject }) when (c["Nome"].asString) {
            "ValidarVersaoAplicativo" -> c.addProperty("Valor", "true")
            "VersoesPermitidasAplicativo" -> c.addProperty("Valor", "3.9.2")
        }
        // The alfa update entry advertises 3.9.2 with versionCode 65.
        seed.getAsJsonObject("Atualizacao").getAsJsonObject("alfa").apply { addProperty("versionName", "3.9.2"); addProperty("versionCode", 65) }
        System.setProperty("vpconfig.url.update", server.baseUrl())
        // This runs after the seed edits, so the downloaded settings include them.
        DispositivoAtivado.atualizado(app) // the settings download after the login
        vistoriaNaLista()

        val activity = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        assertTrue(DispositivoAtivado.aguardar { mensagem() == app.getString(br.com.welvanix.branovia.sp.R.string.msg_versao_aplicativo_nao_suportada) })
        // A null adapter shows that the list was never bound while the version is blocked.
        assertNull(activity.binding!!.listViewVistorias.adapter)
        // Package installs are allowed before the tap on the update button.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // ACTION_INSTALL_PACKAGE is deprecated, hence the suppression; the wait checks only the
        // started intent's action.
        @Suppress("DEPRECATION")
        assertTrue(DispositivoAtivado.aguardar { shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_INSTALL_PACKAGE })
    }

    @Test
    fun finalizadasHaMaisDe15DiasSaoExcluidasAoCarregarALista() {
        // One day in milliseconds, 86,400,000; because dia is a Long, the multiplications below
        // use long arithmetic.
        val dia = 24 * 60 * 60 * 1000L
        // Finished 20 days ago, past the 15-day limit, and built by VistoriaEnvioTest with media
        // rows and files.
        val antiga = envio.vistoriaPreparada(9).apply { dataFinalizacao = Date(System.currentTimeMillis() - 20 * dia) }
        // Finished 5 days ago, inside the limit, so it must survive the load.
        val recente = vistoriaNaLista().apply { dataFinalizacao = Date(System.currentTimeMillis() - 5 * dia) }
        // edit writes the changed end dates back to the table.
        dao.edit(antiga); dao.edit(recente)
        val midias = DatabaseModule_ProvideDAOVistoriaMidiaFactory.provideDAOVistoriaMidia(
            module, DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app))
        val arquivos = midias.getAllByVistoria(antiga.id).map { File(it.caminho) }
        // The files must exist first; otherwise their absence afterwards would prove nothing.
        assertTrue(arquivos.isNotEmpty() && arquivos.all { it.exists() })

        // Only building the screen: loading the list alone must remove the old vistoria, its media
        // rows and its files.
        Robolectric.buildActivity(ActivityListaVistorias::class.java).setup()
        assertNull(dao.getById(antiga.id))
        assertTrue(midias.getAllByVistoria(antiga.id).isEmpty())
        assertTrue(arquivos.none { it.exists() })
        assertNotNull(dao.getById(recente.id))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
