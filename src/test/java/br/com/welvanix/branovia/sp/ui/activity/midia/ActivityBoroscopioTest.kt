/*
 * Runs the borescope capture end to end. Rows for an inspection, its vehicle data and one media
 * item are inserted directly through the DAOs. The inspection screen's media tab then opens the
 * borescope screen, which starts the MJPEG stream activity with the URL of the model saved in
 * preferences. The stream activity is built inside comBoroscopio, and its result is fed back by
 * hand to the borescope screen. The saved media row is then read through a new DAO session. Native
 * graphics mode gives real bitmaps for the frame and the thumbnail.
 */
package br.com.welvanix.branovia.sp.ui.activity.midia

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.stream.ActivityStreamMjpeg
import br.com.branovia.stream.helper.BoroscopioHelper
import br.com.branovia.stream.view.MjpegView
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.util.Date

/**
 * J24 from the media tab: the model the settings chose (CPL-W02, MJPEG at its own address http://192.168.4.1:8081,
 * reached through the HTTP proxy setting at the borescope stand-in); a frame grabbed becomes the media's photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityBoroscopioTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown after it.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so the context always belongs to the current Robolectric run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
        // Model id 3 is stored before any screen is built, because the borescope screen takes its
        // stream URL from the saved model; the location keys give the capture a current position.
        DispositivoAtivado.preferencias(app).edit()
            .putInt(BoroscopioHelper.SHARED_NAME, 3) // CPL-W02, an MJPEG-over-HTTP model
            .putString("latitude_current", "-23.55").putString("longitude_current", "-46.63")
            .putString("status_geo_current", "ATIVADO").putString("accuracy_current", "5").commit()
        DispositivoAtivado.logado(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun frameDoBoroscopioViraMidia() {
        // A session on the app's own database, built through the generated DI factory and used to
        // insert the fixture rows.
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val vistoria = Vistoria().apply { placa = "ABC1D23"; dataInicio = Date(); vistoriadorDocumento = DispositivoAtivado.CPF; permiteEditar = true }
        // insert returns the new id, which is stored back so the later rows and the screen intent
        // can refer to it.
        vistoria.id = DAOVistoria(session).insert(vistoria)
        // The inspection folder must exist before media files can be written into it.
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria)) // left by the start (J17), with the vehicle data row
        DAOVistoriaDadosVeiculo(session).insert(VistoriaDadosVeiculo().apply {
            // The expiry is written in the /Date(millis)/ form, one hour ahead, so the lookup
            // stays valid while the test runs.
            codVistoria = vistoria.id; codigoConsultaSP = 1L; placa = vistoria.placa; dataExpiracaoConsulta = "/Date(${System.currentTimeMillis() + 3_600_000})/"
        })
        val midia = VistoriaMidia().apply {
            // The row allows the borescope, with exactly one photo as both minimum and maximum.
            codVistoria = vistoria.id; codigoMidia = 7; tipoMidia = 1; nome = "Motor"; ordem = 1; isPermiteBoroscopio = true
            possuiExtra = false; extra = false; padrao = false; quantidadeMinima = 1; quantidadeMaxima = 1 // as the start (J17) leaves each media row
        }
        midia.id = DAOVistoriaMidia(session).insert(midia)

        // The tab "Mídia" of the vistoria screen: the item's borescope button opens the capture.
        val aba = Robolectric.buildActivity(ActivityVistoria::class.java,
            android.content.Intent(app, ActivityVistoria::class.java).putExtra("codVistoria", vistoria.id)).setup().get()
        // Page 2 of the pager is the media tab; idling lets its fragment and list attach.
        aba.findViewById<ViewPager>(br.com.welvanix.branovia.sp.R.id.view_pager).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val lista = aba.findViewById<RecyclerView>(br.com.welvanix.branovia.sp.R.id.recyclerViewMidias)
        // A manual measure and layout in a 1080 by 1920 box makes the list create its rows, so
        // findViewHolderForAdapterPosition can return the first one.
        lista.measure(0, 0); lista.layout(0, 0, 1080, 1920)
        lista.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(br.com.welvanix.branovia.sp.R.id.btnImgBoroscopio).performClick()
        // The tab opens the borescope screen for a result; its intent is reused to build that
        // activity with the same extras.
        val pedido = shadowOf(aba).nextStartedActivityForResult.intent
        assertEquals(ActivityBoroscopio::class.java.name, pedido.component!!.className)
        val activity = Robolectric.buildActivity(ActivityBoroscopio::class.java, pedido).setup().get()
        activity.findViewById<Button>(br.com.welvanix.branovia.sp.R.id.btnCapturar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val stream = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityStreamMjpeg::class.java.name, stream.component!!.className)
        // The address comes from the model saved in preferences, with the /video path added.
        assertEquals("http://192.168.4.1:8081/video", stream.getStringExtra("url"))
        // comBoroscopio surrounds the stream activity, which must receive a frame before the
        // confirm is pressed.
        DispositivoAtivado.comBoroscopio {
            val tela = Robolectric.buildActivity(ActivityStreamMjpeg::class.java, stream).setup().get()
            val mjpeg = tela.findViewById<MjpegView>(br.com.branovia.stream.R.id.mjpegView)
            assertTrue(DispositivoAtivado.aguardar { mjpeg.bitmap != null })
            val confirmar = tela.findViewById<Button>(br.com.branovia.stream.R.id.btnConfirmar)
            // Confirm is pressed twice, with the main looper idled after each press; only after
            // both is result code 1 expected.
            confirmar.performClick(); shadowOf(Looper.getMainLooper()).idle()
            confirmar.performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, shadowOf(tela).resultCode)
        }
        // Robolectric does not link the two activities, so the stream's result code 1 is delivered
        // by hand with no data intent.
        shadowOf(activity).receiveResult(stream, 1, null)

        // Finishing stands for the save here, as the failure message says.
        assertTrue("the media was not saved", DispositivoAtivado.aguardar { activity.isFinishing })
        // read through a new session: the app saved through its own, and this one keeps the row it inserted
        val salva = DAOVistoriaMidia(DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)).getById(midia.id!!.toInt())
        // A hash, a thumbnail and non-empty files at both the working and the original paths must
        // all have been written.
        assertNotNull(salva.hash)
        assertNotNull(salva.thumbnail)
        assertTrue(File(salva.caminho).length() > 0)
        assertTrue(File(salva.caminhoOriginal).length() > 0)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
