package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.app.Application
import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.view.qrCode.ActivityQrCode
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOOrdemServicoFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOServicoIAFactory
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaChecklistFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaMidiaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.ChavesNoBackend
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File

/**
 * J17 (start a vistoria) and J18 (retificação), each from ActivityVistoriaIniciarSelecao, behind the
 * activation check: an activated, logged-in device whose facial enrolment is done, GPS on, the backend
 * stand-in on loopback (seed Detran keys A1B2-C3D4-0000-0001, and -0002 issued earlier).
 */
@RunWith(RobolectricTestRunner::class)
class VistoriaIniciarTest {
    /**
     * Replaced in every setUp, so each test talks to its own server, and tearDown stops that one.
     */
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val module = DatabaseModule()
    /**
     * Lazy: nothing touches the database until a test first asks for a DAO, which is after
     * preparar has waited for the seed modalities.
     */
    private val session by lazy { DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app) }

    /**
     * Order matters: the backend must be up before preparar, because preparar logs in and updates
     * the device and waits for modalities to appear.
     */
    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        InicioDeVistoria.preparar(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun j17IniciarVistoriaGravaAsLinhasEAbreAVistoria() {
        // The first seed key, typed with its dashes, with the form's modality and vehicle as
        // formulario below fixes them.
        val tela = formulario("A1B2-C3D4-0000-0001")
        tela.findViewById<EditText>(R.id.etCpfCondutor).setText("52998224725") // the driver's, which the Detran does not hold
        leitorQrPeloIcone(tela)
        // A missing extra yields -1, which finds no vistoria, so the asserts that follow fail
        // instead of passing on stale rows.
        val codVistoria = InicioDeVistoria.iniciar(tela).getLongExtra("codVistoria", -1)
        val vistoria = DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, session).getById(codVistoria)
        assertEquals("A1B2-C3D4-0000-0001", vistoria.chaveDetran)
        assertTrue(vistoria.codInspecaoMovelUGC!! > 0)
        // Counts only the media rows of this vistoria, so rows left by other vistorias in the same
        // database do not change the expected 8.
        assertEquals(8, DatabaseModule_ProvideDAOVistoriaMidiaFactory.provideDAOVistoriaMidia(module, session).all.count { it.codVistoria == codVistoria })
        assertEquals("9BWSU19F08B302158", DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory
            .provideDAOVistoriaDadosVeiculo(module, session).all.single { it.codVistoria == codVistoria }.chassi)
        assertTrue(DatabaseModule_ProvideDAOVistoriaChecklistFactory.provideDAOVistoriaChecklist(module, session)
            .all.single { it.idVistoria == codVistoria }.checklistJson.contains("Gravação do chassi"))
    }

    @Test
    fun j17MovimentoPendenteDaChaveECanceladoAoConfirmar() {
        // Registers an open movement for the key at the backend and keeps the record, whose
        // Situacao is read again after the cancel.
        val pendente = ChavesNoBackend.aberta(server, "A1B2-C3D4-0000-0001", DispositivoAtivado.EMPRESA)
        val tela = formulario("A1B2-C3D4-0000-0001")
        DispositivoAtivado.tocar(tela.findViewById<View>(R.id.btnConsultar))
        assertTrue("not asked to cancel", DispositivoAtivado.aguardar {
            // The dialog is found by its text among all shown dialogs, because other dialogs may
            // also be showing.
            ShadowDialog.getShownDialogs().any { it.isShowing && DispositivoAtivado.temTexto(it.window!!.decorView, "Há movimentos em aberto para a chave Detran.") }
        })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The vistoria only opens after the pending movement is cancelled, so reaching it shows
        // the confirm went through.
        InicioDeVistoria.vistoriaAberta(tela)
        // 5 is the Situacao the backend record must end with.
        assertEquals(5, pendente.get("Situacao").asInt) // cancelled at the backend
    }

    /** Leaving the face check with no result does not free the form: the error closes the screen. */
    @Test
    fun j17SemReconhecimentoFacialOFormularioFecha() {
        val tela = InicioDeVistoria.abrirDaSelecao(R.id.btnIniciarVistoria, ActivityVistoriaIniciar::class.java)
        // Answers the face check the screen starts on creation with RESULT_CANCELED and no data,
        // where rostoConfere would answer 1 with a score.
        shadowOf(tela).receiveResult(shadowOf(tela).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialogo = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(DispositivoAtivado.temTexto(dialogo.window!!.decorView, app.getString(R.string.msg_erro_reconhecimento_iniciar_vistoria)))
        dialogo.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Pressing the dialog's positive button is what finishes the screen.
        assertTrue(tela.isFinishing)
    }

    @Test
    fun j17ChaveDetranVaziaERecusada() {
        // An empty key is typed, which formulario accepts because only a null key skips the field.
        val tela = formulario("")
        DispositivoAtivado.tocar(tela.findViewById<View>(R.id.btnConsultar))
        assertTrue("no error dialog", DispositivoAtivado.aguardar {
            ShadowDialog.getShownDialogs().any { it.isShowing && DispositivoAtivado.temTexto(it.window!!.decorView, "Chave do Detran é obrigatória.") }
        })
        // Drains every started activity; generateSequence stops at the first null, so an
        // ActivityVistoria started at any point in the queue is caught.
        assertTrue(generateSequence { shadowOf(tela).nextStartedActivity }.none { it.component?.className == ActivityVistoria::class.java.name })
    }

    @Test
    fun j18RetificacaoReabreAVistoriaEmitida() {
        val busca = InicioDeVistoria.abrirDaSelecao(R.id.btnRetificar, ActivityVistoriaBuscarRetificacao::class.java)
        leitorQrPeloIcone(busca)
        // Typed without dashes; the stored vistoria holds the dashed form checked below.
        busca.findViewById<EditText>(R.id.etChaveDetran).setText("A1B2C3D400000002")
        busca.findViewById<View>(R.id.btnBuscar).performClick()
        val placa = busca.findViewById<TextView>(R.id.txtPlaca)
        // The search is done once the plate of the issued vistoria shows up in the result.
        assertTrue("vistoria not found", DispositivoAtivado.aguardar { placa.text.toString() == "XYZ9K87" })
        busca.findViewById<View>(R.id.btnSelecionar).performClick()
        val intent = shadowOf(busca).nextStartedActivity
        assertEquals(ActivityVistoriaRetificar::class.java.name, intent.component!!.className)

        val tela = Robolectric.buildActivity(ActivityVistoriaRetificar::class.java, intent).setup().get()
        // ActivityVistoriaRetificar also starts a face check on creation, answered here the same
        // way as on the start form.
        InicioDeVistoria.rostoConfere(app, tela)
        // The fields come locked from the issued vistoria; the vehicle types load before the user consults.
        val tipoVeiculo = tela.findViewById<Spinner>(R.id.spinnerTipoVeiculo)
        // Waits until the vehicle types hold more than one entry and the consult button is shown,
        // so iniciar does not press it too early.
        assertTrue(DispositivoAtivado.aguardar { (tipoVeiculo.adapter?.count ?: 0) > 1 && tela.findViewById<View>(R.id.btnConsultar).isShown })
        assertEquals("XYZ9K87", tela.findViewById<EditText>(R.id.etPlaca).text.toString())
        val codVistoria = InicioDeVistoria.iniciar(tela).getLongExtra("codVistoria", -1)
        val vistoria = DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, session).getById(codVistoria)
        assertTrue(vistoria.retificada == true)
        assertEquals("A1B2-C3D4-0000-0002", vistoria.chaveDetran)
        // Its earlier photos come back: each downloaded (api/Midia/Binario) and stored, with its IA result.
        val midias = DatabaseModule_ProvideDAOVistoriaMidiaFactory.provideDAOVistoriaMidia(module, session).all
            .filter { it.codVistoria == codVistoria && it.retificacao != null }
        // Order and content both count: the five media codes, listed in the order the DAO returns
        // them.
        assertEquals(listOf(11, 30, 31, 1, 9), midias.map { it.codigoMidia })
        assertTrue(midias.all { File(it.caminho).length() > 0 && it.thumbnail != null })
        // Five IA rows for this vistoria, each with the Confere status.
        assertEquals(List(5) { StatusServicoIaEnum.Confere.value }, DatabaseModule_ProvideDAOServicoIAFactory
            .provideDAOServicoIA(module, session).buscarPorCodVistoria(codVistoria).map { it.status })
        // The issued vistoria's service order is stored with it.
        assertEquals(901, DatabaseModule_ProvideDAOOrdemServicoFactory.provideDAOOrdemServico(module, session)
            .all.single { it.codVistoria == codVistoria }.ordemServicoItem.codOrdemServicoSp)
    }

    @Test
    fun j18BuscaSemVistoriaEscondeOResultadoAnterior() {
        // A first search with the issued key shows a result; a second with a key the backend does
        // not hold must clear it.
        val busca = InicioDeVistoria.abrirDaSelecao(R.id.btnRetificar, ActivityVistoriaBuscarRetificacao::class.java)
        val chave = busca.findViewById<EditText>(R.id.etChaveDetran)
        chave.setText("A1B2C3D400000002")
        DispositivoAtivado.tocar(busca.findViewById(R.id.btnBuscar))
        val selecionar = busca.findViewById<View>(R.id.btnSelecionar)
        // Waiting for the select button is what shows the first search found its vistoria.
        assertTrue("vistoria not found", DispositivoAtivado.aguardar { selecionar.isShown })
        // the search field folds away into its summary; the app bar's subtitle opens it again
        DispositivoAtivado.tocar(busca.findViewById(R.id.containerSubTitle))
        // Same field view as before the fold; the tap on the subtitle made it editable again.
        chave.setText("A1B2C3D400000009")
        DispositivoAtivado.tocar(busca.findViewById(R.id.btnBuscar))
        // The failed search is reported by a toast, not a dialog.
        assertTrue("no error", DispositivoAtivado.aguardar { ShadowToast.shownToastCount() > 0 })
        // Both the plate and the select button of the earlier result must be hidden after the
        // failed search.
        assertTrue(listOf(R.id.txtPlaca, R.id.btnSelecionar).none { busca.findViewById<View>(it).isShown })
    }

    /** The start form, modality "Transferência" (Identificação) and the seed vehicle typed. */
    private fun formulario(chaveDetran: String) = InicioDeVistoria.formulario(app, 2, 1, chaveDetran, "ABC1D23", "01234567890")

    /** A tap on the QR icon at the end of the Detran key field opens the scanner. */
    private fun leitorQrPeloIcone(tela: Activity) {
        // Runs pending main-looper work so the field has been laid out before its width and
        // padding are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val campo = tela.findViewById<EditText>(R.id.etChaveDetran)
        // The horizontal middle of the right padding, where the QR icon sits: with right 400 and
        // totalPaddingRight 60, x is 400 - 30 = 370.
        val x = campo.right - campo.totalPaddingRight / 2f
        for (acao in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the same point, half the field's height down, so the field sees a
            // complete tap on its icon.
            campo.dispatchTouchEvent(MotionEvent.obtain(0, 0, acao, x, campo.height / 2f, 0))
        }
        // Stops at the first ActivityQrCode found, or at the end of the started activities.
        assertTrue(generateSequence { shadowOf(tela).nextStartedActivity }.any { it.component?.className == ActivityQrCode::class.java.name })
    }


    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
