package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.persistence.DAOOrdemServico
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityCadastrarOrdemServico
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityListaOs
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.InicioDeVistoria
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import java.time.Duration
import java.util.Date

/**
 * J20 tab "OS". First: "Buscar" finds no open service order for the vehicle (seed OS 901 of XYZ9K87 is finalizada),
 * so the list opens the registration; the order registered there is stored for the vistoria and shown in the tab.
 */
@RunWith(RobolectricTestRunner::class)
class VistoriaOsFragmentTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        InicioDeVistoria.preparar(app)
    }

    @After
    fun tearDown() = server.stop()

    private val session get() = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)

    /** A vistoria as the start (J17) leaves it (row, folder, vehicle data row), opened on its OS tab. */
    private fun abaOs(placa: String, chassi: String, modalidade: Int): Triple<Vistoria, ActivityVistoria, View> {
        val vistoria = Vistoria().apply {
            this.placa = placa; this.chassi = chassi; codModalidade = modalidade; dataInicio = Date()
            vistoriadorDocumento = DispositivoAtivado.CPF; codEmpresa = DispositivoAtivado.EMPRESA; permiteEditar = true
        }
        vistoria.id = DAOVistoria(session).insert(vistoria)
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria))
        DAOVistoriaDadosVeiculo(session).insert(VistoriaDadosVeiculo().apply {
            codVistoria = vistoria.id; codigoConsultaSP = 1L; this.placa = placa; this.chassi = chassi
            dataExpiracaoConsulta = "/Date(${System.currentTimeMillis() + 3_600_000})/"
        })
        return abaOs(Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id))
    }

    /** ActivityVistoria opened with the intent, on its OS tab. */
    private fun abaOs(intent: Intent): Triple<Vistoria, ActivityVistoria, View> {
        val vistoria = DAOVistoria(session).getById(intent.getLongExtra("codVistoria", -1))
        val activity = Robolectric.buildActivity(ActivityVistoria::class.java, intent).setup().get()
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(vistoria, activity, activity.supportFragmentManager.fragments.first { it is VistoriaOsFragment }.requireView())
    }

    @Test
    fun semOsAbertaABuscaLevaAoCadastroQueGravaAOrdemDeServico() {
        val (vistoria, activity, aba) = abaOs("XYZ9K87", "9BD11122233344455", 1)
        aba.findViewById<View>(R.id.btnBuscar).performClick()
        val busca = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityListaOs::class.java.name, busca.intent.component!!.className)

        // The list finds no open order and, after its notice, opens the registration.
        val lista = Robolectric.buildActivity(ActivityListaOs::class.java, busca.intent).setup().get()
        assertTrue(DispositivoAtivado.aguardar { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); shadowOf(lista).peekNextStartedActivityForResult() != null })
        val pedido = shadowOf(lista).nextStartedActivityForResult
        assertEquals(ActivityCadastrarOrdemServico::class.java.name, pedido.intent.component!!.className)

        val cadastro = Robolectric.buildActivity(ActivityCadastrarOrdemServico::class.java, pedido.intent).setup().get()
        assertFalse("a new order offers Cancelar", cadastro.findViewById<View>(R.id.btnCancelar).isShown)
        val servico = cadastro.findViewById<Spinner>(R.id.spinnerServico)
        val cliente = cadastro.findViewById<Spinner>(R.id.spinnerCliente)
        assertTrue(DispositivoAtivado.aguardar { (servico.adapter?.count ?: 0) > 1 && (cliente.adapter?.count ?: 0) > 1 })
        servico.setSelection(2)
        cliente.setSelection(2) // "Parceiro despachante", after "Selecionar" and "Balcão"
        cadastro.findViewById<EditText>(R.id.editValor).setText("21000")
        DispositivoAtivado.tocar(cadastro.findViewById<View>(R.id.btnCadastrar))
        assertTrue("registration did not finish", DispositivoAtivado.aguardar { cadastro.isFinishing })

        val os = DAOOrdemServico(session).all.single { it.codVistoria == vistoria.id }.ordemServicoItem
        assertEquals("XYZ9K87", os.placa)
        assertEquals(2, os.servico!!.codServico)
        assertEquals(210.0, os.valor, 0.001)
        assertEquals(1, os.situacao.codSituacao)

        // Result 1 closes the list as well, and the tab shows the new order.
        shadowOf(lista).receiveResult(pedido.intent, shadowOf(cadastro).resultCode, shadowOf(cadastro).resultIntent)
        assertTrue(lista.isFinishing)
        shadowOf(activity).receiveResult(busca.intent, shadowOf(lista).resultCode, shadowOf(lista).resultIntent)
        assertEquals("#" + os.codOrdemServicoSp, aba.findViewById<TextView>(R.id.txtCodOs).text.toString())
        assertEquals("Parceiro despachante", aba.findViewById<TextView>(R.id.txtCliente).text.toString())
    }

    /**
     * A Treinamento vistoria (modality 15, the training key the start screen makes itself, the seed's training
     * vehicle TRN5E15) started from the start screen, whose vehicle has four orders at the backend: the list keeps the open and
     * the awaiting-return ones of value 0 (not the cancelled one, nor the open one with a value); the order picked is
     * stored from its details, and cancelling it from the edit screen deletes the row and cancels it at the backend.
     */
    @Test
    fun osAbertaEscolhidaNaListaEDepoisCancelada() {
        val (vistoria, activity, aba) = abaOs(InicioDeVistoria.iniciar(InicioDeVistoria.formulario(app, 1, 1, null, "TRN5E15", "")))
        assertTrue(vistoria.chaveDetran.startsWith("MOCK-"))
        // J19: the Treinamento badge moves the consultation countdown to its left, still on the screen
        val contador = activity.findViewById<TextView>(R.id.txt_timer)
        assertTrue(contador.text.isNotEmpty() && contador.x >= 0 && contador.x + contador.width <= activity.window.decorView.width)
        aba.findViewById<View>(R.id.btnBuscar).performClick()
        val busca = shadowOf(activity).nextStartedActivityForResult
        val lista = Robolectric.buildActivity(ActivityListaOs::class.java, busca.intent).setup().get()
        val itens = lista.findViewById<RecyclerView>(R.id.listView)
        assertTrue(DispositivoAtivado.aguardar { shadowOf(Looper.getMainLooper()).idle(); (itens.adapter?.itemCount ?: 0) > 0 })
        itens.measure(0, 0); itens.layout(0, 0, 1080, 1920)
        assertEquals(listOf("902", "903"), itens.children.map { it.findViewById<TextView>(R.id.txtNumero).text.toString() }.toList())
        itens.getChildAt(0).findViewById<View>(R.id.btnSelecionar).performClick()
        assertTrue("details not stored", DispositivoAtivado.aguardar { lista.isFinishing })
        val os = DAOOrdemServico(session).all.single { it.codVistoria == vistoria.id }.ordemServicoItem
        assertEquals(902, os.codOrdemServicoSp)
        assertEquals("Aberta", os.situacao.nome)
        assertEquals(1, os.servico!!.codServico)

        shadowOf(activity).receiveResult(busca.intent, shadowOf(lista).resultCode, shadowOf(lista).resultIntent)
        DispositivoAtivado.tocar(aba.findViewById<View>(R.id.btnEditar))
        val edicao = shadowOf(activity).nextStartedActivityForResult
        val cadastro = Robolectric.buildActivity(ActivityCadastrarOrdemServico::class.java, edicao.intent).setup().get()
        assertTrue(DispositivoAtivado.aguardar { shadowOf(Looper.getMainLooper()).idle(); cadastro.findViewById<EditText>(R.id.editValor).text.isNotEmpty() })
        DispositivoAtivado.tocar(cadastro.findViewById<View>(R.id.btnCancelar))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue("cancel did not finish", DispositivoAtivado.aguardar { cadastro.isFinishing })
        assertTrue(DAOOrdemServico(session).all.none { it.codVistoria == vistoria.id })
        val ordens = server.store().javaClass.getDeclaredField("ordens").apply { isAccessible = true }.get(server.store()) as Map<*, *>
        assertEquals("Cancelada", (ordens[902L] as JsonObject).getAsJsonObject("Situacao").get("Nome").asString)
        shadowOf(activity).receiveResult(edicao.intent, shadowOf(cadastro).resultCode, shadowOf(cadastro).resultIntent)
        assertEquals("N/A", aba.findViewById<TextView>(R.id.txtCodOs).text.toString())
        // the cancelled order's client and service leave the tab with it
        assertTrue(listOf(R.id.txtCliente, R.id.txtServico).none { aba.findViewById<View>(it).isShown })
    }

    /**
     * A Treinamento vistoria: "Cadastrar" in the list, with nothing chosen, registers a new order twice; the second
     * time the vistoria already has the first one stored, and the new one replaces it.
     */
    @Test
    fun novaOsNumaVistoriaQueJaTemUmaSubstituiAGravada() {
        val (vistoria, activity, aba) = abaOs(InicioDeVistoria.iniciar(InicioDeVistoria.formulario(app, 1, 1, null, "TRN5E15", "")))
        val gravadas = (1..2).map {
            aba.findViewById<View>(R.id.btnBuscar).performClick()
            val lista = Robolectric.buildActivity(ActivityListaOs::class.java, shadowOf(activity).nextStartedActivityForResult.intent).setup().get()
            assertTrue(DispositivoAtivado.aguardar { (lista.findViewById<RecyclerView>(R.id.listView).adapter?.itemCount ?: 0) > 0 })
            DispositivoAtivado.tocar(lista.findViewById<View>(R.id.btnCaDadastrar))
            val cadastro = Robolectric.buildActivity(ActivityCadastrarOrdemServico::class.java, shadowOf(lista).nextStartedActivityForResult.intent).setup().get()
            assertTrue(DispositivoAtivado.aguardar { (cadastro.findViewById<Spinner>(R.id.spinnerServico).adapter?.count ?: 0) > 1 })
            DispositivoAtivado.tocar(cadastro.findViewById<View>(R.id.btnCadastrar))
            assertTrue("registration did not finish", DispositivoAtivado.aguardar { cadastro.isFinishing })
            DAOOrdemServico(session).all.single { it.codVistoria == vistoria.id }.ordemServicoItem.codOrdemServicoSp
        }
        assertNotEquals(gravadas[0], gravadas[1])
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
