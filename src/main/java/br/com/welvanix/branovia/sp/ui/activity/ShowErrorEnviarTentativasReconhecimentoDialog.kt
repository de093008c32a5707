/*
 * A DialogHelper for the inspection-sending screen that keeps a service response; its run action
 * gives that response back to envio.selecaoEnviarTentativasIa for handling.
 */
package br.com.welvanix.branovia.sp.ui.activity

import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

class ShowErrorEnviarTentativasReconhecimentoDialog(
    private val envio: ActivityVistoriaEnvio,
    private val retornoWS: RetornoWS
) :
    DialogHelper(
        envio, false
    ) {

    override fun run() {
        envio.selecaoEnviarTentativasIa(retornoWS)
    }

}
