package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.app.Application
import android.content.Intent
import android.graphics.SurfaceTexture
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.TextureView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.view.camera.CameraActivity
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidiaHash
import br.com.welvanix.branovia.sp.data.local.db.DaoSession
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.midia.ActivityEditarVideo
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.InicioDeVistoria
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.media.VideoDecodingStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.Date

/**
 * J21 photo: the tab "Mídia" opens the camera; its result 1 stores the photo, encrypted, on the media row with its hash.
 * J21 video: the tab opens the video camera; a 360° walk-around recorded, previewed and confirmed is compressed and
 * stored on the media row with its hash and its frame hashes (VistoriaMidiaHash).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [VideoDecodingStandIn::class])
class VistoriaMidiaFragmentTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app).edit()
            .putString("latitude_current", "-23.55").putString("longitude_current", "-46.63")
            .putString("status_geo_current", "ATIVADO").putString("accuracy_current", "5")
            // An ATIVADO fix is also kept as the last one (LocationHelper.saveLocation).
            .putString("latitude_last", "-23.55").putString("longitude_last", "-46.63")
            .putString("status_geo_last", "ATIVADO").putString("accuracy_last", "5").commit()
        DispositivoAtivado.logado(app)
        val frames = Files.createTempDirectory("frames").toFile()
        Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(60, 110, 170)) }
            .let { b -> File(frames, "frente.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)
    }

    @After
    fun tearDown() { server.stop(); System.clearProperty("CAMERA_STUB_FRAMES") }

    @Test
    fun fotoConfirmadaGravaMidiaComHashEArquivoCifrado() {
        // IA checks on, as the seed's settings have them; this item has no IA service, so its photo skips the check.
        DispositivoAtivado.preferencias(app).edit().putString("configuracoesGlobais", """{"ConfiguracoesEspecificas":[
            {"Nome":"ValidarIASP","Tipo":"bool","Valor":"true"}]}""").commit()
        val (session, vistoria) = vistoriaIniciada()
        val midia = VistoriaMidia().apply {
            codVistoria = vistoria.id; codigoMidia = 3; tipoMidia = 1; nome = "Frente"; ordem = 1; possuiExtra = false; extra = false; padrao = false; quantidadeMinima = 1; quantidadeMaxima = 1
        }
        midia.id = DAOVistoriaMidia(session).insert(midia)

        val activity = abrirCaptura(vistoria)

        // The camera screen runs on its own: shoot a frame of the camera stand-in and confirm (result 1).
        val pedido = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(CameraActivity::class.java.name, pedido.component!!.className)
        val camera = Robolectric.buildActivity(CameraActivity::class.java, pedido).setup()
        val preview = camera.get().findViewById<View>(br.com.branovia.camerax.R.id.previewLayout)
        camera.get().findViewById<View>(br.com.branovia.camerax.R.id.btnTakePicture).performClick()
        assertTrue(DispositivoAtivado.aguardar { preview.visibility == View.VISIBLE })
        camera.get().findViewById<View>(br.com.branovia.camerax.R.id.btnConfirmar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(pedido, shadowOf(camera.get()).resultCode, shadowOf(camera.get()).resultIntent)

        assertTrue("no photo stored", DispositivoAtivado.aguardar { DAOVistoriaMidia(novaSessao()).getById(midia.id!!.toInt()).hash != null })
        val salva = DAOVistoriaMidia(novaSessao()).getById(midia.id!!.toInt())
        assertEquals(64, salva.hash.length)
        assertNotNull(salva.thumbnail)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing && DispositivoAtivado.temTexto(it.window!!.decorView, "Validando IA...") })
        val arquivo = File(salva.caminho).readBytes()
        // Stored encrypted: the file is not a readable JPEG.
        assertFalse(arquivo.size > 2 && arquivo[0] == 0xFF.toByte() && arquivo[1] == 0xD8.toByte())
    }

    @Test
    fun video360ConfirmadoGravaMidiaComHashEHashesDosQuadros() {
        // Frame hashes are checked (and kept) when the settings the app downloads name a limit.
        DispositivoAtivado.preferencias(app).edit().putString("configuracoesGlobais", """{"ConfiguracoesEspecificas":[
            {"Nome":"ValorHashPerceptualVideo","Tipo":"string","Valor":"10"},
            {"Nome":"NumeroFramesSemelhantes","Tipo":"string","Valor":"3,5"}]}""").commit()
        val volta = Volta360(app)

        val (session, vistoria) = vistoriaIniciada()
        val midia = VistoriaMidia().apply {
            codVistoria = vistoria.id; codigoMidia = 40; tipoMidia = 2; nome = "Vídeo 360 externo"; ordem = 1; possuiExtra = false; extra = false; padrao = false
            quantidadeMinima = 1; quantidadeMaxima = 1; duracaoMinima = 3; duracaoMaxima = 60
        }
        midia.id = DAOVistoriaMidia(session).insert(midia)
        val activity = abrirCaptura(vistoria)

        val pedido = shadowOf(activity).nextStartedActivityForResult.intent
        volta.gravar(activity, pedido)
        val salva = DAOVistoriaMidia(novaSessao()).getById(midia.id!!.toInt())
        assertEquals(64, salva.hash.length)
        assertNotNull(salva.thumbnail) // a frame of the recorded file, as the device decodes it
        assertTrue(File(salva.caminho).length() > 0)
        assertEquals(5, DAOVistoriaMidiaHash(session).getAllByMidia(vistoria.id!!, midia.id!!).size)

        // J23: the item's "edit" opens the stored video in the player, which plays it to its length.
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnImgEditar).performClick()
        val edicao = shadowOf(activity).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(ActivityEditarVideo::class.java, edicao).setup().get()
        // The display hands the player its surface.
        val tela = editor.findViewById<TextureView>(R.id.textureView)
        tela.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 1280, 720)
        val barra = editor.findViewById<SeekBar>(R.id.seekBarTime)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(barra.max > 3000 && barra.progress > 0)
    }

    /**
     * J21 extra photos: on a vistoria started from the start screen (modality 1, whose media include "Fotos extras"),
     * once the first extra photo is captured the tab offers "Adicionar Foto Extra", which adds the row
     * "2 - Fotos extras" at the end of the list, ready for its capture.
     */
    @Test
    fun extraAdicionaALinhaDaSegundaFotoExtra() {
        InicioDeVistoria.preparar(app)
        val inicio = InicioDeVistoria.iniciar(InicioDeVistoria.formulario(app, 2, 1, "A1B2-C3D4-0000-0001", "ABC1D23", "01234567890"))
        // the first extra photo's row as its capture leaves it (fotoConfirmadaGravaMidiaComHashEArquivoCifrado): with its thumbnail
        val midias = DAOVistoriaMidia(DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app))
        midias.edit(midias.getAllByVistoria(inicio.getLongExtra("codVistoria", -1)).single { it.nome == "Fotos extras" }.apply {
            thumbnail = ByteArrayOutputStream().also { Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 80, it) }.toByteArray()
        })
        val activity = Robolectric.buildActivity(ActivityVistoria::class.java, inicio).setup().get()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        DispositivoAtivado.tocar(activity.findViewById<TextView>(R.id.btnExtra).apply { assertTrue(text.contains("(1/3)")) })

        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        val ultima = lista.adapter!!.itemCount - 1
        lista.scrollToPosition(ultima)
        assertTrue(DispositivoAtivado.quadros(lista.rootView) { lista.findViewHolderForAdapterPosition(ultima) != null })
        val linha = lista.findViewHolderForAdapterPosition(ultima)!!.itemView
        assertEquals("2 - Fotos extras", linha.findViewById<TextView>(R.id.txtIdentificacao).text.toString())
        assertEquals(View.VISIBLE, linha.findViewById<View>(R.id.btnImgCapturar).visibility)
    }

    /**
     * J18/J21: a retificação's reused photo whose download failed when the retificação was made (no file, no
     * thumbnail) is fetched from the backend by a tap on its row.
     */
    @Test
    fun midiaReutilizadaSemArquivoBaixadaComUmToque() {
        val (session, vistoria) = vistoriaIniciada()
        // the retificação of the seed's issued vistoria 800: its media come offered for reuse
        val chave = JsonParser.parseString(DispositivoAtivado.chamar(server, "api/Vistoria/ValidarChaveDetranRetificacao", JsonObject().apply {
            addProperty("CodigoVistoriaChave", 800); addProperty("CodigoCertificado", 15) })).asJsonObject
        val consulta = Converter.deserializeDadosVeiculoConsultarVeiculoResponse(DispositivoAtivado.chamar(server, "api/DadosVeiculo/ConsultarVeiculo",
            JsonObject().apply { add("CodigoVistoriaChave", chave.get("CodigoVistoriaChave")) }))
        val midia = VistoriaUtil.gerarVistoriaMidia(consulta.midias!!.first { it.retificacao != null }, vistoria)
        midia.id = DAOVistoriaMidia(session).insert(midia)

        val activity = Robolectric.buildActivity(ActivityVistoria::class.java,
            Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id)).setup().get()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        assertTrue(DispositivoAtivado.quadros(lista.rootView) { lista.findViewHolderForAdapterPosition(0) != null })
        DispositivoAtivado.tocar(lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.linearReutilizada))
        assertTrue("not fetched", DispositivoAtivado.aguardar { DAOVistoriaMidia(novaSessao()).getById(midia.id!!.toInt()).thumbnail != null })
        assertTrue(File(DAOVistoriaMidia(novaSessao()).getById(midia.id!!.toInt()).caminho).length() > 0)
    }

    /** The app saves through its own session; a new one reads what it stored (the test's session keeps the rows it inserted). */
    private fun novaSessao() = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)

    /** As the start (J17) leaves it: the vistoria, its folder and its vehicle data row with the lookup code. */
    private fun vistoriaIniciada(): Pair<DaoSession, Vistoria> {
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val vistoria = Vistoria().apply {
            placa = "ABC1D23"; chassi = "9BWZZZ377VT004251"; codModalidade = 1; dataInicio = Date()
            vistoriadorDocumento = DispositivoAtivado.CPF; permiteEditar = true
        }
        vistoria.id = DAOVistoria(session).insert(vistoria)
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria))
        DAOVistoriaDadosVeiculo(session).insert(VistoriaDadosVeiculo().apply {
            codVistoria = vistoria.id; codigoConsultaSP = 1L; placa = vistoria.placa; chassi = vistoria.chassi; tipoDescricao = "Automóvel"
            dataExpiracaoConsulta = "/Date(${System.currentTimeMillis() + 3_600_000})/"
        })
        return session to vistoria
    }

    /** The tab "Mídia" of the vistoria screen, its first item's capture button pressed. */
    private fun abrirCaptura(vistoria: Vistoria): ActivityVistoria {
        val activity = Robolectric.buildActivity(ActivityVistoria::class.java,
            Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id)).setup().get()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnImgCapturar).performClick()
        return activity
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
