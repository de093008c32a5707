/*
 * Dialog for the rectification screen that keeps the inspection, vehicle lookup response and
 * location copy given at construction. Its action saves them through salvarVistoria on the UI
 * thread.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.DadosVeiculoConsultarVeiculoResponse
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class RetificarVistoriaPostErrorDialog(
    private val retificar: ActivityVistoriaRetificar,
    private val vistoria: Vistoria,
    private val dadosVeiculoResponse: DadosVeiculoConsultarVeiculoResponse,
    private val locationCopy: LocationResult,
    preferences: SharedPreferences
) : DialogHelper(retificar, preferences) {

    override fun run() {
        retificar.runOnUiThread {
            // resultadoReconhecimento is read from the activity when the action runs, not captured
            // at construction, so it reflects the current recognition result.
            retificar.salvarVistoria(vistoria, dadosVeiculoResponse, retificar.resultadoReconhecimento, locationCopy)
        }
    }
}
