package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.camerax.view.qrCode.ActivityQrCode
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOModalidadeFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOOrdemServicoFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaChecklistFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOVistoriaMidiaFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.ui.activity.ActivitySplashTest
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
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/**
 * J17 (start a vistoria) and J18 (retificação), each from ActivityVistoriaIniciarSelecao, behind the
 * activation check: an activated, logged-in device whose facial enrolment is done, GPS on, the backend
 * stand-in on loopback (seed Detran keys A1B2-C3D4-0000-0001, and -0002 issued earlier).
 */
@RunWith(RobolectricTestRunner::class)
class VistoriaIniciarTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val module = DatabaseModule()
    private val session by lazy { DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app) }

    @Before
    fun setUp() {
        ActivitySplashTest.grantAll()
        server = DispositivoAtivado.backend()
        val prefs = DispositivoAtivado.preferencias(app)
        val edit = prefs.edit()
        for (q in listOf("current", "last")) {
            edit.putString("latitude_$q", "-23.5505").putString("longitude_$q", "-46.6333")
                .putString("status_geo_$q", "ATIVADO").putString("accuracy_$q", "5")
        }
        edit.commit()
        DispositivoAtivado.logado(app)
        // What the facial enrolment leaves: the dlib model, the user's photo and thumbnail, the document with its metadata.
        File(CadastroPathUtil.getModelPath()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        for (arquivo in listOf(CadastroPathUtil.getUserImagePath(app), CadastroPathUtil.getUserImageMiniPath(app), CadastroPathUtil.getDocumentPath(app))) {
            FileHelper.savePrivate(app, arquivo, jpeg(), Date(), LocationResult(-23.5505, -46.6333, 5f), "127.0.0.1", DispositivoAtivado.CHAVE)
        }
        DispositivoAtivado.atualizado(app)
        val modalidades = DatabaseModule_ProvideDAOModalidadeFactory.provideDAOModalidade(module, session)
        assertTrue(DispositivoAtivado.aguardar { modalidades.all.isNotEmpty() })
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun j17IniciarVistoriaGravaAsLinhasEAbreAVistoria() {
        val tela = formulario("A1B2-C3D4-0000-0001")
        leitorQrPeloIcone(tela)
        tela.findViewById<View>(R.id.btnConsultar).performClick()

        val codVistoria = vistoriaAberta(tela)
        val vistoria = DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, session).getById(codVistoria)
        assertEquals("A1B2-C3D4-0000-0001", vistoria.chaveDetran)
        assertTrue(vistoria.codInspecaoMovelUGC!! > 0)
        assertEquals(7, DatabaseModule_ProvideDAOVistoriaMidiaFactory.provideDAOVistoriaMidia(module, session).all.count { it.codVistoria == codVistoria })
        assertEquals("9BWSU19F08B302158", DatabaseModule_ProvideDAOVistoriaDadosVeiculoFactory
            .provideDAOVistoriaDadosVeiculo(module, session).all.single { it.codVistoria == codVistoria }.chassi)
        assertTrue(DatabaseModule_ProvideDAOVistoriaChecklistFactory.provideDAOVistoriaChecklist(module, session)
            .all.single { it.idVistoria == codVistoria }.checklistJson.contains("Gravação do chassi"))
    }

    @Test
    fun j17ChaveDetranVaziaERecusada() {
        val tela = formulario("")
        tela.findViewById<View>(R.id.btnConsultar).performClick()
        assertTrue("no error dialog", DispositivoAtivado.aguardar {
            ShadowDialog.getShownDialogs().any { it.isShowing && temTexto(it.window!!.decorView, "Chave do Detran é obrigatória.") }
        })
        assertTrue(generateSequence { shadowOf(tela).nextStartedActivity }.none { it.component?.className == ActivityVistoria::class.java.name })
    }

    @Test
    fun j18RetificacaoReabreAVistoriaEmitida() {
        val busca = abrirDaSelecao(R.id.btnRetificar, ActivityVistoriaBuscarRetificacao::class.java)
        leitorQrPeloIcone(busca)
        busca.findViewById<EditText>(R.id.etChaveDetran).setText("A1B2C3D400000002")
        busca.findViewById<View>(R.id.btnBuscar).performClick()
        val placa = busca.findViewById<TextView>(R.id.txtPlaca)
        assertTrue("vistoria not found", DispositivoAtivado.aguardar { placa.text.toString() == "XYZ9K87" })
        busca.findViewById<View>(R.id.btnSelecionar).performClick()
        val intent = shadowOf(busca).nextStartedActivity
        assertEquals(ActivityVistoriaRetificar::class.java.name, intent.component!!.className)

        val tela = Robolectric.buildActivity(ActivityVistoriaRetificar::class.java, intent).setup().get()
        rostoConfere(tela)
        // The fields come locked from the issued vistoria; the vehicle types load before the user consults.
        val tipoVeiculo = tela.findViewById<Spinner>(R.id.spinnerTipoVeiculo)
        assertTrue(DispositivoAtivado.aguardar { (tipoVeiculo.adapter?.count ?: 0) > 1 && tela.findViewById<View>(R.id.btnConsultar).isShown })
        assertEquals("XYZ9K87", tela.findViewById<EditText>(R.id.etPlaca).text.toString())
        tela.findViewById<View>(R.id.btnConsultar).performClick()

        val codVistoria = vistoriaAberta(tela)
        val vistoria = DatabaseModule_ProvideDAOVistoriaFactory.provideDAOVistoria(module, session).getById(codVistoria)
        assertTrue(vistoria.retificada == true)
        assertEquals("A1B2-C3D4-0000-0002", vistoria.chaveDetran)
        // The issued vistoria's service order is stored with it.
        assertEquals(901, DatabaseModule_ProvideDAOOrdemServicoFactory.provideDAOOrdemServico(module, session)
            .all.single { it.codVistoria == codVistoria }.ordemServicoItem.codOrdemServicoSp)
    }

    // ---- steps ----

    /** The start form with the face check passed, modality "Transferência" (Identificação) and the seed vehicle typed. */
    private fun formulario(chaveDetran: String): Activity {
        val tela = abrirDaSelecao(R.id.btnIniciarVistoria, ActivityVistoriaIniciar::class.java)
        rostoConfere(tela)
        escolher(tela.findViewById(R.id.spinnerTipoModalidade), 2)
        escolher(tela.findViewById(R.id.spinnerModalidade), 1)
        val tipoVeiculo = tela.findViewById<Spinner>(R.id.spinnerTipoVeiculo)
        assertTrue(DispositivoAtivado.aguardar { (tipoVeiculo.adapter?.count ?: 0) > 1 })
        tela.findViewById<EditText>(R.id.etChaveDetran).setText(chaveDetran)
        tela.findViewById<EditText>(R.id.etPlaca).setText("ABC1D23")
        tela.findViewById<EditText>(R.id.etRenavam).setText("01234567890")
        return tela
    }

    private fun abrirDaSelecao(botao: Int, tela: Class<out Activity>): Activity {
        val selecao = Robolectric.buildActivity(ActivityVistoriaIniciarSelecao::class.java).setup().get()
        selecao.findViewById<View>(botao).performClick()
        val intent = shadowOf(selecao).nextStartedActivity
        assertEquals(tela.name, intent?.component?.className)
        return Robolectric.buildActivity(tela, intent).setup().get()
    }

    /** The face check the screen starts at once passes: ActivityComparar leaves the face photo and answers 1. */
    private fun rostoConfere(tela: Activity) {
        val comparar = shadowOf(tela).nextStartedActivityForResult
        assertEquals(ActivityComparar::class.java.name, comparar.intent.component!!.className)
        File(CadastroPathUtil.getFacePath(app)).writeBytes(jpeg())
        shadowOf(tela).receiveResult(comparar.intent, 1, Intent().putExtra("resultado", 0.93))
    }

    /** A tap on the QR icon at the end of the Detran key field opens the scanner. */
    private fun leitorQrPeloIcone(tela: Activity) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val campo = tela.findViewById<EditText>(R.id.etChaveDetran)
        val x = campo.right - campo.totalPaddingRight / 2f
        for (acao in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            campo.dispatchTouchEvent(MotionEvent.obtain(0, 0, acao, x, campo.height / 2f, 0))
        }
        assertTrue(generateSequence { shadowOf(tela).nextStartedActivity }.any { it.component?.className == ActivityQrCode::class.java.name })
    }

    private fun escolher(spinner: Spinner, posicao: Int) {
        spinner.setSelection(posicao)
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner.selectedView, posicao, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** Waits for ActivityVistoria and returns the vistoria it is opened with. */
    private fun vistoriaAberta(tela: Activity): Long {
        var intent: Intent? = null
        assertTrue("ActivityVistoria not opened", DispositivoAtivado.aguardar {
            intent = generateSequence { shadowOf(tela).nextStartedActivity }
                .firstOrNull { it.component?.className == ActivityVistoria::class.java.name } ?: intent
            intent != null
        })
        return intent!!.getLongExtra("codVistoria", -1)
    }

    private fun temTexto(view: View, texto: String): Boolean = when (view) {
        is TextView -> view.text.contains(texto)
        is ViewGroup -> (0 until view.childCount).any { temTexto(view.getChildAt(it), texto) }
        else -> false
    }

    private fun jpeg(): ByteArray {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(170, 130, 110)) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
