/*
 * Hosts the camera navigation graph and passes the launch options to it. onCreate reads fifteen
 * options: from the saved state when the activity is recreated, otherwise from the intent extras,
 * with the same defaults in both cases. onSaveInstanceState writes the options back under the same
 * keys. onPermissionGranted packs them into the start arguments of nav_graph_camera. Back presses
 * and volume keys go to the CameraFragment found as the first child of the nav host.
 */
package br.com.branovia.camerax.view.camera

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import br.com.branovia.camerax.R
import br.com.branovia.camerax.databinding.ActivityMainBinding

class CameraActivity : AppCompatActivity() {
    private val TAG = "CameraX-CameraActivity"
    private val negativeValue = -1L
    private var directory: String? = null
    private var name: String? = null
    private var descricao: String? = null
    /**
     * 9999 is the default when the key is absent from both the intent and the saved state.
     */
    private var id: Int = 9999
    private var editable: Boolean = true
    private var binding: ActivityMainBinding? = null
    private var list: String? = null
    private var patios: String? = null
    private var validarPosicao: Boolean = false
    /**
     * -1 is the default for height and width when absent.
     */
    private var height: Int = -1
    private var width: Int = -1
    private var manualFocusEnabled: Boolean = false
    private var obstrucaoValidar: Boolean = false
    private var validarDuploVeiculo: Boolean = false
    private var porcentagemBBoxVeiculoFoto: Int = 0
    private var permiteUltraWide: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // A non-null state means the activity is being recreated, so the values saved earlier take
        // priority over the intent.
        if (savedInstanceState != null) {
            directory = savedInstanceState.getString("directory")
            name = savedInstanceState.getString("name")
            descricao = savedInstanceState.getString("descricao")
            id = savedInstanceState.getInt("id", 9999)
            editable = savedInstanceState.getBoolean("editable", true)
            list = savedInstanceState.getString("list")
            patios = savedInstanceState.getString("patios")
            validarPosicao = savedInstanceState.getBoolean("validarPosicao", false)
            height = savedInstanceState.getInt("height", -1)
            width = savedInstanceState.getInt("width", -1)
            manualFocusEnabled = savedInstanceState.getBoolean("manualFocusEnabled", false)
            // getBoolean without a default returns false, which matches the intent default below.
            obstrucaoValidar = savedInstanceState.getBoolean("obstrucaoValidar")
            validarDuploVeiculo = savedInstanceState.getBoolean("validarDuploVeiculo", false)
            porcentagemBBoxVeiculoFoto = savedInstanceState.getInt("porcentagemBBoxVeiculoFoto", 0)
            permiteUltraWide = savedInstanceState.getBoolean("permiteUltraWide", false)

        } else {
            directory = intent.getStringExtra("directory")
            name = intent.getStringExtra("name")
            descricao = intent.getStringExtra("descricao")
            id = intent.getIntExtra("id", 9999)
            editable = intent.getBooleanExtra("editable", true)
            list = intent.getStringExtra("list")
            patios = intent.getStringExtra("patios")
            validarPosicao = intent.getBooleanExtra("validarPosicao", false)
            height = intent.getIntExtra("height", -1)
            width = intent.getIntExtra("width", -1)
            manualFocusEnabled = intent.getBooleanExtra("manualFocusEnabled", false)
            obstrucaoValidar = intent.getBooleanExtra("obstrucaoValidar", false)
            validarDuploVeiculo = intent.getBooleanExtra("validarDuploVeiculo", false)
            porcentagemBBoxVeiculoFoto = intent.getIntExtra("porcentagemBBoxVeiculoFoto", 0)
            permiteUltraWide = intent.getBooleanExtra("permiteUltraWide", false)
        }
        // Runs on both paths, so the graph is always set with the current values.
        onPermissionGranted()
    }


    /**
     * The keys here must match those read in onCreate, or values are lost on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Salvando os argumentos que foram recebidos
        outState.putString("directory", directory)
        outState.putString("name", name)
        outState.putString("descricao", descricao)
        outState.putInt("id", id)
        outState.putBoolean("editable", editable)
        outState.putString("list", list)
        outState.putString("patios", patios)
        outState.putBoolean("validarPosicao", validarPosicao)
        outState.putInt("height", height)
        outState.putInt("width", width)
        outState.putBoolean("manualFocusEnabled", manualFocusEnabled)
        outState.putBoolean("obstrucaoValidar", obstrucaoValidar)
        outState.putBoolean("validarDuploVeiculo", validarDuploVeiculo)
        outState.putInt("porcentagemBBoxVeiculoFoto", porcentagemBBoxVeiculoFoto)
        outState.putBoolean("permiteUltraWide", permiteUltraWide)
    }

    private fun onPermissionGranted() {
        // Keys mirror those of the intent and the saved state; null strings go into the bundle as
        // null.
        val args = bundleOf(
            "directory" to directory,
            "name" to name,
            "descricao" to descricao,
            "id" to id,
            "editable" to editable,
            "list" to list,
            "validarPosicao" to validarPosicao,
            "patios" to patios,
            "height" to height,
            "width" to width,
            "manualFocusEnabled" to manualFocusEnabled,
            "obstrucaoValidar" to obstrucaoValidar,
            "validarDuploVeiculo" to validarDuploVeiculo,
            "porcentagemBBoxVeiculoFoto" to porcentagemBBoxVeiculoFoto,
            "permiteUltraWide" to permiteUltraWide
        )

        // Requires fragmentNavHost in activity_main to be a NavHostFragment, because the unchecked
        // cast throws otherwise.
        val host: NavHostFragment = supportFragmentManager
            .findFragmentById(R.id.fragmentNavHost) as NavHostFragment
        // Setup the navigation using a new graph and start destination
        host.navController.setGraph(R.navigation.nav_graph_camera, args)
    }

    // Handling the back button in the activity
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // When the first fragment is not a NavHostFragment, the press is ignored and the activity
        // stays open.
        val base =
            this.supportFragmentManager.fragments.first() as? NavHostFragment ?: return

        // Assumes the nav host's first child is the CameraFragment.
        val cameraFragment = base.childFragmentManager.fragments.first() as CameraFragment
        // When this returns false, the activity finishes with RESULT_CANCELED and the original
        // intent. When it returns true, the fragment handles the press, and super is never called.
        if (!cameraFragment.finalizarWithRambo()) {
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Either volume key triggers a capture. Exceptions, such as a failed cast when the current
        // child is not CameraFragment, are only printed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            try {
                var nh = this.supportFragmentManager.fragments.first() as? NavHostFragment
                if (nh != null) {
                    val cameraFragment = nh.childFragmentManager.fragments.first() as CameraFragment
                    cameraFragment.takePicture()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // The key is still passed to super, so the capture does not consume it.
        return super.onKeyDown(keyCode, event)
    }


}
