package br.com.welvanix.branovia.sp.ui.activity.midia

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.view.camera.CameraActivity
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import com.yalantis.ucrop.UCrop
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.nio.file.Files
import java.util.Date

/**
 * J22: a photo captured with "editar" (camera result 2) opens the editor, which crops it through the uCrop
 * stand-in, stores the edited copy and runs the AI check (api/Antifraude/ExecutarServicosFoto), whose OCR it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityEditarImagemTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app).edit()
            .putString("latitude_current", "-23.55").putString("longitude_current", "-46.63")
            .putString("status_geo_current", "ATIVADO").putString("accuracy_current", "5").commit()
        DispositivoAtivado.logado(app)
        DispositivoAtivado.atualizado(app)
        // The camera stand-in's frame: a plate-like picture with enough contrast for the AI check.
        val frames = Files.createTempDirectory("frames").toFile()
        Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.rgb(70, 90, 120))
            Canvas(this).drawRect(400f, 260f, 880f, 460f, Paint().apply { color = Color.rgb(230, 230, 225) })
        }.let { b -> File(frames, "placa.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        System.setProperty("CAMERA_STUB_FRAMES", frames.path)
    }

    @After
    fun tearDown() { server.stop(); System.clearProperty("CAMERA_STUB_FRAMES") }

    @Test
    fun fotoEditadaECortadaGravaACopiaEditadaEValidaAIa() {
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val vistoria = Vistoria().apply {
            placa = "ABC1D23"; chassi = "9BWSU19F08B302158"; codModalidade = 1; dataInicio = Date(); requerOcr = true
            vistoriadorDocumento = DispositivoAtivado.CPF; codEmpresa = DispositivoAtivado.EMPRESA; permiteEditar = true
        }
        vistoria.id = DAOVistoria(session).insert(vistoria)
        // As the start (J17) leaves it: the folder, the vehicle data and the media row.
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria))
        DAOVistoriaDadosVeiculo(session).insert(VistoriaDadosVeiculo().apply {
            codVistoria = vistoria.id; codigoConsultaSP = 1L; placa = vistoria.placa; chassi = vistoria.chassi
            dataExpiracaoConsulta = "/Date(${System.currentTimeMillis() + 3_600_000})/"
        })
        val midia = VistoriaMidia().apply {
            codVistoria = vistoria.id; codigoMidia = 11; tipoMidia = 1; nome = "Placa traseira"; ordem = 1; possuiExtra = false
            extra = false; padrao = false; quantidadeMinima = 1; quantidadeMaxima = 1; isPermitePreenchimento = true; tentativaIa = 0
        }
        midia.id = DAOVistoriaMidia(session).insert(midia)

        // Tab "Mídia": capture, then "editar" on the camera's preview.
        val activity = Robolectric.buildActivity(ActivityVistoria::class.java,
            Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id)).setup().get()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnImgCapturar).performClick()
        val pedido = shadowOf(activity).nextStartedActivityForResult
        val camera = Robolectric.buildActivity(CameraActivity::class.java, pedido.intent).setup()
        val preview = camera.get().findViewById<View>(br.com.branovia.camerax.R.id.previewLayout)
        camera.get().findViewById<View>(br.com.branovia.camerax.R.id.btnTakePicture).performClick()
        assertTrue(DispositivoAtivado.aguardar { preview.visibility == View.VISIBLE })
        camera.get().findViewById<View>(br.com.branovia.camerax.R.id.btnEditar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).receiveResult(pedido.intent, shadowOf(camera.get()).resultCode, shadowOf(camera.get()).resultIntent)

        // The stored photo opens the editor, which goes straight to the crop.
        var editar: Intent? = null
        assertTrue("editor not opened", DispositivoAtivado.aguardar {
            editar = shadowOf(activity).peekNextStartedActivityForResult()?.intent; editar != null })
        assertEquals(ActivityEditarImagem::class.java.name, editar!!.component!!.className)
        shadowOf(activity).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ActivityEditarImagem::class.java, editar).setup().get()
        val corte = shadowOf(editor).nextStartedActivityForResult
        assertEquals(VpUCropActivity::class.java.name, corte.intent.component!!.className)
        val ucrop = Robolectric.buildActivity(VpUCropActivity::class.java, corte.intent).setup().get()
        ucrop.findViewById<View>(com.yalantis.ucrop.R.id.menu_crop).performClick()
        assertTrue(File(UCrop.getOutput(shadowOf(ucrop).resultIntent)!!.path!!).length() > 0)
        shadowOf(editor).receiveResult(corte.intent, shadowOf(ucrop).resultCode, shadowOf(ucrop).resultIntent)

        // The edited copy is stored with its own hash, and the AI check confirms the plate it read.
        val resultadoIa = editor.findViewById<EditText>(R.id.etResultadoIA)
        assertTrue("no AI result", DispositivoAtivado.aguardar { resultadoIa.text.toString() == "ABC1D23" })
        val salva = DAOVistoriaMidia(DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)).getById(midia.id!!.toInt())
        assertEquals(64, salva.hashEditada.length)
        assertNotEquals(salva.hash, salva.hashEditada)
        assertTrue(File(salva.caminhoEditada).exists())
        assertEquals(StatusServicoIaEnum.Confere.value, editor.servicoIaUseCase.getByFoto(salva)!!.status)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
