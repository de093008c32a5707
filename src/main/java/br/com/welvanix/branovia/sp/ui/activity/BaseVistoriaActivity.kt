/*
 * Base class for inspection screens. It tracks the current inspection's key and modality, and for
 * modalities 1 to 9 it watches network availability while the screen is resumed. When the last
 * available network is lost, it writes an immutable log entry and shows a dialog that leads back
 * to the inspection list. It also runs the pending-movements check: a progress dialog and an async
 * query, then either the continuation directly or a confirmation dialog whose acceptance cancels
 * the movements and then continues. Subclasses must call setupVistoriaMonitor or
 * setupVistoriaMonitorById before onResume, or monitoring never starts.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.LogImutavel
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOLogImutavel
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.location.LocationHelper
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import com.auth0.jwt.JWT

import javax.inject.Inject

abstract class BaseVistoriaActivity : BaseActivity() {

    @Inject
    lateinit var vistoriaUseCaseMonitor: VistoriaUseCase
    @Inject lateinit var daoLogImutavel: DAOLogImutavel
    /**
     * Key of the monitored inspection, copied into lost-connection log entries; null when no
     * inspection is set.
     */
    var vistoriaChaveMonitor: String? = null
    /**
     * -1 means no modality, which is outside 1..9 and so keeps network monitoring off.
     */
    var codModalidadeMonitor: Int = -1

    private var connectivityManager: ConnectivityManager? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Networks currently reported available. The connection counts as lost only when this set
     * becomes empty: with Wi-Fi and mobile both up, losing Wi-Fi leaves one entry and nothing
     * happens.
     */
    private val activeNetworks = mutableSetOf<Network>()

    override fun onResume() {
        super.onResume()
        startNetworkMonitoring()
    }

    override fun onPause() {
        // The callback is unregistered before super.onPause, so no loss is handled while the
        // screen is not in front.
        stopNetworkMonitoring()
        super.onPause()
    }

    /**
     * This only ever makes the view visible, for the training modality; for any other modality the
     * view keeps whatever state it had.
     */
    fun applyTreinamentoBadge(txtAuxiliar: TextView) {
        if (codModalidadeMonitor == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            txtAuxiliar.visibility = View.VISIBLE
            txtAuxiliar.text = "Treinamento"
            txtAuxiliar.setTextColor(
                ContextCompat.getColor(
                    this,
                    br.com.welvanix.branovia.sp.R.color.red900
                )
            )
            txtAuxiliar.setBackgroundResource(br.com.welvanix.branovia.sp.R.drawable.outline_status_red)
        }
    }

    fun setupVistoriaMonitor(vistoria: Vistoria?) {
        if (vistoria == null) {
            vistoriaChaveMonitor = null
            codModalidadeMonitor = -1
            return
        }
        vistoriaChaveMonitor = vistoria.codVistoriaChave?.toString()
        // A null modality becomes -1, which disables network monitoring.
        codModalidadeMonitor = vistoria.codModalidade ?: -1
    }

    /**
     * Any lookup error is swallowed, leaving the previous key and modality in place.
     */
    fun setupVistoriaMonitorById(codVistoria: Long) {
        try {
            val vistoria = vistoriaUseCaseMonitor.getById(codVistoria)
            setupVistoriaMonitor(vistoria)
        } catch (e: Exception) {
            // Ignora
        }
    }

    /**
     * Dialog work in the callback is posted with runOnUiThread, so it runs on the main thread
     * whatever thread reports the result.
     */
    protected fun verificarMovimentosPendentes(chaveDetran: String, onProsseguir: () -> Unit) {
        val progressDialog = DialogHelper(this, false)
            .showProgressDialog("", "Buscando movimentos pendentes...")
        progressDialog.show()
        vistoriaUseCaseMonitor.verificarExistenciaMovimentosPendentes(chaveDetran, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                runOnUiThread {
                    progressDialog.dismiss()
                    // Only a Boolean true asks for confirmation; false, null or any other result
                    // goes straight to onProsseguir.
                    if (result == true) {
                        confirmarCancelamentoMovimentosPendentes(chaveDetran, onProsseguir)
                    } else {
                        onProsseguir()
                    }
                }
            }

            override fun onProgress(progress: Int) = Unit

            override fun onError(error: Throwable?) {
                runOnUiThread {
                    progressDialog.dismiss()
                    // An error without a message just closes the progress dialog and shows
                    // nothing, and onProsseguir is not called on any error.
                    mostrarErroMovimentosPendentes(error?.message)
                }
            }
        })
    }

    private fun confirmarCancelamentoMovimentosPendentes(chaveDetran: String, onProsseguir: () -> Unit) {
        ConfirmarCancelamentoDialog(
            this,
            chaveDetran,
            onProsseguir,
            sharedPreferences
        ).showConfirmationDialog(
            "Confirmar",
            "Cancelar",
            "Há movimentos em aberto para a chave Detran. Ao confirmar, eles serão cancelados e uma nova vistoria será iniciada. Esta ação não pode ser desfeita.",
            null
        )
    }

    /**
     * Internal so ConfirmarCancelamentoDialog can call it. On success onProsseguir runs whatever
     * the result value is; on error it is skipped.
     */
    internal fun cancelarMovimentosPendentes(chaveDetran: String, onProsseguir: () -> Unit) {
        val progressDialog = DialogHelper(this, false)
            .showProgressDialog("", "Cancelando movimentos pendentes...")
        progressDialog.show()
        vistoriaUseCaseMonitor.cancelarMovimentosPendentes(
            chaveDetran,
            "Cancelamento para iniciar nova vistoria",
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    runOnUiThread {
                        progressDialog.dismiss()
                        onProsseguir()
                    }
                }

                override fun onProgress(progress: Int) = Unit

                override fun onError(error: Throwable?) {
                    runOnUiThread {
                        progressDialog.dismiss()
                        mostrarErroMovimentosPendentes(error?.message)
                    }
                }
            }
        )
    }

    private fun mostrarErroMovimentosPendentes(mensagem: String?) {
        mensagem ?: return
        ErroMovimentosPendentesDialog(this, sharedPreferences).showErrorDialog(mensagem)
    }

    private fun startNetworkMonitoring() {
        // A rede só é monitorada para as modalidades de 1 a 9
        if (codModalidadeMonitor !in 1..9) return
        // Cleared because, after registering, onAvailable is reported again for each network that
        // currently matches.
        activeNetworks.clear()
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                activeNetworks.add(network)
            }

            override fun onLost(network: Network) {
                activeNetworks.remove(network)
                // The log is written on the callback's thread; only the dialog is moved to the UI
                // thread.
                if (activeNetworks.isEmpty()) {
                    salvarLogConexaoPerdida()
                    runOnUiThread { mostrarDialogConexaoPerdida() }
                }
            }
        }
        val request = NetworkRequest.Builder().build()
        connectivityManager?.registerNetworkCallback(request, networkCallback!!)
    }

    /**
     * Unregister errors, such as for a callback that was never registered, are ignored, and
     * nulling the field makes a second call do nothing.
     */
    private fun stopNetworkMonitoring() {
        try {
            networkCallback?.let {
                connectivityManager?.unregisterNetworkCallback(it)
            }
        } catch (e: Exception) {
            // Ignora
        }
        networkCallback = null
    }

    private fun mostrarDialogConexaoPerdida() {
        // Stopping first keeps further losses from logging again or stacking more dialogs.
        stopNetworkMonitoring()
        ConexaoPerdidaDialog(this, sharedPreferences).showMessage(
            "Aviso",
            "Conexão com a internet é obrigatória para realizar a vistoria. Verifique a sua conexão."
        )
    }

    private fun salvarLogConexaoPerdida() {
        val token = sharedPreferences.getString("token", "") ?: ""
        // jti is empty when the token is absent or malformed, or has no such claim.
        val jti = try {
            JWT.decode(token).getClaim("jti").asString() ?: ""
        } catch (e: Exception) {
            ""
        }
        val ip = sharedPreferences.getString("ip", "") ?: ""
        val location = LocationHelper.getLastLocation(sharedPreferences)
        val latLong = if (location?.latitude != null && location.longitude != null) {
            "Lat: ${location.latitude}, Lon: ${location.longitude}"
        } else {
            ""
        }
        // With no stored location this yields "LatLong: , IP: " followed by the stored IP value.
        val latLongIp = "LatLong: $latLong, IP: $ip"

        val imutavel = LogImutavel(
            sessao = jti,
            vistoriaChave = vistoriaChaveMonitor,
            requisicao = latLongIp,
            retorno = "",
            operacao = "Aplicativo/Falha na conexão",
            dataHoraOperacao = System.currentTimeMillis()
        )
        // The insert runs on its own thread, and its outcome is not reported back.
        Thread {
            daoLogImutavel.insert(imutavel)
        }.start()
    }
}
