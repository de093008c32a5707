/*
 * Exercises two jobs that have no screen of their own, with a BackendServer from
 * DispositivoAtivado.backend() started before and stopped after each test. The first test starts
 * LocationService the way the login does and feeds it GPS fixes through the shadow
 * LocationManager. It checks the saved preferences and the title of notification 1, first with GPS
 * on and then after GPS is turned off. The second test stores an immutable location log and a
 * face-recognition attempt while offline, then resumes ActivityListaVistorias and checks that both
 * reach the server's store and leave the local tables. noServidor reads the server's lists by
 * reflection.
 */
package br.com.welvanix.branovia.sp.domain

import android.Manifest
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOLogImutavelFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.LocationService
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado.aguardar
import com.google.gson.JsonObject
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAppTask
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.playservices.FusedLocationStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/** J33: the jobs without a screen of their own — the location service, and what the home screen sends when it resumes. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FusedLocationStandIn::class])
class TarefasEmSegundoPlanoTest {
    private lateinit var server: BackendServer
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val module = DatabaseModule()
    /**
     * A getter, so every read builds a new session from the factory; the DAOs in the second test
     * are made from these sessions.
     */
    private val session get() = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(module, app)

    @Before
    fun setUp() {
        server = DispositivoAtivado.backend()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Reads a private list field of the server's store by name through reflection; an unknown name
     * throws NoSuchFieldException, and because the cast is unchecked a wrong element type only
     * fails when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun noServidor(lista: String) = server.store().let { s ->
        s.javaClass.getDeclaredField(lista).apply { isAccessible = true }.get(s) as List<JsonObject> }

    @Test
    fun servicoDeLocalizacaoGuardaAPosicaoEMarcaOGpsDesligado() {
        val prefs = DispositivoAtivado.preferencias(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // the home screen is open (the service stops itself when the app has no task)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setAppTasks(listOf(ShadowAppTask.newInstance()))

        LocationService.start(app) // as the login leaves it (ActivityLogin.goMenu)
        // start only records the service intent under Robolectric; nextStartedService takes it,
        // and the test builds the service from it itself.
        val intent = shadowOf(app).nextStartedService
        assertEquals(LocationService::class.java.name, intent.component!!.className)
        // create() then startCommand with flags 0 and startId 1 runs the service's start lifecycle
        // on the test thread.
        val servico = Robolectric.buildService(LocationService::class.java, intent).create().startCommand(0, 1)

        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = -23.5505; longitude = -46.6333; accuracy = 4f; time = System.currentTimeMillis() })
        // The latitude is compared as the text "-23.5505", the same decimal as the double given to
        // the fix above.
        assertTrue(aguardar { prefs.getString("latitude_last", null) == "-23.5505" })
        assertEquals("-46.6333", prefs.getString("longitude_current", null))
        val nm = app.getSystemService(NotificationManager::class.java)
        // Notification id 1 carries the status title in its android.title extra; the safe calls
        // keep the wait going while no notification is posted yet.
        assertTrue(aguardar { shadowOf(nm).getNotification(1)?.extras?.getString("android.title") == StatusLocationEnum.ATIVADO.title })

        // GPS turned off: the current position is DESATIVADO, the last usable fix is kept
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        // Only the provider is disabled and no new fix is sent, yet the current status must change
        // to DESATIVADO.
        assertTrue(aguardar { prefs.getString("status_geo_current", null) == StatusLocationEnum.DESATIVADO.name })
        assertEquals("-23.5505", prefs.getString("latitude_last", null))
        assertEquals(StatusLocationEnum.DESATIVADO.title, shadowOf(nm).getNotification(1).extras.getString("android.title"))
        // Destroying the service closes its lifecycle inside this test.
        servico.destroy()
    }

    @Test
    fun aListaAoVoltarEnviaOsLogsImutaveisEAsTentativasFaciaisPendentes() {
        DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
        DispositivoAtivado.atualizado(app) // settings: EnviarTentativaFacialLogin on
        val home = Robolectric.buildActivity(ActivityListaVistorias::class.java).setup()

        // Without a network the position log is kept on the device (LogImutavelUseCase.sendOrInsertLocation).
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // An empty NetworkCapabilities, with no transport and no internet capability, is set on
        // the active network so the device reads as offline.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The callback ignores every outcome; the result is checked through the local row count
        // below.
        home.get().logImutavelUseCase.sendOrInsertLocation("Aplicativo/Fora do local de vistoria", "SP2025000001", "sem cobertura",
            null, LocationResult(-23.5505, -46.6333, 5f, StatusLocationEnum.ATIVADO), object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {}
                override fun onError(error: Throwable?) {}
                override fun onProgress(progress: Int) {}
            })
        // A login face check whose attempt was kept (its photos: the capture and the enrolment's user image).
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        File(CadastroPathUtil.getFacePath(app)).writeBytes(jpeg)
        FileHelper.savePrivate(app, CadastroPathUtil.getUserImagePath(app), jpeg, Date(),
            LocationResult(-23.5505, -46.6333, 5f), "127.0.0.1", DispositivoAtivado.CHAVE)
        home.get().tentativaReconhecimentoFacialUseCase.insert("Login", 1, true, 0.93, LocationResult(-23.5505, -46.6333, 5f))
        val logs = DatabaseModule_ProvideDAOLogImutavelFactory.provideDAOLogImutavel(module, session)
        val tentativas = DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory.provideDAOTentativaReconhecimentoFacial(module, session)
        // Exactly one row each before the resume: the offline log stayed on the device and the
        // attempt was stored.
        assertEquals(1, logs.all.size)
        assertEquals(1, tentativas.all.size)

        DispositivoAtivado.preferencias(app) // online again
        // pause().resume() makes the home screen resume again, which is when it sends the pending
        // rows.
        home.pause().resume()
        // Each server list must hold exactly one entry, so a duplicate send also fails the wait.
        assertTrue(aguardar { noServidor("logsImutaveis").size == 1 && noServidor("tentativasFaciais").size == 1 })
        assertEquals("Aplicativo/Fora do local de vistoria", noServidor("logsImutaveis")[0]["Operacao"].asString)
        assertEquals(DispositivoAtivado.CPF, noServidor("tentativasFaciais")[0]["Cpf"].asString)
        // DAOs are built again on fresh sessions inside the wait, so each poll reads the tables as
        // they are now; sent rows must be gone locally.
        assertTrue(aguardar {
            DatabaseModule_ProvideDAOLogImutavelFactory.provideDAOLogImutavel(module, session).all.isEmpty() &&
                DatabaseModule_ProvideDAOTentativaReconhecimentoFacialFactory.provideDAOTentativaReconhecimentoFacial(module, session).all.isEmpty()
        })
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
