/*
 * Runs the AI photo services for one inspection in a background coroutine and reports the outcome
 * to a listener on the main thread. execute starts the work on the IO dispatcher.
 * executarServicoIa gathers pending and error-status service records, runs the use case for every
 * photo of the inspection, collects the photos that fail, saves the inspection and ends with one
 * listener callback. Dependencies are injected in init, so they are set before execute can be
 * called.
 */
package br.com.welvanix.branovia.sp.util.servicosFoto

import android.content.SharedPreferences
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.persistence.DAOServicoIA
import br.com.welvanix.branovia.sp.data.local.persistence.DAOVistoria
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoMidiaEnum
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.model.DataServicoIaError
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds the inspection and listener for a run. Each call to execute launches a new coroutine in a
 * fresh scope that is not tied to any lifecycle, so nothing here cancels it.
 */
class ServicosIaCorountine(
    private val  branoViaApplication: BranoViaApplication,
    private val vistoria: Vistoria,
    private val listener: ServicosFotoListener,
) {

    @Inject
    lateinit var servicoIaUseCase: ServicoIaUseCase

    @Inject
    lateinit var daoServicoIa: DAOServicoIA

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var daoVistoria: DAOVistoria

    init {
        // Injection has to happen at construction because the lateinit fields are read inside
        // executarServicoIa, and reading one before it is set throws.
        BranoViaApplication.getComponent().inject(this)
    }

    fun execute() {
        CoroutineScope(Dispatchers.IO).launch {
            executarServicoIa()
        }
    }

    private suspend fun executarServicoIa() {
        // This is a mutable copy because records for extra photos without a thumbnail are removed
        // from it below.
        val pendentes: MutableList<ServicoIA> =
            daoServicoIa.buscarPorStatus(vistoria.id, StatusServicoIaEnum.Pendente.value)
                .toMutableList()
        // Records in error status are retried together with the pending ones.
        val reprocessar = daoServicoIa.buscarPorStatus(vistoria.id, StatusServicoIaEnum.Erro.value)
        val servicos = mutableListOf<ServicoIA>()
        val midias =
            vistoriaMidiaUseCase.getAllWithTipo(vistoria.id, TipoMidiaEnum.FOTO)
        // Extra photos without a thumbnail are not counted as pending services
        midias.forEach {
            val descricao = it.nome.lowercase()
            if (descricao.contains("extra") && it.thumbnail == null) {
                // Only the first pending record with a matching photo id is removed. Any other
                // record with the same id stays in the list.
                val servico = pendentes.firstOrNull { servico -> servico.idFoto == it.id }
                servico?.let {
                    pendentes.remove(it)
                }
            }
        }
        // When nothing is pending and nothing needs a retry, the run stops with an error shown to
        // the user, and no service is executed.
        if (reprocessar.isEmpty() && pendentes.isEmpty()) {
            val erro = branoViaApplication.getString(R.string.erro_servico_ia_ja_validada)
            onError(erro, true)
            return
        } else {
            servicos.addAll(pendentes)
            servicos.addAll(reprocessar)
        }
        val errorsServicoIa: MutableList<DataServicoIaError> = mutableListOf()
        val vistoriaDadosVeiculo =
            vistoriaDadosVeiculoUseCase.getById(vistoria.id)
        val paginasComFotos: MutableList<String> = mutableListOf()

        if (paginasComFotos.isNotEmpty()) {
            val strMensageErro: String =
                branoViaApplication.getString(R.string.msg_erro_amostras_insuficientes) + paginasComFotos.joinToString(
                    ", "
                )
            onError(strMensageErro, true)
            return
        }
        // When there are no photos, the run reports success with an empty message, before
        // onProcessando is ever called.
        if (midias.isEmpty()) {
            onSucess("")
            return
        }
        // Listener calls are switched to the Main dispatcher because this code runs on IO.
        withContext(Dispatchers.Main) {
            listener.onProcessando()
        }
        // Every photo is processed, including extra photos without a thumbnail whose records were
        // left out of servicos above.
        for (midia in midias) {
            val servico = ServicosFotoUtil.getServicoPorFoto(midia.id, servicos)
            val result = servicoIaUseCase.executar(
                midia,
                vistoria,
                vistoriaDadosVeiculo,
                servico
            )

            // The record is read again after execution, so the photo carries whatever state the
            // use case stored for it.
            val servicoIA = servicoIaUseCase.getByFoto(midia)
            midia.servicoIA = servicoIA

            // Because && binds tighter than ||, a photo is flagged when it has a result and OCR is
            // mandatory for it, or when it is rejected for discard. For example, a photo with a
            // null result that is rejected for discard is still flagged.
            if (result != null && ServicoIaHelper.ocrIsObrigatorio(midia)
                || ServicoIaHelper
                    .midiaIsReprovadaParaDescarte(
                        midia,
                        servicoIA?.responseExecutarServicosFoto,
                        ConfiguracoesUtil().getDescartarMidiaReprovada(vistoria),
                        vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value
                    )) {
                errorsServicoIa.add(DataServicoIaError(midia))
            }
        }
        // The inspection is saved once, after every photo has been handled and before the outcome
        // is reported.
        daoVistoria.edit(vistoria)

        // The run succeeds only when no photo was flagged. Otherwise the full list of flagged
        // photos goes to the listener.
        if (errorsServicoIa.isEmpty()) {
            onSucess(branoViaApplication.getString(R.string.sucesso_servico_ia))

            return

        } else {
            onError(errorsServicoIa)

            return
        }
    }

    private suspend fun onSucess(message: String) {
        withContext(Dispatchers.Main) {
            listener.onSucess(message)
        }
    }

    private suspend fun onError(error: String, show: Boolean) {
        withContext(Dispatchers.Main) {
            listener.onError(error, show)
        }
    }

    private suspend fun onError(error: List<DataServicoIaError>) {
        withContext(Dispatchers.Main) {
            listener.onError(error)
        }
    }

    companion object {
        private const val TAG = "ServicosIaCorountine"
    }

}
