package br.com.welvanix.branovia.sp.ui.activity.midia

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.view.camera.CameraActivity
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.file.Sha256Helper
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaJustificativaOcr
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoOcrEnum
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.tasks.AtualizarTask
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityServicoIa
import br.com.welvanix.branovia.sp.ui.activity.vistoria.VistoriaEnvioTest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.media.ImageDecodingStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/**
 * J22 image editing, from the media tab's "edit" action: the crop (uCrop stand-in), the edited file
 * saved encrypted with its hash, the IA run and the digits typed for the OCR photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ImageDecodingStandIn::class])
class ActivityEditarImagemTest {
    private val envio = VistoriaEnvioTest()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private fun sessao() = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)

    @Before
    fun setUp() {
        envio.setUp()
        // What the login's update leaves: settings (IA validation on), photo services, OCR methods.
        var atualizado = false
        AtualizarTask(object : AsyncTaskCallback {
            override fun onProgress(progress: Int) {}
            override fun onTaskCompleted(result: Any?) { atualizado = true }
            override fun onError(e: Throwable) { atualizado = true }
        }, app).execute()
        assertTrue(DispositivoAtivado.aguardar { atualizado })
    }

    @After
    fun tearDown() = envio.tearDown()

    @Test
    fun fotoCortadaEValidadaSalvaOArquivoEditadoEODigitado() {
        val vistoria = preparada()
        val chassi = capturada(vistoria, original = listras())
        val editor = abrirEditor(vistoria, chassi)
        cortar(editor)
        // the IA confirms the photo (its OCR reads the lookup's chassi); the user types the digits
        assertTrue(DispositivoAtivado.aguardar { servico(chassi)?.status == StatusServicoIaEnum.Confere.value })
        editor.findViewById<EditText>(R.id.etCampoPreenchimento).setText("9BWSU19F08B302158")
        editor.findViewById<View>(R.id.btnSalvar).performClick()
        assertTrue(editor.isFinishing)

        val salva = DAOVistoriaMidia(sessao()).getById(chassi.id!!.toInt())
        assertEquals("9BWSU19F08B302158", salva.informacaoAdicional)
        assertNotEquals(salva.caminho, salva.caminhoEditada)
        val cifrado = File(salva.caminhoEditada).readBytes()
        assertFalse(cifrado[0] == 0xFF.toByte() && cifrado[1] == 0xD8.toByte())
        assertEquals(Sha256Helper.getSha256Hash(FileHelper.getByte(app, salva.caminhoEditada)), salva.hashEditada)
        assertEquals(1, servico(chassi)!!.tipoOcr) // method "OCR"
        // the edited photo is the cut of the captured one (VistoriaEnvioTest's grey), not a blank square
        val editada = FileHelper.getByte(app, salva.caminhoEditada)!!.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(120f, Color.red(editada.getPixel(editada.width / 2, editada.height / 2)).toFloat(), 8f)
    }

    /** Assisted OCR of a Motor photo (after 3 IA attempts the method can be changed) compares with the engine number. */
    @Test
    fun ocrComAuxilioDoMotorComparaComONumeroDoMotor() {
        val vistoria = preparada()
        val motor = capturada(vistoria, nome = "Motor", original = listras(), tentativas = 3)
        val editor = abrirEditor(vistoria, motor)
        cortar(editor)
        assertTrue(DispositivoAtivado.aguardar { servico(motor)?.status == StatusServicoIaEnum.Confere.value })
        val metodos = editor.findViewById<Spinner>(R.id.spinnerTipoOcr)
        DispositivoAtivado.tocar(metodos)
        metodos.setSelection((0 until metodos.count).first {
            DispositivoAtivado.temTexto(metodos.adapter.getDropDownView(it, null, metodos), "OCR + Digitação com auxílio") })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("CFZ123456", editor.findViewById<EditText>(R.id.etCampoPreenchimento).text.toString())
    }

    @Test
    fun terceiraReprovacaoDaIaSalvaComJustificativaOcr() {
        val vistoria = preparada()
        val chassi = capturada(vistoria, tentativas = 2) // the plain grey capture: the IA finds no contrast
        val editor = abrirEditor(vistoria, chassi)
        // not confirmed: the IA result screen, where the user goes on anyway
        val (pedido, resultado) = resultadoDaIa(editor)
        DispositivoAtivado.tocar(resultado.findViewById<View>(R.id.btnContinuarMesmoAssim))
        shadowOf(editor).receiveResult(pedido, shadowOf(resultado).resultCode, shadowOf(resultado).resultIntent)

        // third failed attempt of a mandatory OCR: the justification screen, one category with its text
        editor.findViewById<View>(R.id.btnJustificativa).performClick()
        val pedidoJustificativa = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(ActivityJustificativaOcr::class.java.name, pedidoJustificativa.component!!.className)
        val justificativa = Robolectric.buildActivity(ActivityJustificativaOcr::class.java, pedidoJustificativa).setup().get()
        val categoria = justificativa.findViewById<LinearLayout>(R.id.linearCategorias).getChildAt(0)
        categoria.findViewById<CheckBox>(R.id.checkBoxCategoria).isChecked = true
        categoria.findViewById<EditText>(R.id.etJustificativa).setText("Chassi com corrosão")
        DispositivoAtivado.tocar(justificativa.findViewById<View>(R.id.btnSalvarJustificativa))
        shadowOf(editor).receiveResult(pedidoJustificativa, shadowOf(justificativa).resultCode, shadowOf(justificativa).resultIntent)
        // the OCR read nothing: the user picks typing by hand, which unlocks the field
        val metodos = editor.findViewById<Spinner>(R.id.spinnerTipoOcr)
        DispositivoAtivado.tocar(metodos)
        metodos.setSelection((0 until metodos.count).first {
            DispositivoAtivado.temTexto(metodos.adapter.getDropDownView(it, null, metodos), "Digitação manual") })
        shadowOf(Looper.getMainLooper()).idle()
        editor.findViewById<EditText>(R.id.etCampoPreenchimento).apply { assertTrue(isEnabled) }.setText("9BWSU19F08B302158")
        editor.findViewById<View>(R.id.btnSalvar).performClick()
        assertTrue(editor.isFinishing)
        assertEquals(TipoOcrEnum.MANUAL.value, servico(chassi)!!.tipoOcr)

        assertEquals(StatusServicoIaEnum.NaoConfere.value, servico(chassi)!!.status)
        assertEquals("Chassi com corrosão", DAOVistoriaMidiaJustificativaOcr(sessao()).buscarPorMidia(chassi.id!!).single().justificativa)
        assertEquals("9BWSU19F08B302158", DAOVistoriaMidia(sessao()).getById(chassi.id!!.toInt()).informacaoAdicional)
    }

    @Test
    fun recapturaDepoisDaReprovacaoApagaAFotoEReabreACamera() {
        val vistoria = preparada()
        val chassi = capturada(vistoria) // the plain grey capture, first IA attempt
        val arquivo = File(chassi.caminho!!)
        val editor = abrirEditor(vistoria, chassi)
        val (pedido, resultado) = resultadoDaIa(editor)
        // the reason the IA gave is listed
        val motivos = resultado.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(DispositivoAtivado.quadros(motivos.rootView) { motivos.findViewHolderForAdapterPosition(0) != null })
        assertEquals("Foto sem contraste suficiente", motivos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.txtDescricao).text)
        DispositivoAtivado.tocar(resultado.findViewById<View>(R.id.btnCapturarNovamente))
        val editada = DAOVistoriaMidia(sessao()).getById(chassi.id!!.toInt()).caminhoEditada
        shadowOf(editor).receiveResult(pedido, shadowOf(resultado).resultCode, shadowOf(resultado).resultIntent)

        // the photo is gone (files, paths, hashes) and its IA result is pending again; the editor asks for a recapture
        val apagada = DAOVistoriaMidia(sessao()).getById(chassi.id!!.toInt())
        assertEquals(listOf(null, null, null, null), listOf(apagada.caminho, apagada.caminhoEditada, apagada.caminhoOriginal, apagada.hashEditada))
        assertFalse(arquivo.exists() || File(editada).exists())
        assertEquals(StatusServicoIaEnum.Pendente.value, servico(chassi)!!.status)
        assertTrue(editor.isFinishing)
        assertEquals(3, shadowOf(editor).resultCode)
        // back on the media tab, the camera opens for the same media
        shadowOf(abaMidia).receiveResult(editorPedido, 3, shadowOf(editor).resultIntent)
        assertTrue(DispositivoAtivado.aguardar { shadowOf(abaMidia).peekNextStartedActivityForResult() != null })
        assertEquals(CameraActivity::class.java.name, shadowOf(abaMidia).nextStartedActivityForResult.intent.component!!.className)
    }

    /**
     * Damage classification (modality 14) with the setting that discards photos a listed service rejects: choosing
     * "continuar mesmo assim" for the rejected rear photo does not keep it; it is deleted and captured again.
     */
    @Test
    fun classificacaoDeDanosDescartaAFotoReprovadaMesmoAoContinuar() {
        val prefs = BranoViaApplication.getComponent().sharedPreferences
        val globais = JsonParser.parseString(prefs.getString("configuracoesGlobais", null)).asJsonObject
        globais.getAsJsonArray("ConfiguracoesEspecificas").add(JsonObject().apply {
            addProperty("Nome", "ServicosIADescartarReprovaAvaria"); addProperty("Tipo", "string"); addProperty("Valor", "Qualidade da imagem")
        })
        prefs.edit().putString("configuracoesGlobais", globais.toString()).commit()
        val vistoria = preparada(14)
        val traseira = capturada(vistoria, nome = "Traseira") // the plain grey capture
        val arquivo = File(traseira.caminho!!)
        val editor = abrirEditor(vistoria, traseira)
        val (pedido, resultado) = resultadoDaIa(editor)
        DispositivoAtivado.tocar(resultado.findViewById<View>(R.id.btnContinuarMesmoAssim))
        shadowOf(editor).receiveResult(pedido, shadowOf(resultado).resultCode, shadowOf(resultado).resultIntent)

        val apagada = DAOVistoriaMidia(sessao()).getById(traseira.id!!.toInt())
        assertEquals(listOf(null, null), listOf(apagada.caminho, apagada.caminhoEditada))
        assertFalse(arquivo.exists())
        assertEquals(3, shadowOf(editor).resultCode)
    }

    // ---- helpers ----

    /** VistoriaEnvioTest's vistoria (modality 9 unless given) with what the start (J17) also leaves: its folder, fields and row flags. */
    private fun preparada(modalidade: Int = 9): Vistoria {
        val vistoria = envio.vistoriaPreparada(modalidade)
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria))
        vistoria.cpfCondutor = ""; vistoria.requerOcr = true; vistoria.numeroMotorObrigatorio = true; vistoria.ocrMotorObrigatorio = false
        DAOVistoria(sessao()).edit(vistoria)
        val dao = DAOVistoriaMidia(sessao())
        dao.getAllByVistoria(vistoria.id).forEach { it.extra = false; it.possuiExtra = false; it.tentativaIa = 0; dao.edit(it) }
        return vistoria
    }

    /** The media row as the capture (J21) leaves it: thumbnail and the original's backup. */
    private fun capturada(vistoria: Vistoria, nome: String = "Chassi", original: ByteArray? = null, tentativas: Int = 0): VistoriaMidia {
        val dao = DAOVistoriaMidia(sessao())
        val midia = dao.getAllByVistoria(vistoria.id).first { it.nome == nome }
        midia.caminhoOriginal = if (original == null) midia.caminho else GetPath.getVistoriaMidiaOriginalPath(app, vistoria, midia).also {
            FileHelper.savePrivate(app, it, original, Date(), LocationResult(-23.55, -46.63, 5f), "127.0.0.1", DispositivoAtivado.CHAVE)
        }
        midia.thumbnail = FileHelper.getByte(app, midia.caminho)
        midia.tentativaIa = tentativas
        midia.precisaoGps = 5
        dao.edit(midia)
        return midia
    }

    private fun listras(): ByteArray {
        val bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888)
        for (x in 0 until 640) for (y in 0 until 360) bitmap.setPixel(x, y, if (x / 16 % 2 == 0) Color.rgb(60, 60, 60) else Color.rgb(200, 200, 200))
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }

    private fun servico(midia: VistoriaMidia) = DAOServicoIA(sessao()).buscar(midia.id!!)

    /** The media tab's "edit" action on the row; the editor opened with the intent it starts. */
    private lateinit var abaMidia: Activity
    private lateinit var editorPedido: android.content.Intent

    private fun abrirEditor(vistoria: Vistoria, midia: VistoriaMidia): ActivityEditarImagem {
        val aba = envio.abrirAba(vistoria, 2).also { abaMidia = it }
        val lista = aba.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.children.first { it.findViewById<TextView>(R.id.txtIdentificacao).text == midia.nome }
            .findViewById<View>(R.id.btnImgEditar).performClick()
        val pedido = shadowOf(aba).nextStartedActivityForResult.intent
        assertEquals(ActivityEditarImagem::class.java.name, pedido.component!!.className)
        editorPedido = pedido
        return Robolectric.buildActivity(ActivityEditarImagem::class.java, pedido).setup().get()
    }

    /** The cut not confirmed by the IA: the result screen the editor opens, with the intent it was opened with. */
    private fun resultadoDaIa(editor: Activity): Pair<Intent, ActivityServicoIa> {
        cortar(editor)
        assertTrue(DispositivoAtivado.aguardar { shadowOf(editor).peekNextStartedActivityForResult() != null })
        val pedido = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(ActivityServicoIa::class.java.name, pedido.component!!.className)
        return pedido to Robolectric.buildActivity(ActivityServicoIa::class.java, pedido).setup().get()
    }

    /** "Editar" opens the crop screen; "Cortar" there hands the cut image back. */
    private fun cortar(editor: Activity) {
        editor.findViewById<View>(R.id.btnEditar).performClick()
        val corte = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(VpUCropActivity::class.java.name, corte.component!!.className)
        val ucrop = Robolectric.buildActivity(VpUCropActivity::class.java, corte).setup().get()
        ucrop.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop).performClick()
        shadowOf(editor).receiveResult(corte, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
