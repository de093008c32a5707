package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.view.camera.CameraActivity
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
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
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.nio.file.Files
import java.util.Date

/** J21 photo: the tab "Mídia" opens the camera; its result 1 stores the photo, encrypted, on the media row with its hash. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VistoriaMidiaFragmentTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app).edit()
            .putString("latitude_current", "-23.55").putString("longitude_current", "-46.63")
            .putString("status_geo_current", "ATIVADO").putString("accuracy_current", "5").commit()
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
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val vistoria = Vistoria().apply {
            placa = "ABC1D23"; chassi = "9BWZZZ377VT004251"; codModalidade = 1; dataInicio = Date()
            vistoriadorDocumento = DispositivoAtivado.CPF; permiteEditar = true
        }
        vistoria.id = DAOVistoria(session).insert(vistoria)
        // As the start (J17) leaves it: the vistoria's folder and its vehicle data row with the lookup code.
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria))
        DAOVistoriaDadosVeiculo(session).insert(VistoriaDadosVeiculo().apply {
            codVistoria = vistoria.id; codigoConsultaSP = 1L; placa = vistoria.placa; chassi = vistoria.chassi
            dataExpiracaoConsulta = "/Date(${System.currentTimeMillis() + 3_600_000})/"
        })
        val midia = VistoriaMidia().apply {
            codVistoria = vistoria.id; codigoMidia = 3; tipoMidia = 1; nome = "Frente"; ordem = 1; possuiExtra = false; extra = false; padrao = false; quantidadeMinima = 1; quantidadeMaxima = 1
        }
        midia.id = DAOVistoriaMidia(session).insert(midia)

        val activity = Robolectric.buildActivity(ActivityVistoria::class.java,
            Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id)).setup().get()
        activity.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val lista = activity.findViewById<RecyclerView>(R.id.recyclerViewMidias)
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnImgCapturar).performClick()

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

        assertTrue("no photo stored", DispositivoAtivado.aguardar { DAOVistoriaMidia(session).getById(midia.id!!.toInt()).hash != null })
        val salva = DAOVistoriaMidia(session).getById(midia.id!!.toInt())
        assertEquals(64, salva.hash.length)
        assertNotNull(salva.thumbnail)
        val arquivo = File(salva.caminho).readBytes()
        // Stored encrypted: the file is not a readable JPEG.
        assertFalse(arquivo.size > 2 && arquivo[0] == 0xFF.toByte() && arquivo[1] == 0xD8.toByte())
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
