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
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoriaMidia
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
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
import stubs.boroscope.BoroscopeServer
import stubs.keystore.AndroidKeyStoreStandIn
import java.io.File
import java.util.Date

/** J24: a frame grabbed from the borescope (stand-in on loopback) becomes the media's photo. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityBoroscopioTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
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
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val vistoria = Vistoria().apply { placa = "ABC1D23"; dataInicio = Date(); vistoriadorDocumento = DispositivoAtivado.CPF }
        vistoria.id = DAOVistoria(session).insert(vistoria)
        PastaUtil.criarPastaVistoria(GetPath.getVistoriaPath(app, vistoria)) // left by the start (J17)
        val midia = VistoriaMidia().apply {
            codVistoria = vistoria.id; codigoMidia = 7; tipoMidia = 1; nome = "Motor"; ordem = 1; isPermiteBoroscopio = true
            possuiExtra = false; extra = false; padrao = false; quantidadeMinima = 1; quantidadeMaxima = 1 // as the start (J17) leaves each media row
        }
        midia.id = DAOVistoriaMidia(session).insert(midia)

        val activity = Robolectric.buildActivity(ActivityBoroscopio::class.java,
            android.content.Intent(app, ActivityBoroscopio::class.java)
                .putExtra("codVistoria", vistoria.id).putExtra("codFotoAtual", midia.id)).setup().get()
        activity.findViewById<Button>(br.com.welvanix.branovia.sp.R.id.btnCapturar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val stream = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ActivityStreamMjpeg::class.java.name, stream.component!!.className)
        BoroscopeServer.start(null, 0, 0).use { borescope ->
            // The model's fixed Wi-Fi address stands for the device; the stand-in serves it on loopback.
            stream.putExtra("url", borescope.mjpegUrl)
            val tela = Robolectric.buildActivity(ActivityStreamMjpeg::class.java, stream).setup().get()
            val mjpeg = tela.findViewById<MjpegView>(br.com.branovia.stream.R.id.mjpegView)
            assertTrue(DispositivoAtivado.aguardar { mjpeg.bitmap != null })
            val confirmar = tela.findViewById<Button>(br.com.branovia.stream.R.id.btnConfirmar)
            confirmar.performClick(); shadowOf(Looper.getMainLooper()).idle()
            confirmar.performClick(); shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, shadowOf(tela).resultCode)
        }
        shadowOf(activity).receiveResult(stream, 1, null)

        assertTrue("the media was not saved", DispositivoAtivado.aguardar { activity.isFinishing })
        val salva = DAOVistoriaMidia(session).getById(midia.id!!.toInt())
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
