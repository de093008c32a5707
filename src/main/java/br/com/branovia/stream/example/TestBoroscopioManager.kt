/*
 * Opens a borescope stream screen on behalf of an activity and reports the outcome to a
 * StreamListener. The constructor registers a result launcher on the activity. start stores the
 * chosen entry, builds the intent and launches it only after the model and network checks pass.
 * When the stream screen returns, its result code decides whether to report success or to relaunch
 * through startBoroscopio, which reuses the stored entry. Any other result code, or an exception
 * inside the callback, produces no listener call.
 */
package br.com.branovia.stream.example

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import br.com.branovia.stream.ActivityStreamMjpeg
import br.com.branovia.stream.ActivityStreamVLC
import br.com.branovia.stream.StreamListener
import br.com.branovia.stream.dto.BoroscopioDTO
import br.com.branovia.utils.files.PathUtil

class TestBoroscopioManager(
    val activity: AppCompatActivity, val listener: StreamListener
) {
    private val applicationContext: Context = activity.applicationContext
    /**
     * Set by start and read back by the result callback when code 4 asks for a relaunch.
     */
    private var boroscopioDTO: BoroscopioDTO? = null
    private val width: Int = 1280
    private val height: Int = 720
    private var darkAtivado: Boolean = false

    private lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>

    init {

        someActivityResultLauncher =
            activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                try {
                    // Codes 1 and 2 both report success, code 4 relaunches with the stored entry,
                    // and any other code is ignored.
                    if (result.resultCode == 1) {
                        listener.onSucess()
                        return@registerForActivityResult
                    }

                    if (result.resultCode == 2) {
                        listener.onSucess()
                        return@registerForActivityResult
                    }

                    if (result.resultCode == 4) {
                        startBoroscopio(boroscopioDTO!!)
                        return@registerForActivityResult
                    }
                } catch (_: Exception) { }

            }
    }

    fun start(boroscopioDTO: BoroscopioDTO) {
        this.boroscopioDTO = boroscopioDTO

        val i = Intent(
            this.activity,
            if (boroscopioDTO.isHttp) ActivityStreamMjpeg::class.java else ActivityStreamVLC::class.java
        )

        i.putExtra("name", "teste_boroscopio")
        i.putExtra("directory", PathUtil.getPublicPath())
        i.putExtra("url", boroscopioDTO.url)
        i.putExtra("preview", false)
        i.putExtra("test", true)
        i.putExtra("bfs", boroscopioDTO.bfs)

        //validando o modelo selecionado e a conexão
        when {
            boroscopioDTO.id == -1 -> this.showMessage("É necessário selecionar o modelo de boroscopio para continuar.")
            isMobileDataEnabled(this.applicationContext) -> this.showMessage("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.")
            !isWifiEnabled(this.applicationContext) -> this.showMessage("Para conectar-se ao boroscopio, é necessário ativar o wifi e se conectar à rede indicada.")
            else -> someActivityResultLauncher.launch(i)
        }
    }

    private fun startBoroscopio(boroscopioDTO: BoroscopioDTO) {
        // Unlike start, the relaunch always uses the VLC player whatever isHttp says, then repeats
        // the same extras and checks.
        val i = Intent(this.activity, ActivityStreamVLC::class.java)

        i.putExtra("name", "teste_boroscopio")
        i.putExtra("directory", PathUtil.getPublicPath())
        i.putExtra("url", boroscopioDTO.url)
        i.putExtra("preview", false)
        i.putExtra("test", true)
        i.putExtra("bfs", boroscopioDTO.bfs)

        //validando o modelo selecionado e a conexão
        when {
            boroscopioDTO.id == -1 -> this.showMessage("É necessário selecionar o modelo de boroscopio para continuar.")
            isMobileDataEnabled(this.applicationContext) -> this.showMessage("Para conectar-se ao boroscopio, é necessário desligar os dados móveis.")
            !isWifiEnabled(this.applicationContext) -> this.showMessage("Para conectar-se ao boroscopio, é necessário ativar o wifi e se conectar à rede indicada.")
            else -> someActivityResultLauncher.launch(i)
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()
    }

    //CHECK DADOS MOVEIS
    private fun isMobileDataEnabled(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // A null capability set, as when there is no active network, counts as mobile data being
        // on.
        return networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: true
    }

    //CHECK WIFI CONECTADO
    fun isWifiEnabled(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only the active network is inspected, so Wi-Fi counts as enabled only when it is the
        // current default network.
        return networkCapabilities != null && networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }
}
