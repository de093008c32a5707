/*
 * Robolectric tests for the "Dados veículo" tab of a vistoria, each driving the tab's editor
 * screen by hand and then reading back what it stored. The damage-classification test starts a
 * vistoria through InicioDeVistoria, opens the editor from the tab, fills it, saves it and checks
 * the vehicle data row. The lookup test fills the search fields, picks spinner entries, saves, and
 * then passes the editor's result back to the tab to check the labels it shows. A
 * VistoriaEnvioTest instance supplies setup, teardown, the opened tab and the prepared vistoria.
 * Every database read uses a new session from sessao().
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarClassificacaoDanos
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarConsultaBin
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.VistoriaEnvioTest
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.InicioDeVistoria
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn

/** J19a tab "Dados veículo": editing the damage classification data, and editing the vehicle lookup. */
@RunWith(RobolectricTestRunner::class)
class VistoriaDadosVeiculoFragmentTest {
    /**
     * Helper test instance whose setUp and tearDown this class runs, so its abrirAba and
     * vistoriaPreparada work against prepared state.
     */
    private val envio = VistoriaEnvioTest()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Builds a new session on each call, so reads see what the screens saved through their own
     * sessions.
     */
    private fun sessao() = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)

    @Before
    fun setUp() = envio.setUp()

    @After
    fun tearDown() = envio.tearDown()

    /** Modality 14 started from the start screen (key, plate and Renavam of the seed vehicle), then its damage data. */
    @Test
    fun classificacaoDeDanosGravaSeguradoraBoatEEnchente() {
        InicioDeVistoria.preparar(app)
        // The returned intent carries the new vistoria's id as "codVistoria"; the next line's -1
        // default only applies if that extra is missing.
        val inicio = InicioDeVistoria.iniciar(InicioDeVistoria.formulario(app, 3, 1, "A1B2-C3D4-0000-0001", "ABC1D23", "01234567890"))
        val vistoria = DAOVistoria(sessao()).getById(inicio.getLongExtra("codVistoria", -1))
        assertEquals(14, vistoria.codModalidade)
        val aba = envio.abrirAba(vistoria, 0)
        aba.findViewById<View>(R.id.btnEditarDadosParaClassificacaoDanos).performClick()
        val tela = abrir(aba, ActivityEditarClassificacaoDanos::class.java)
        val seguradoras = tela.findViewById<Spinner>(R.id.spinnerSeguradora)
        // The spinner fills asynchronously; more than one entry means the insurers arrived, so
        // position 1 in the next line is the first insurer after "Selecionar".
        assertTrue(DispositivoAtivado.aguardar { (seguradoras.adapter?.count ?: 0) > 1 }) // "Selecionar" + the insurers
        escolher(seguradoras, 1)
        tela.findViewById<EditText>(R.id.etBatalhao).setText("1º BPM")
        tela.findViewById<EditText>(R.id.etBoat).setText("BO-2025-0042")
        tela.findViewById<EditText>(R.id.etObservacao).setText("Porta dianteira amassada")
        tela.findViewById<CheckBox>(R.id.checkBoxVeiculoEnchente).isChecked = true
        DispositivoAtivado.tocar(tela.findViewById<View>(R.id.btnSalvar))
        // A successful save finishes the editor; the row is read only after that.
        assertTrue(tela.isFinishing)

        // The vehicle data row is looked up by the vistoria's id as an Int, while DAOVistoria
        // takes the Long.
        val dados = DAOVistoriaDadosVeiculo(sessao()).getById(vistoria.id!!.toInt())
        assertEquals("Seguradora Exemplo", dados.seguradoraClassificacaoDanos)
        assertEquals("44555666000199", dados.cnpjClassificacaoDanos)
        assertEquals("1º BPM", dados.batalhaoClassificacaoDanos)
        assertEquals("BO-2025-0042", dados.numeroBOATClassificacaoDanos)
        assertEquals("Porta dianteira amassada", dados.observacaoClassificacaoDanos)
        assertEquals(true, dados.enchenteClassificacaoDanos)
        // Saving the classification also stamps the vistoria's last-edit date.
        assertNotNull(DAOVistoria(sessao()).getById(vistoria.id!!).dataUltimaEdicao)
    }

    @Test
    fun editarConsultaGravaMarcaModeloMunicipioECorEAAbaMostra() {
        val vistoria = preparada(9)
        val aba = envio.abrirAba(vistoria, 0)
        aba.findViewById<View>(R.id.btnEditarConsulta).performClick()
        // peek leaves the intent queued for abrir to take; it is kept so the editor's result can
        // be delivered against it later in this test.
        val pedido = shadowOf(aba).peekNextStartedActivityForResult().intent
        val tela = abrir(aba, ActivityEditarConsultaBin::class.java)
        // The editor's fields are taken from the content view's first child in layout order, so
        // the indices below follow that order.
        val campos = (tela.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).children.toList()
        val spinners = campos.filterIsInstance<Spinner>() // marca/modelo, município, categoria, combustível, cor, espécie
        val partes = campos.filterIsInstance<EditText>()
        val botoes = campos.filterIsInstance<Button>() // Buscar, Buscar, Salvar
        // Each search text followed by its Buscar button fills the matching spinner.
        partes[0].setText("hatch"); botoes[0].performClick()
        partes[1].setText("campinas"); botoes[1].performClick()
        // Waits until every spinner has at least one entry before choosing.
        assertTrue(DispositivoAtivado.aguardar { spinners.all { (it.adapter?.count ?: 0) > 0 } })
        escolher(spinners[0], 0) // "MARCA/MODELO HATCH 1.0"
        escolher(spinners[1], 0) // "Campinas"
        // Index 4 is the colour spinner in the order noted on the spinners line.
        escolher(spinners[4], 2) // "Preta"
        botoes[2].performClick()
        assertTrue(tela.isFinishing)

        val dados = DAOVistoriaDadosVeiculo(sessao()).getById(vistoria.id!!.toInt())
        assertEquals(205002, dados.marcaModeloId)
        assertEquals(3509502, dados.municipioCodigo)
        assertEquals(13, dados.corId)
        assertEquals("Preta", dados.corDescricao)
        // Hands the editor's result code and intent to the tab, which then refreshes its
        // brand/model and municipality labels.
        shadowOf(aba).receiveResult(pedido, shadowOf(tela).resultCode, shadowOf(tela).resultIntent)
        assertEquals("MARCA/MODELO HATCH 1.0", aba.findViewById<TextView>(R.id.txtMarcaModelo).text.toString())
        assertEquals("Campinas", aba.findViewById<TextView>(R.id.txtMunicipio).text.toString())
    }

    /** VistoriaEnvioTest's vistoria with the driver's CPF the start (J17) stores (empty when the modality asks none). */
    private fun preparada(modalidade: Int): Vistoria {
        val vistoria = envio.vistoriaPreparada(modalidade, fotos = false)
        vistoria.cpfCondutor = ""
        // Persists the cleared CPF so the tab reads the stored value.
        DAOVistoria(sessao()).edit(vistoria)
        return vistoria
    }

    private fun escolher(spinner: Spinner, posicao: Int) {
        spinner.setSelection(posicao)
        // Runs pending main-looper work so the spinner's selection listener fires before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the tab starts for a result, started with its intent. */
    private fun <T : Activity> abrir(aba: Activity, tela: Class<T>): T {
        // Takes the intent off the queue, so each click that starts a screen is matched by one
        // abrir call.
        val pedido = shadowOf(aba).nextStartedActivityForResult.intent
        assertEquals(tela.name, pedido.component!!.className)
        // setup drives the screen through create, start and resume with the tab's intent.
        return Robolectric.buildActivity(tela, pedido).setup().get()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
