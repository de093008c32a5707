/*
 * Drives the side menu and the screens it opens under Robolectric, against a backend stub and an
 * activated, logged-in device set up before each test. The first test creates and binds every menu
 * row by hand. It clicks each row whose title matches an expected string resource and compares the
 * activities those clicks start. The second test fires the refresh action of three screens and
 * waits on the app's use cases until the stubbed data is stored. The last two save the settings
 * screen and read the shared preferences back.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.cadastro.ActivityCadastro
import br.com.branovia.stream.example.ActivityBoroscopioTest
import br.com.branovia.stream.helper.BoroscopioHelper
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.activity.ActivityMenuLateral
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.configuracao.ActivityConfiguracoes
import br.com.welvanix.branovia.sp.ui.common.viewHolder.MenuItemHolder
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
import stubs.backend.BackendServer
import stubs.keystore.AndroidKeyStoreStandIn

/** J4 menu routing (incl. the time clock), J7/J8/J12 refreshes into the app's DB, J14 settings, behind the activation check. */
@RunWith(RobolectricTestRunner::class)
class MenuLateralTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown after it.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so each use fetches the application context of the current Robolectric run instead
     * of keeping one from an earlier test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The backend is started before the preferences and the login state are written, and every
        // test then builds its activities on that state.
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun cadaItemAbreSuaTela() {
        // setup() takes the activity through create, start and resume, so the menu's adapter is
        // attached before it is read.
        val menu = Robolectric.buildActivity(ActivityMenuLateral::class.java).setup().get()
        val adapter = menu.findViewById<RecyclerView>(R.id.recyclerViewMenuLateral).adapter!!
        // The cast lets createViewHolder return MenuItemHolder, whose title view and clickable
        // layout are used below; it is unchecked because the adapter's type argument is erased.
        @Suppress("UNCHECKED_CAST") val a = adapter as RecyclerView.Adapter<MenuItemHolder>
        // Maps each expected title resource to the class name of the activity it starts; the
        // privacy policy row fires an implicit ACTION_VIEW intent, so its action is compared
        // instead.
        val esperado = mapOf(
            R.string.relatorios to ActivityRelatorios::class.java.name,
            R.string.btnPontoMobile to ActivityRegistraPonto::class.java.name,
            R.string.btnCancelarVistoriaPendente to ActivityCancelarVistoriaPendente::class.java.name,
            R.string.btnAtualizarModalidade to ActivityModalidade::class.java.name,
            R.string.btnAtualizarPatios to ActivityPatios::class.java.name,
            R.string.btnReconhecimentoFacial to ActivityCadastro::class.java.name,
            R.string.btnTesteBoroscopio to ActivityBoroscopioTest::class.java.name,
            R.string.btnAtualizarBlacklist to ActivityListaBlacklist::class.java.name,
            R.string.btnPoliticasPrivacidade to Intent.ACTION_VIEW,
            R.string.btnConfiguracoes to ActivityConfiguracoes::class.java.name)
        // Title to started target; a row whose click starts nothing is left out, so a broken route
        // shows up as a difference between the two maps.
        val abertas = mutableMapOf<String, String>()
        for (i in 0 until a.itemCount) {
            // Each row is created and bound against a bare FrameLayout parent, so no layout pass
            // is needed to reach it.
            val holder = a.createViewHolder(FrameLayout(menu), a.getItemViewType(i))
            a.bindViewHolder(holder, i)
            val titulo = holder.txtNomeMenu.text.toString()
            // Rows whose title matches none of the expected strings are skipped without a click.
            if (esperado.keys.none { menu.getString(it) == titulo }) continue
            holder.menuItemLayout.performClick()
            // nextStartedActivity removes the intent from the shadow's queue, so each click is
            // paired with its own intent; null means the click started nothing.
            val intent = shadowOf(menu).nextStartedActivity ?: continue
            // Explicit intents give their component class; the implicit one has no component, so
            // its action is taken, and the !! fails the test if neither is set.
            abertas[titulo] = intent.component?.className ?: intent.action!!
        }
        // Both maps are keyed by the resolved title text, so a missing, extra or misrouted item
        // fails the assertion.
        assertEquals(esperado.mapKeys { menu.getString(it.key) }, abertas)
    }

    @Test
    fun atualizaModalidadesPatiosEBlacklistDoBackend() {
        // All three screens refresh through the same menu id, menu_refresh_patios.
        val modalidades = Robolectric.buildActivity(ActivityModalidade::class.java).setup().get()
        shadowOf(modalidades).clickMenuItem(R.id.menu_refresh_patios)
        // The refresh result arrives asynchronously, so the test waits for the stub's four
        // modalidades to reach the use case.
        assertTrue(DispositivoAtivado.aguardar { modalidades.modalidadeUseCase.getAll().size == 4 })

        val patios = Robolectric.buildActivity(ActivityPatios::class.java).setup().get()
        shadowOf(patios).clickMenuItem(R.id.menu_refresh_patios)
        // Only the presence of one named yard is checked, not the whole list.
        assertTrue(DispositivoAtivado.aguardar { patios.locaisAutorizadosUseCase.getAll().any { it.nome == "Pátio Centro" } })

        // A package the backend's blacklist names is installed on the device.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // Installed before the blacklist screen is built and refreshed; the assertion expects
            // the stored list to hold exactly this package name.
            packageName = "com.exemplo.fakegps"
            // The ApplicationInfo carries the same package name as the PackageInfo it belongs to.
            applicationInfo = android.content.pm.ApplicationInfo().also { it.packageName = packageName }
        })
        val blacklist = Robolectric.buildActivity(ActivityListaBlacklist::class.java).setup().get()
        shadowOf(blacklist).clickMenuItem(R.id.menu_refresh_patios)
        assertTrue(DispositivoAtivado.aguardar { blacklist.blacklistUseCase.all.map { it.pacote } == listOf("com.exemplo.fakegps") })
    }

    /** J14 on a device with no panoramic camera: the borescope model chosen and the logout confirmation are saved. */
    @Test
    fun configuracoesGuardaOBoroscopioEAConfirmacaoDeLogout() {
        // Read back after the save to check what the screen wrote.
        val prefs = DispositivoAtivado.preferencias(app)
        val tela = Robolectric.buildActivity(ActivityConfiguracoes::class.java).setup().visible().get()
        // The spinner position is looked up from model id 3, because positions and ids can differ;
        // the saved value is then checked as the id.
        tela.findViewById<android.widget.Spinner>(R.id.spinnerSelecaoBoroscopio).setSelection(BoroscopioHelper.getPositionById(3)) // CPL-W02
        // The logout confirmation is kept per user, under a key suffixed with the logged-in CPF.
        tela.findViewById<android.widget.RadioButton>(R.id.radioConfirmarLogoutDesativado).isChecked = true
        DispositivoAtivado.tocar(tela.btnSalvarConfiguracoes)
        // The default of -1 tells an unsaved value apart from any real id.
        assertEquals(3, prefs.getInt(BoroscopioHelper.SHARED_NAME, -1))
        // The default of true means the assertion only passes if false was written.
        assertEquals(false, prefs.getBoolean("confirmarLogout_" + DispositivoAtivado.CPF, true))
    }

    /** J14 after the company's panoramic cameras went from two to one: the saved second position is gone, the one left is saved. */
    @Test
    fun configuracoesComMenosCamerasQueAPosicaoGuardada() {
        val prefs = DispositivoAtivado.preferencias(app)
        // Stored before the screen opens: a one-camera list with a saved index of 1, which points
        // past its only entry.
        prefs.edit().putString("CamerasPanoramicas", "[rtsp://camera-a/stream]").putString("IPCameraPanoramica", "rtsp://camera-a/stream")
            .putInt("IPCameraPanoramicaIndex", 1).commit()
        val tela = Robolectric.buildActivity(ActivityConfiguracoes::class.java).setup().visible().get()
        // Saving without touching anything must bring the index down to 0 and keep the single
        // camera's address.
        DispositivoAtivado.tocar(tela.btnSalvarConfiguracoes)
        assertEquals("rtsp://camera-a/stream", prefs.getString("IPCameraPanoramica", null))
        assertEquals(0, prefs.getInt("IPCameraPanoramicaIndex", -1))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
