package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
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
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.time.Duration
import java.util.Date

/**
 * J20 tab "OS": "Buscar" finds no open service order for the vehicle (seed OS 901 of XYZ9K87 is finalizada),
 * so the list opens the registration; the order registered there is stored for the vistoria and shown in the tab.
 */
@RunWith(RobolectricTestRunner::class)
class VistoriaOsFragmentTest {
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
    fun semOsAbertaABuscaLevaAoCadastroQueGravaAOrdemDeServico() {
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val vistoria = Vistoria().apply {
            placa = "XYZ9K87"; chassi = "9BD11122233344455"; codModalidade = 1; dataInicio = Date()
            vistoriadorDocumento = DispositivoAtivado.CPF; codEmpresa = DispositivoAtivado.EMPRESA; permiteEditar = true
        }
        vistoria.id = DAOVistoria(session).insert(vistoria)
        // As the start (J17) leaves it: the vistoria's folder and its vehicle data row.
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria))
        DAOVistoriaDadosVeiculo(session).insert(VistoriaDadosVeiculo().apply {
            codVistoria = vistoria.id; codigoConsultaSP = 1L; placa = vistoria.placa; chassi = vistoria.chassi
            dataExpiracaoConsulta = "/Date(${System.currentTimeMillis() + 3_600_000})/"
        })

        val activity = Robolectric.buildActivity(ActivityVistoria::class.java,
            Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id)).setup().get()
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        val aba = activity.supportFragmentManager.fragments.first { it is VistoriaOsFragment }.requireView()
        aba.findViewById<android.view.View>(R.id.btnBuscar).performClick()
        val busca = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ActivityListaOs::class.java.name, busca.intent.component!!.className)

        // The list finds no open order and, after its notice, opens the registration.
        val lista = Robolectric.buildActivity(ActivityListaOs::class.java, busca.intent).setup().get()
        assertTrue(DispositivoAtivado.aguardar { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); shadowOf(lista).peekNextStartedActivityForResult() != null })
        val pedido = shadowOf(lista).nextStartedActivityForResult
        assertEquals(ActivityCadastrarOrdemServico::class.java.name, pedido.intent.component!!.className)

        val cadastro = Robolectric.buildActivity(ActivityCadastrarOrdemServico::class.java, pedido.intent).setup().get()
        val servico = cadastro.findViewById<Spinner>(R.id.spinnerServico)
        val cliente = cadastro.findViewById<Spinner>(R.id.spinnerCliente)
        assertTrue(DispositivoAtivado.aguardar { (servico.adapter?.count ?: 0) > 1 && (cliente.adapter?.count ?: 0) > 1 })
        servico.setSelection(2)
        cliente.setSelection(1)
        cadastro.findViewById<EditText>(R.id.editValor).setText("21000")
        cadastro.findViewById<android.view.View>(R.id.btnCadastrar).performClick()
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
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
