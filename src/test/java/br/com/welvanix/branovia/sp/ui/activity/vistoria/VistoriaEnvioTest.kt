/*
 * Robolectric tests that drive the vistoria screens against a BackendServer on loopback and the
 * app's own database. Each test gets a fresh backend plus activated, logged-in preferences from
 * setUp. It then builds a vistoria with vistoriaPreparada, which validates a key, looks up the
 * vehicle, posts the vistoria at the backend and stores the resulting rows through the app's DAOs.
 * From there it opens a screen with iniciar or abrirAba, and seguirPara moves from screen to
 * screen by building each next activity from the intent the current one started. Assertions read
 * rows back through a new DAO session, so they see what the app wrote. The keystore replacement is
 * installed once, before any test in the class runs.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.test.core.app.ApplicationProvider
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaChecklist
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaChecklistFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaMidiaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.abas.Volta360
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaRetificar
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.InicioDeVistoria
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.media.VideoDecodingStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/**
 * J25 checklist tab, J26 remarks tab, J28 send (with J29 follow-up to the laudo), J30 damage analysis and
 * J31 cancelling (from the home list),
 * behind the activation check: the preferences an activated, logged-in device leaves, the backend stand-in
 * on loopback, and a vistoria the earlier jobs left (its Detran key and UGC code taken at the backend).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the 360° walk-around's frames are read for their colours
@Config(shadows = [VideoDecodingStandIn::class])
class VistoriaEnvioTest {
    /**
     * The backend this test talks to, started in setUp; a test that restarts the backend assigns
     * the new one here so tearDown stops the live instance.
     */
    internal lateinit var server: BackendServer
    /**
     * A getter, so every use asks ApplicationProvider for the current test's application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Passed by hand to the generated DatabaseModule factory functions, which are called directly
     * instead of through a dependency graph.
     */
    private val module = DatabaseModule()
    /**
     * Created on first use; JUnit builds a new test instance for each test method, so every test
     * gets its own session for inserts and edits.
     */
    private val session by lazy { DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app) }
    /**
     * Writes made through this DAO share the lazy session above; reads meant to check the app's
     * writes go through novaSessao instead.
     */
    private val daoVistoria by lazy { DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, session) }

    /**
     * Runs before every test, so no backend data or preference state carries over from a previous
     * test.
     */
    @Before
    fun setUp() {
        // The server is assigned before the preferences are written, so the helpers that call the
        // backend (chamar) find it set.
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
    }

    /**
     * Stops whichever server the field holds at the end, including one a test started again
     * mid-run.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * Approving every checklist condition must end with at least one item stored as marked in the
     * vistoria's checklist row.
     */
    @Test
    fun j25MarcarCondicoesGravaOChecklist() {
        // Without photos only the OS row is added, which is enough for the checklist tab.
        val vistoria = vistoriaPreparada(9, fotos = false)
        val activity = abrirAba(vistoria, 3)
        DispositivoAtivado.tocar(activity.findViewById<Button>(R.id.btnAprovarTodos))
        // The stored JSON is polled through a fresh session, so the assertion fails if the app
        // never writes the approval to the database.
        assertTrue(DispositivoAtivado.aguardar { checklistJson(vistoria).contains("\"Marcado\":true") })
    }

    /**
     * Tapping an item's name toggles the visibility of its conditions: shown after one tap, hidden
     * after the next.
     */
    @Test
    fun j25ToqueNoNomeAbreEFechaAsCondicoes() {
        // The vistoria only needs its checklist row here; photos play no part in expanding items.
        val vistoria = vistoriaPreparada(9, fotos = false)
        val activity = abrirAba(vistoria, 3)
        // the first item of the first group, and the first of its conditions
        fun linha() = activity.findViewById<RecyclerView>(R.id.recyclerViewItens).findViewHolderForAdapterPosition(0)!!.itemView
        // isShown is true only when the view and all its ancestors are visible, and the null-safe
        // comparison treats a missing view as not on screen.
        fun condicaoNaTela() = linha().findViewById<View>(R.id.textView)?.isShown == true
        // The row at adapter position 0 must be bound before linha() is used, since linha()
        // asserts non-null with !!.
        assertTrue(DispositivoAtivado.aguardar { activity.findViewById<RecyclerView>(R.id.recyclerViewItens)?.findViewHolderForAdapterPosition(0) != null })
        assertFalse(condicaoNaTela())
        DispositivoAtivado.tocar(linha().findViewById(R.id.txtNome))
        // Both directions are checked, so a name tap that only opens, or only closes, fails one of
        // the two assertions.
        assertTrue(DispositivoAtivado.quadros(activity.window.decorView) { condicaoNaTela() })
        DispositivoAtivado.tocar(linha().findViewById(R.id.txtNome))
        assertTrue(DispositivoAtivado.quadros(activity.window.decorView) { !condicaoNaTela() })
    }

    /**
     * Picking a standard remark fills the remarks field, and Editar saves that text as the
     * Descricao of the JSON stored in the vistoria's observacao.
     */
    @Test
    fun j26ObservacaoPadronizadaGravadaNaVistoria() {
        // Tab 4 of the vistoria pager holds the remarks field and the standard-remark spinner.
        val vistoria = vistoriaPreparada(9, fotos = false)
        val activity = abrirAba(vistoria, 4)
        val spinner = activity.findViewById<Spinner>(R.id.spinnerObservacaoPadronizada)
        // The spinner's entries arrive asynchronously, so the test waits for a non-empty adapter
        // before selecting position 0.
        assertTrue(DispositivoAtivado.aguardar { (spinner.adapter?.count ?: 0) > 0 })
        // the user picks the first standard remark; the OS tab beside it has a btnEditar too
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner.selectedView, 0, 0)
        // Climbing from the spinner to the nearest ancestor that contains a btnEditar picks the
        // remarks tab's own button, not one found by searching the whole activity.
        val aba = generateSequence(spinner.parent as android.view.View) { it.parent as? android.view.View }
            .first { it.findViewById<Button>(R.id.btnEditar) != null }
        // The Editar button must already be enabled once a remark has been picked.
        assertTrue(aba.findViewById<Button>(R.id.btnEditar).isEnabled)
        aba.findViewById<Button>(R.id.btnEditar).performClick()
        // The saved remark is a JSON object, so parsing it also checks its format; a plain string
        // here would make asJsonObject throw.
        val salva = JsonParser.parseString(lida(vistoria).observacao).asJsonObject
        assertEquals(aba.findViewById<EditText>(R.id.etObservacao).text.toString(), salva.get("Descricao").asString)
        // Checked separately, because the equality above would also pass if both the field and the
        // stored value were empty.
        assertTrue(salva.get("Descricao").asString.isNotEmpty())
    }

    /** J26: a typed remark holds at most the 250 characters its counter counts, and so does the vistoria. */
    @Test
    fun j26ObservacaoDigitadaGuardaAte250Caracteres() {
        // Appending 251 characters into a field the app caps at 250 leaves exactly 250, and
        // choosing a standard remark afterwards adds nothing to a full field.
        val vistoria = vistoriaPreparada(9, fotos = false)
        val activity = abrirAba(vistoria, 4)
        val campo = activity.findViewById<EditText>(R.id.etObservacao)
        DispositivoAtivado.tocar(campo)
        // append goes through the EditText's input filters, the same path typed text takes, so any
        // length cap on the field applies here.
        campo.append("a".repeat(251))
        val spinner = activity.findViewById<Spinner>(R.id.spinnerObservacaoPadronizada)
        assertTrue(DispositivoAtivado.aguardar { (spinner.adapter?.count ?: 0) > 0 })
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner.selectedView, 0, 0)
        // Editar saves the field; a full one gets nothing appended
        DispositivoAtivado.tocar((campo.parent as View).findViewById<Button>(R.id.btnEditar))
        // Expected value: 251 appended minus the one over the cap gives 250 'a's, with no standard
        // remark text added.
        assertEquals("a".repeat(250), JsonParser.parseString(lida(vistoria).observacao).asJsonObject.get("Descricao").asString)
    }

    /**
     * The send is refused first for the open checklist and then, once the checklist is approved,
     * for uncaptured media; the vistoria never leaves INICIANDO_ENVIO.
     */
    @Test
    fun j27EnvioRecusadoComChecklistEmAbertoEMidiaNaoCapturada() {
        // fotos = false leaves no captured media, so the rows added below are the only media the
        // vistoria has.
        val vistoria = vistoriaPreparada(9, fotos = false)
        // the media rows a started vistoria holds (VistoriaUseCase.salvar), none captured yet
        val consulta = Converter.deserializeDadosVeiculoConsultarVeiculoResponse(chamar("api/DadosVeiculo/ConsultarVeiculo",
            JsonObject().apply { addProperty("CodigoVistoriaChave", vistoria.codVistoriaChave) }))
        // Each media row comes from the lookup's midias list through gerarVistoriaMidia, with no
        // file behind it.
        val daoMidia = DatabaseModule_ProvideDAOVistoriaMidiaFactory.provideDAOVistoriaMidia(module, session)
        // These rows give the send check something to find missing once the checklist is complete.
        consulta.midias!!.forEach { daoMidia.insert(VistoriaUtil.gerarVistoriaMidia(it, vistoria)) }
        // Tab 5 is the send tab that carries btnEnviar.
        val activity = abrirAba(vistoria, 5)
        // Taps send and idles the main looper so any refusal dialog is shown, then returns that
        // dialog's message text, or null if no dialog exists.
        fun enviar(): String? {
            DispositivoAtivado.tocar(activity.findViewById<Button>(R.id.btnEnviar))
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()
        }
        // The checklist check comes first: with media also missing, only the checklist message
        // appears.
        assertEquals("Checklist deve ser totalmente preenchido para realizar o envio da vistoria.", enviar())

        // The pager is moved in code to the checklist tab and then back to send, all without
        // leaving this activity.
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        DispositivoAtivado.tocar(activity.findViewById<Button>(R.id.btnAprovarTodos))
        assertTrue(DispositivoAtivado.aguardar { checklistJson(vistoria).contains("\"Marcado\":true") })
        activity.findViewById<ViewPager>(R.id.view_pager).currentItem = 5
        shadowOf(Looper.getMainLooper()).idle()
        // With the checklist done, the next refusal comes from the media check, so the checks run
        // in a fixed order.
        assertEquals("Todas as mídias obrigatórias devem ser capturadas para realizar o envio da vistoria.", enviar())
        // nothing goes on to the facial recognition or the send
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // INICIANDO_ENVIO is the status vistoriaPreparada stored, so the refused attempts did not
        // advance the send.
        assertEquals(VistoriaEnvioStepsEnum.INICIANDO_ENVIO.value, lida(vistoria).statusEnvio)
    }

    /**
     * A backend outage during the media upload leaves the vistoria at ENVIAR_MIDIAS, and a retry
     * after restart sends only the media not yet at the UGC.
     */
    @Test
    fun j28BackendForaNoEnvioDasMidiasRetomaDaEtapa() {
        // With the default fotos = true, every required media has a file and a row with enviadoUgc
        // false.
        val vistoria = vistoriaPreparada(9)
        // Opening the send screen starts the send directly, without going through the vistoria
        // tabs.
        val tela = iniciar(ActivityVistoriaEnvio::class.java, vistoria.id)
        // the backend goes down once the first media is at the UGC
        assertTrue(DispositivoAtivado.aguardar { midias(vistoria).count { it.enviadoUgc == true } == 1 })
        // The port is kept so the restarted backend listens where the app already points.
        val porta = server.port()
        server.stop()
        // The retry button becoming visible is the screen's signal that the step failed.
        assertTrue(DispositivoAtivado.aguardar { tela.findViewById<Button>(R.id.btnTentarNovamente).isVisible })
        assertEquals(VistoriaEnvioStepsEnum.ENVIAR_MIDIAS.value, lida(vistoria).statusEnvio)

        // back with the same state; "tentar novamente" resumes at the media
        server = BackendServer.start(porta, server.store())
        // The restarted server keeps the earlier store and is assigned to the field, so tearDown
        // stops it.
        tela.findViewById<Button>(R.id.btnTentarNovamente).performClick()
        // The send must run on until the vistoria-created screen opens after the media step is
        // resumed.
        seguirPara(tela, ActivityVistoriaCriada::class.java)
        // each media reached the UGC once: the one sent before the failure was not sent again
        @Suppress("UNCHECKED_CAST")
        val noBackend = (server.store().javaClass.getDeclaredField("midias").apply { isAccessible = true }
            .get(server.store()) as Map<Long, JsonObject>).values
            .filter { it.get("CodInspecaoMovel").asLong == vistoria.codInspecaoMovelUGC.toLong() }.map { it.get("CodigoMidia").asInt }
        // The store's private midias map is read by reflection and filtered by this vistoria's UGC
        // code; sorting both lists makes the order of sending irrelevant, while counts must still
        // match.
        assertEquals(midias(vistoria).map { it.codigoMidia }.sorted(), noBackend.sorted())
    }

    /**
     * A vistoria edited after an earlier attempt is posted again when the send screen is opened
     * with reenviar, and the send still reaches the created screen.
     */
    @Test
    fun j28ReenvioDepoisDeEditarPostaDeNovoESegue() {
        // One earlier attempt, a send a minute ago and an edit now, so the last edit is later than
        // the last send.
        val vistoria = vistoriaPreparada(9).apply {
            tentativasEnvio = 1; dataEnvio = Date(System.currentTimeMillis() - 60_000); dataUltimaEdicao = Date()
        }
        // Saved before the screen opens, since the send screen reads the vistoria from the
        // database by its id.
        daoVistoria.edit(vistoria)
        // as the send tab opens it after an earlier attempt (VistoriaEnvioFragment.goToEnvio)
        val tela = Robolectric.buildActivity(ActivityVistoriaEnvio::class.java, Intent(app, ActivityVistoriaEnvio::class.java)
            .putExtra("codVistoria", vistoria.id).putExtra("reenviar", true)).setup().get()
        // The re-send counts as passed only if the created screen opens within seguirPara's time
        // limit.
        seguirPara(tela, ActivityVistoriaCriada::class.java)
    }

    /**
     * A rejected audit hides Continuar, and both Cancelar and Retificar open their screens with
     * the vistoria's data; cancelling then reaches the backend.
     */
    @Test
    fun j29AuditoriaRejeitadaOfereceRetificarECancela() {
        // seed key 810: audited and rejected at the Detran (chassi divergent)
        val vistoria = Vistoria().apply {
            codModalidade = 9; nomeModalidade = "Zero KM"; tipoModalidadeDescricao = "Identificação Veicular"; tipoVistoria = 15
            codVistoriaChave = 810; codInspecaoMovelUGC = 812; codigoInspecaoDetran = 813; chaveDetran = "A1B2-C3D4-0000-0003"
            placa = "QRS4T56"; chassi = "9BWZZZ377VT004250"; renavam = "11223344556"; codEmpresa = DispositivoAtivado.EMPRESA
            loginUsuario = DispositivoAtivado.CPF; vistoriadorDocumento = DispositivoAtivado.CPF; dataInicio = Date()
            // The stored status puts the vistoria straight at the audit wait, with one earlier
            // attempt.
            statusEnvio = VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA.value; tentativasEnvio = 1; retificada = false
        }
        // iniciar reads vistoria.id right after this, so the insert must leave the id on the
        // object.
        daoVistoria.insert(vistoria)
        var tela: Activity = iniciar(ActivityVistoriaAguardandoAuditoria::class.java, vistoria.id)
        // Asking for the situation moves the vistoria to the audit result screen.
        tela.findViewById<Button>(R.id.btnConsultarSituacao).performClick()
        tela = seguirPara(tela, ActivityVistoriaAuditoria::class.java)
        // AUDITORIA_REALIZADA confirms the status was written before the audit result screen
        // opened.
        assertEquals(VistoriaEnvioStepsEnum.AUDITORIA_REALIZADA.value, lida(vistoria).statusEnvio)
        assertEquals("Dados do veículo divergentes do Detran", tela.findViewById<TextView>(R.id.txtMotivo).text.toString())
        // A rejected audit offers no way to go on with the send.
        assertFalse(tela.findViewById<Button>(R.id.btnContinuar).isVisible)

        // Cancelar is tried first: nextStartedActivity removes its intent, so the next read
        // returns only what Retificar starts.
        tela.findViewById<Button>(R.id.btnCancelar).performClick()
        val cancelar = shadowOf(tela).nextStartedActivity
        assertEquals(ActivityVistoriaCancelar::class.java.name, cancelar.component!!.className)
        // The extra tells the cancel screen that the cancellation follows a rejected audit.
        assertTrue(cancelar.getBooleanExtra("rejeitadaAuditoria", false))
        tela.findViewById<Button>(R.id.btnRetificar).performClick()
        val retificar = shadowOf(tela).nextStartedActivity
        assertEquals(ActivityVistoriaRetificar::class.java.name, retificar.component!!.className)
        // The rectify screen gets the vistoria as a JSON string under this extra name, keyed back
        // to the seed key.
        val dados = JsonParser.parseString(retificar.getStringExtra("vistoriaBuscarVistoriaParaRetificacaoReponse")).asJsonObject
        assertEquals(810, dados.get("CodigoVistoriaChave").asInt)
        // Retificar also finishes the audit screen, while Cancelar is only checked for the screen
        // it starts.
        assertTrue(tela.isFinishing)

        // cancelling it: a reason, and the backend takes it
        val cancelamento = Robolectric.buildActivity(ActivityVistoriaCancelar::class.java, cancelar).setup().get()
        cancelamento.findViewById<Spinner>(R.id.spinnerMotivo).setSelection(6) // "Solicitação do cliente"
        DispositivoAtivado.tocar(cancelamento.findViewById<Button>(R.id.btnConfirmar))
        // The cancellation is complete once the stored status reads VISTORIA_CANCELADA.
        assertTrue(DispositivoAtivado.aguardar { lida(vistoria).statusEnvio == VistoriaEnvioStepsEnum.VISTORIA_CANCELADA.value })
    }

    /**
     * A full send from UGC to Detran, through the audit to the issued report, whose PDF download
     * starts an activity for the application/pdf type.
     */
    @Test
    fun j28EnviaAteOLaudoEJ29BaixaOPdf() {
        val vistoria = vistoriaPreparada(9)
        // The send starts as soon as this screen is built.
        var tela: Activity = iniciar(ActivityVistoriaEnvio::class.java, vistoria.id)
        // UGC part and Detran registration: media pendentes -> ActivityVistoriaCriada
        tela = seguirPara(tela, ActivityVistoriaCriada::class.java)
        // the Detran's verdict on the registered vistoria (checklist with nothing marked against it)
        val situacao = tela.findViewById<TextView>(R.id.txtSituacao)
        // The Detran's verdict is loaded after the screen opens, so the label is polled until it
        // reads Aprovada.
        assertTrue(DispositivoAtivado.aguardar { situacao.text.toString() == "Aprovada" })
        DispositivoAtivado.tocar(tela.findViewById<Button>(R.id.btnContinuar))
        tela = seguirPara(tela, ActivityVistoriaEnvio::class.java)
        // Detran media, their validation and the audit
        tela = seguirPara(tela, ActivityVistoriaAguardandoAuditoria::class.java)
        // the user asks for the audit's situation until it is done
        for (i in 1..15) {
            // Each pass asks for the situation once and then, for up to 2 s, idles the main looper
            // every 50 ms until a screen is started; 15 passes bound the wait at about 30 s.
            tela.findViewById<Button>(R.id.btnConsultarSituacao).performClick()
            val t = System.currentTimeMillis() + 2_000
            while (System.currentTimeMillis() < t && shadowOf(tela).peekNextStartedActivity() == null) {
                shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50)
            }
            // peek does not remove the intent, so seguirPara below still finds it.
            if (shadowOf(tela).peekNextStartedActivity() != null) break
        }
        tela = seguirPara(tela, ActivityVistoriaAuditoria::class.java)
        tela.findViewById<Button>(R.id.btnContinuar).performClick()
        tela = seguirPara(tela, ActivityVistoriaLaudoEmitido::class.java)
        // The issued status is written by the time the report screen opens.
        assertEquals(VistoriaEnvioStepsEnum.VISTORIA_EMITIDA.value, lida(vistoria).statusEnvio)

        tela.findViewById<Button>(R.id.btnDownload).performClick()
        assertTrue(DispositivoAtivado.aguardar { shadowOf(tela).peekNextStartedActivity() != null })
        // Taking the intent with nextStartedActivity removes it; its MIME type shows the download
        // hands the file to a PDF handler.
        assertEquals("application/pdf", shadowOf(tela).nextStartedActivity.type)
    }

    /**
     * Modality 14 started from the start screen (J17), its OS, photos and damage data as J19-J21 leave them, its 360° video recorded
     * on the media tab (J21), the checklist approved (J25), sent from the "Envio" tab after the face check: the damage
     * analysis, its approval, then the Detran registration.
     */
    @Test
    fun j30Modalidade14PassaPelaAnaliseDeAvaria() {
        // The start screen's setup and form are run first, so this vistoria is created as J17
        // creates it and not by vistoriaPreparada.
        InicioDeVistoria.preparar(app)
        val inicio = InicioDeVistoria.iniciar(InicioDeVistoria.formulario(app, 3, 1, "A1B2-C3D4-0000-0001", "ABC1D23", "01234567890"))
        // The vistoria is read by the codVistoria extra of the intent the start returned; a
        // missing extra gives -1 and no row.
        val vistoria = daoVistoria.getById(inicio.getLongExtra("codVistoria", -1))
        // videos = false stores only the photos, since the 360° video is recorded through the
        // media tab below.
        osEMidias(vistoria, JsonParser.parseString(chamar("api/DadosVeiculo/ConsultarVeiculo",
            JsonObject().apply { addProperty("CodigoVistoriaChave", vistoria.codVistoriaChave) })).asJsonObject, videos = false)
        // the damage data as the classification screen leaves them (VistoriaDadosVeiculoFragmentTest): the insurer
        val dadosVeiculo = DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory.provideDAOVistoriaDadosVeiculo(module, session)
        dadosVeiculo.edit(dadosVeiculo.getById(vistoria.id!!.toInt()).apply { // by its vistoria
            seguradoraClassificacaoDanos = "Seguradora Exemplo"; codSeguradoraClassificacaoDanos = 1; cnpjClassificacaoDanos = "44555666000199"
        })
        // Created before the activity, so it is ready when the capture screen's intent is handed
        // to it.
        val volta = Volta360(app)
        // The vistoria screen is opened with the same intent the start produced.
        val activity = Robolectric.buildActivity(ActivityVistoria::class.java, inicio).setup().get()
        val abas = activity.findViewById<ViewPager>(R.id.view_pager)
        // Tab 2 lists the media to capture.
        abas.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        // Each position is scrolled into view and bound before its row is read; firstNotNullOf
        // throws if no row's identification contains "Vídeo 360".
        val linha = (0 until lista.adapter!!.itemCount).firstNotNullOf { i ->
            lista.scrollToPosition(i)
            assertTrue(DispositivoAtivado.quadros(lista.rootView) { lista.findViewHolderForAdapterPosition(i) != null })
            lista.findViewHolderForAdapterPosition(i)!!.itemView
                .takeIf { it.findViewById<TextView>(R.id.txtIdentificacao).text.contains("Vídeo 360") }
        }
        // count() drains the sequence, so the next nextStartedActivityForResult returns only what
        // the capture button starts.
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.count() // the screens started before it
        DispositivoAtivado.tocar(linha.findViewById(R.id.btnImgCapturar))
        // The recorder gets the capture intent and records for 10 seconds.
        volta.gravar(activity, shadowOf(activity).nextStartedActivityForResult.intent, segundos = 10) // its minimum length
        // single also fails if the vistoria holds no row, or more than one row, for media code 40.
        assertNotNull(midias(vistoria).single { it.codigoMidia == 40 }.thumbnail)

        abas.currentItem = 3
        shadowOf(Looper.getMainLooper()).idle()
        // Same checklist approval as J25, needed before the send is accepted.
        DispositivoAtivado.tocar(activity.findViewById<Button>(R.id.btnAprovarTodos))
        assertTrue(DispositivoAtivado.aguardar { checklistJson(vistoria).contains("\"Marcado\":true") })
        abas.currentItem = 5
        shadowOf(Looper.getMainLooper()).idle()
        // the photos' IA checks passed (J21), written where the app reads them
        val ia = activity.servicoIaUseCase
        // Only photos that already have an IA row are updated; mapNotNull skips the rest.
        midias(vistoria).mapNotNull { ia.getByFoto(it) }.forEach { ia.edit(it.apply { status = StatusServicoIaEnum.Confere.value }) }
        // Clears earlier started intents again, so seguirPara only sees what the send and the face
        // check start.
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.count()
        DispositivoAtivado.tocar(activity.findViewById<Button>(R.id.btnEnviar))
        shadowOf(Looper.getMainLooper()).idle()
        val erro = ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text
        // A missing or empty dialog message means the send was not refused.
        assertTrue("refused: $erro", erro.isNullOrEmpty()) // nothing missing
        // The face check is answered as matching, which lets the activity go on to the send
        // screen.
        InicioDeVistoria.rostoConfere(app, activity)
        var tela: Activity = seguirPara(activity, ActivityVistoriaEnvio::class.java)
        tela = seguirPara(tela, ActivityAnaliseConsultar::class.java)
        Thread.sleep(3_500) // Prazos.SegundosAnaliseAvaria
        DispositivoAtivado.tocar(tela.findViewById<Button>(R.id.btnConsultar))
        // The analysis result screen opens only after the consult button is tapped, once the wait
        // above has passed.
        tela = seguirPara(tela, ActivityAnaliseResultado::class.java)
        // approved: the send resumes at the Detran registration
        DispositivoAtivado.tocar(tela.findViewById<Button>(R.id.btnContinuar))
        // Continuar returns to the send screen, which goes on to the Detran registration and the
        // created screen.
        tela = seguirPara(tela, ActivityVistoriaEnvio::class.java)
        seguirPara(tela, ActivityVistoriaCriada::class.java)
    }

    /**
     * A refused damage analysis opens only the analysis error screen and leaves the status at
     * ENVIAR_ANALISE_AVARIA; once the key is accepted again, Tentar novamente sends the analysis
     * and moves on to the consult screen.
     */
    @Test
    fun j30AnaliseRecusadaAbreSoATelaDeErroETentarNovamenteSegue() {
        // Modality 14 takes the damage-analysis step during the send.
        val vistoria = vistoriaPreparada(14)
        @Suppress("UNCHECKED_CAST") // the key cancelled at the portal meanwhile: CadastrarAnaliseAvaria refuses it
        val chave = (server.store().javaClass.getDeclaredField("chaves").apply { isAccessible = true }.get(server.store())
            as Map<Long, JsonObject>).getValue(vistoria.codVistoriaChave)
        // The key's original Situacao is kept so it can be restored for the retry.
        val situacao = chave.get("Situacao")
        chave.addProperty("Situacao", 5)
        val tela = iniciar(ActivityVistoriaEnvio::class.java, vistoria.id)
        // The send runs from the screen's start, so the test waits for the first screen it opens.
        assertTrue(DispositivoAtivado.aguardar { shadowOf(tela).peekNextStartedActivity() != null })
        // A further 2 s with the looper idled lets any other screen start before the list is
        // taken.
        Thread.sleep(2_000); shadowOf(Looper.getMainLooper()).idle()
        // Every started intent is drained, so the assertion below fails if any screen besides the
        // error screen opened.
        val abertas = generateSequence { shadowOf(tela).nextStartedActivity }.toList()
        assertEquals(listOf(ActivityAnaliseEnvioErro::class.java.name), abertas.map { it.component!!.className })
        // The failure leaves the vistoria at the analysis step, where the retry resumes.
        assertEquals(VistoriaEnvioStepsEnum.ENVIAR_ANALISE_AVARIA.value, lida(vistoria).statusEnvio)

        // the portal accepts it again: "Tentar novamente" sends the analysis and waits for it
        chave.add("Situacao", situacao)
        // The error screen is built from the captured intent, so it carries the same extras.
        val erro = Robolectric.buildActivity(ActivityAnaliseEnvioErro::class.java, abertas.single()).setup().get()
        DispositivoAtivado.tocar(erro.findViewById<Button>(R.id.btnTentarNovamente))
        // The retry goes back through the send screen and on to the analysis consult.
        seguirPara(seguirPara(erro, ActivityVistoriaEnvio::class.java), ActivityAnaliseConsultar::class.java)
    }

    /**
     * From the home list, a regular vistoria goes through the cancel screen and the backend, while
     * a Treinamento one is deleted on the device after a confirmation dialog.
     */
    @Test
    fun j31CancelaPelaListaEExcluiOTreinamento() {
        val vistoria = vistoriaPreparada(9, fotos = false)
        // The training vistoria is only stored locally, with no key or UGC code.
        val treino = Vistoria().apply {
            codModalidade = ModalidadeEnum.TREINAMENTO_SEGURANCA.value; placa = "TRE1N00"; dataInicio = Date()
            loginUsuario = DispositivoAtivado.CPF; vistoriadorDocumento = DispositivoAtivado.CPF
        }
        daoVistoria.insert(treino)
        RuntimeEnvironment.setQualifiers("+h800dp") // a phone screen tall enough for both rows
        val lista = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup().get()
        // Finds the list row whose identification text equals the plate and taps its cancel/delete
        // button; first throws if that row is not laid out.
        fun excluir(placa: String) = lista.findViewById<RecyclerView>(R.id.listViewVistorias).children
            .first { it.findViewById<TextView>(R.id.txtIdentificacao).text == placa }
            .findViewById<View>(R.id.btnCancelarExcluir).performClick()

        // any modality but Treinamento: the cancel screen, a reason, the backend
        excluir("ABC1D23")
        // The list screen starts the cancel screen for the regular vistoria.
        val tela = seguirPara(lista, ActivityVistoriaCancelar::class.java)
        tela.findViewById<Spinner>(R.id.spinnerMotivo).setSelection(6) // "Solicitação do cliente"
        DispositivoAtivado.tocar(tela.findViewById<Button>(R.id.btnConfirmar))
        assertTrue(DispositivoAtivado.aguardar { lida(vistoria).statusEnvio == VistoriaEnvioStepsEnum.VISTORIA_CANCELADA.value })
        // Cancelling also stamps the finish date.
        assertNotNull(lida(vistoria).dataFinalizacao)
        @Suppress("UNCHECKED_CAST")
        val chaves = server.store().javaClass.getDeclaredField("chaves").apply { isAccessible = true }
            .get(server.store()) as Map<Long, JsonObject>
        // The backend's private key map, read by reflection, must hold the chosen reason for this
        // vistoria's key.
        assertEquals("Solicitação do cliente", chaves[vistoria.codVistoriaChave]!!.get("MotivoCancelamento").asString)

        // Treinamento: deleted on the device after the confirmation
        excluir("TRE1N00")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A deleted row reads back as null through a fresh session.
        assertTrue(DispositivoAtivado.aguardar { lida(treino) == null })
    }

    // ---- what the earlier jobs leave ----

    /** A key validated and posted at the backend (J19-J20), with its rows stored through the app's DAOs. */
    internal fun vistoriaPreparada(modalidade: Int, fotos: Boolean = true): Vistoria {
        // Vehicle data shared by every prepared vistoria: the same key, plate, chassi and renavam,
        // with only the modality varying.
        val veiculo = JsonObject().apply {
            addProperty("ChaveDetran", "A1B2-C3D4-0000-0001"); addProperty("Placa", "ABC1D23")
            addProperty("Chassi", "9BWSU19F08B302158"); addProperty("Renavam", "01234567890")
            addProperty("CodigoModalidade", modalidade); addProperty("CodigoCertificado", 0)
        }
        // Validating the key at the backend returns the CodigoVistoriaChave the later calls and
        // rows use.
        val chave = JsonParser.parseString(chamar("api/Vistoria/ValidarChaveDetran", veiculo)).asJsonObject
        val codChave = chave.get("CodigoVistoriaChave").asLong
        // The vehicle lookup's raw body is kept both as a string, for the Converter, and parsed as
        // JSON below.
        val dados = chamar("api/DadosVeiculo/ConsultarVeiculo", JsonObject().apply { addProperty("CodigoVistoriaChave", codChave) })
        val consulta = JsonParser.parseString(dados).asJsonObject
        val post = JsonObject().apply {
            addProperty("CodVistoriaChave", codChave); addProperty("Placa", "ABC1D23")
            addProperty("Chassi", "9BWSU19F08B302158"); addProperty("CodTipoInspecaoMovel", modalidade)
        }
        // The post's body is read as the UGC inspection code; toInt throws if the body is not a
        // plain number.
        val codUgc = chamar("api/Vistoria/Post", post).toInt()

        val vistoria = Vistoria().apply {
            codModalidade = modalidade; codVistoriaChave = codChave; codInspecaoMovelUGC = codUgc
            // The Detran lookup code comes from the Consulta object of the vehicle lookup.
            codConsultaDetran = consulta.getAsJsonObject("Consulta").get("CodigoConsultaSP").asLong
            chaveDetran = "A1B2-C3D4-0000-0001"; placa = "ABC1D23"; chassi = "9BWSU19F08B302158"; renavam = "01234567890"
            loginUsuario = DispositivoAtivado.CPF; vistoriadorDocumento = DispositivoAtivado.CPF
            codEmpresa = DispositivoAtivado.EMPRESA; dataInicio = Date(); permiteEditar = true
            // The send starts from INICIANDO_ENVIO with no earlier attempts.
            statusEnvio = VistoriaEnvioStepsEnum.INICIANDO_ENVIO.value; tentativasEnvio = 0; retificada = false
        }
        // Inserted before the dependent rows, since those take vistoria.id.
        daoVistoria.insert(vistoria)
        DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory.provideDAOVistoriaDadosVeiculo(module, session)
            .insert(VistoriaUtil.gerarVistoriaDadosVeiculo(Converter.deserializeDadosVeiculoConsultarVeiculoResponse(dados), vistoria))
        // The checklist row stores the lookup's Grupos array as JSON text, with the checklist type
        // from the same object.
        DatabaseModule_ProvideDAOVistoriaChecklistFactory.provideDAOVistoriaChecklist(module, session).insert(
            VistoriaChecklist().apply {
                idVistoria = vistoria.id
                checklistJson = consulta.getAsJsonObject("Checklist").get("Grupos").toString()
                codigoTipo = consulta.getAsJsonObject("Checklist").get("CodigoTipoChecklist").asInt
            })
        // Ends by storing the OS and, with fotos, the captured media.
        return osEMidias(vistoria, consulta, fotos)
    }

    /**
     * The OS chosen (J20) and, with [fotos], the media captured (J21) for [vistoria], whose lookup is [consulta]; the
     * videos too with [videos].
     */
    private fun osEMidias(vistoria: Vistoria, consulta: JsonObject, fotos: Boolean = true, videos: Boolean = true): Vistoria {
        // the service order the vistoria was opened for (seed OS 900 of this plate)
        val os = chamar("api/OrdemServico/BuscarOSDetalhada", JsonObject().apply { addProperty("CodOrdemServicoSp", 900) })
        // The OS row is linked by vistoria.id and holds the deserialized BuscarOSDetalhada
        // response.
        br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOOrdemServicoFactory.provideDAOOrdemServico(module, session)
            .insert(br.com.welvanix.branovia.sp.data.local.db.dto.OrdemServico(vistoria.id,
                Converter.deserializarBuscarOrdemServicoDetalhadoResponse(os), null, null, null))
        // Without fotos the vistoria keeps only its OS, as the checklist and remarks tests need.
        if (!fotos) return vistoria

        // The media the modality asks for; each photo written encrypted as the app writes its captures.
        val daoMidia = DatabaseModule_ProvideDAOVistoriaMidiaFactory.provideDAOVistoriaMidia(module, session)
        // Only media with a minimum count above zero are required, so only those are written.
        for (m in consulta.getAsJsonArray("Midias").map { it.asJsonObject }.filter { it.get("QuantidadeMinima").asInt > 0 }) {
            // TipoMidia Id 1 marks a photo, and the row's tipoMidia is set to 1 or 2 from this
            // flag.
            val foto = m.getAsJsonObject("TipoMidia").get("Id").asInt == 1
            if (!foto && !videos) continue
            // Photos get a real JPEG, while videos get 2048 bytes where byte i is i.toByte(),
            // which repeats the 256 byte values eight times.
            val bytes = if (foto) jpeg() else ByteArray(2048) { it.toByte() }
            // Files go under filesDir/vistoria_<id>/<CodigoMidia>.jpg or .mp4.
            val arquivo = File(app.filesDir, "vistoria_${vistoria.id}/${m.get("CodigoMidia").asInt}.${if (foto) "jpg" else "mp4"}")
            arquivo.parentFile!!.mkdirs()
            // The file is written through the app's own private save, with capture date, location,
            // IP and key, so the app can read it back.
            FileHelper.savePrivate(app, arquivo.absolutePath, bytes, Date(), LocationResult(-23.55, -46.63, 5f),
                "127.0.0.1", DispositivoAtivado.CHAVE)
            // the row the start stored for it, if any (VistoriaUseCase.salvar)
            val linha = daoMidia.getAllByVistoria(vistoria.id!!).firstOrNull { it.codigoMidia == m.get("CodigoMidia").asInt }
            (linha ?: VistoriaMidia()).apply {
                codVistoria = vistoria.id; codigoMidia = m.get("CodigoMidia").asInt; tipoMidia = if (foto) 1 else 2
                nome = m.get("Nome").asString; amostra = 1; quantidadeMinima = 1; padrao = false
                caminho = arquivo.absolutePath
                hash = Sha256Helper.getSha256Hash(FileHelper.getByte(app, arquivo.absolutePath)) // as stored, with its EXIF
                // Photos point their edited copy at the same file and hash and use the raw JPEG
                // bytes as the thumbnail.
                if (foto) { caminhoEditada = arquivo.absolutePath; hashEditada = hash; thumbnail = bytes }
                dataRegistro = Date(); latitude = "-23.55"; longitude = "-46.63"; ip = "127.0.0.1"
                // Neither flag is set, so the send step treats every media as still to upload to
                // UGC and Detran.
                enviadoUgc = false; enviadoDetran = false; codFonteCapturaImagem = 0
            }.let { if (linha == null) daoMidia.insert(it) else daoMidia.edit(it) }
        }
        return vistoria
    }

    /**
     * A solid 320×240 RGB(120, 130, 140) bitmap compressed as JPEG at quality 90.
     */
    private fun jpeg(): ByteArray {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(120, 130, 140)) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    /**
     * Every backend call goes to the server currently held in the field, including one restarted
     * mid-test.
     */
    private fun chamar(path: String, body: JsonObject) = DispositivoAtivado.chamar(server, path, body)

    /** Rows read back through a fresh session, so nothing cached in this test's session is seen. */
    private fun novaSessao() = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app)

    /**
     * getById may return null, which J31 relies on once the training vistoria is deleted.
     */
    private fun lida(vistoria: Vistoria) =
        DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, novaSessao()).getById(vistoria.id)

    /**
     * All media rows are loaded and filtered in memory by vistoria id.
     */
    private fun midias(vistoria: Vistoria) = DatabaseModule_ProvideDAOVistoriaMidiaFactory
        .provideDAOVistoriaMidia(module, novaSessao()).all.filter { it.codVistoria == vistoria.id }

    /**
     * first throws if the vistoria has no checklist row, as with one prepared without the lookup.
     */
    private fun checklistJson(vistoria: Vistoria) = DatabaseModule_ProvideDAOVistoriaChecklistFactory
        .provideDAOVistoriaChecklist(module, novaSessao()).all.first { it.idVistoria == vistoria.id }.checklistJson

    /**
     * Opens the vistoria screen and moves its pager to the given tab index, then idles the main
     * looper so the tab's fragment is attached before it is used.
     */
    internal fun abrirAba(vistoria: Vistoria, aba: Int): Activity {
        val activity = iniciar(ActivityVistoria::class.java, vistoria.id)
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = aba
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Builds the screen through its whole lifecycle with the vistoria id as codVistoria, the extra
     * these screens read.
     */
    private fun <T : Activity> iniciar(tela: Class<T>, codVistoria: Long): T =
        Robolectric.buildActivity(tela, Intent(app, tela).putExtra("codVistoria", codVistoria)).setup().get()

    /** Waits for the screen the current one opens and starts it with the same intent. */
    private fun seguirPara(atual: Activity, proxima: Class<out Activity>, limite: Long = 20_000): Activity {
        // Each pass waits for any started activity and removes it; intents for other screens are
        // dropped and the loop continues until the limit, 20 s by default.
        var intent: Intent? = null
        val fim = System.currentTimeMillis() + limite
        while (System.currentTimeMillis() < fim && intent == null) {
            DispositivoAtivado.aguardar { shadowOf(atual).peekNextStartedActivity() != null }
            intent = shadowOf(atual).nextStartedActivity?.takeIf { it.component?.className == proxima.name }
        }
        // On failure the message lists every vistoria's send status and send error, read through a
        // fresh session.
        assertNotNull("${proxima.simpleName} not opened from ${atual.javaClass.simpleName}: " +
            DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, novaSessao()).all
                .joinToString { "${it.statusEnvio} ${it.erroEnvioVistoriaMovel}" }, intent)
        // The next screen is built from the very intent that was started, so it gets the same
        // extras.
        return Robolectric.buildActivity(proxima, intent).setup().get()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
