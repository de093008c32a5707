/*
 * Shows the service order linked to the inspection held by the host ActivityVistoria, and lets the
 * user search for or edit that order. onCreate reads the inspection and both use cases from the
 * host, so the fragment works only inside ActivityVistoria. onViewCreated then fills the fields
 * and wires two buttons. Both buttons launch activities through one shared result launcher, and a
 * result code of 1 from either one makes popularCampos query the order again and refill the view.
 * Each button checks the host's permiteEditar before launching.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaOsBinding
import br.com.welvanix.branovia.sp.domain.enumerators.SituacaoOsEnum
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityCadastrarOrdemServico
import br.com.welvanix.branovia.sp.ui.activity.ordemServico.ActivityListaOs
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.helper.TextUtil
import br.com.welvanix.branovia.sp.util.DataHelper

class VistoriaOsFragment : Fragment() {
    private lateinit var binding: FragmentVistoriaOsBinding
    private lateinit var vistoria: Vistoria
    lateinit var ordemServicoUseCase: OrdemServicoUseCase
    lateinit var vistoriaUseCase: VistoriaUseCase


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast throws ClassCastException if the fragment is attached to any other activity.
        // The values are copied into fields once here, so a later reassignment of the host's
        // properties is not seen.
        vistoria = (requireActivity() as ActivityVistoria).vistoria
        ordemServicoUseCase = (requireActivity() as ActivityVistoria).ordemServicoUseCase
        vistoriaUseCase = (requireActivity() as ActivityVistoria).vistoriaUseCase


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit and set only here, so popularCampos must not run before
        // onCreateView.
        binding = FragmentVistoriaOsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        popularCampos()
        binding.btnBuscar.setOnClickListener {
            goToActivityListaOs()
        }
        binding.btnEditar.setOnClickListener {
            goToActivityCadastrarOS()
        }

    }

    private fun goToActivityCadastrarOS() {

        // Only an explicit false blocks editing. The intent carries the inspection id and marks
        // the launch as an edit with editar=true.
        if ((requireActivity() as ActivityVistoria).permiteEditar == false) return
        val it = Intent(
            requireContext(),
            ActivityCadastrarOrdemServico::class.java
        )
        it.putExtra("codVistoria", vistoria.id)
        it.putExtra("editar", true)
        someActivityResultLauncher.launch(it)


    }

    private fun goToActivityListaOs() {
        // Unlike editing, searching requires permiteEditar to be exactly true. Plate, chassis and
        // modality are passed along with the inspection id.
        if ((requireActivity() as ActivityVistoria).permiteEditar == true) {
            val it = Intent(
                requireContext(),
                ActivityListaOs::class.java
            )
            it.putExtra("codVistoria", vistoria.id)
            it.putExtra("placa", vistoria.placa)
            it.putExtra("chassi", vistoria.chassi)
            it.putExtra("tipoVistoria", vistoria.codModalidade)
            someActivityResultLauncher.launch(it)
        }
    }

    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed, before it is created, as registerForActivityResult requires. Only resultCode 1
     * triggers a refresh. Activity.RESULT_OK is -1, so a plain RESULT_OK does not refresh.
     */
    var someActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == 1) {
                popularCampos()
            }
        }

    private fun popularCampos() {

        // Queries on the calling thread. A null result means no order exists for this inspection
        // id.
        val ordemServico = ordemServicoUseCase.getByCodVistoria(vistoria.id)
        // The plate takes priority: a non-empty plate is used for the subtitle, otherwise the
        // chassis is shown even if it is also empty.
        if (vistoria.placa.isNotEmpty() == true) {
            binding.txtSubTitle.text = "Consulta por: " + vistoria.placa
        } else binding.txtSubTitle.text = "Consulta por: " + vistoria.chassi
        if (ordemServico != null) {
            // The same plate test picks which identifier row stays visible, and the other row is
            // hidden.
            if (vistoria.placa.isNotEmpty()) {
                binding.txtPlaca.text = ordemServico.ordemServicoItem.placa
                binding.linearChassi.visibility = View.GONE
            } else {
                binding.txtChassi.text =ordemServico.ordemServicoItem.chassi
                binding.linearPlaca.visibility = View.GONE
            }

            binding.txtCodOs.text = "#" + ordemServico.ordemServicoItem.codOrdemServicoSp
            binding.txtstatus.text = ordemServico.ordemServicoItem.situacao.nome
            // Open maps to green, awaiting return maps to yellow, and any other code maps to the
            // primary blue. The background choice below uses the same split, so the text colour
            // and the outline match.
            val label: Int =
                when (ordemServico.ordemServicoItem.situacao.codSituacao) {
                    SituacaoOsEnum.Aberta.value -> R.color.green900
                    SituacaoOsEnum.AguardadoRetorno.value -> R.color.yellow800
                    else -> R.color.blue900
                }
            binding.txtstatus.setTextColor(requireContext().getColor(label))
            val bk: Int =
                when (ordemServico.ordemServicoItem.situacao.codSituacao) {
                    SituacaoOsEnum.Aberta.value -> R.drawable.outline_status_green
                    SituacaoOsEnum.AguardadoRetorno.value -> R.drawable.outline_status_yellow
                    else -> R.drawable.outline_status_primary
                }
            binding.txtstatus.setBackgroundResource(bk)
            binding.txtData.text =
                DataHelper.onlydataFromOrdemServico(ordemServico.ordemServicoItem.dataInsercao)
            binding.txtValor.text = TextUtil.tratarValor(ordemServico.ordemServicoItem.valor)
            binding.linearMain.visibility = View.VISIBLE
            // The edit button is shown only while the order is open.
            if (ordemServico.ordemServicoItem.situacao.codSituacao == SituacaoOsEnum.Aberta.value) {
                binding.btnEditar.visibility = View.VISIBLE
            } else binding.btnEditar.visibility = View.GONE
            // A missing service or client clears its text, so a refresh leaves no stale name.
            if (ordemServico.ordemServicoItem.servico != null)
                binding.txtServico.text = ordemServico.ordemServicoItem.servico?.nome
            else binding.txtServico.text = ""
            if (ordemServico.ordemServicoItem.cliente != null)
                binding.txtCliente.text = ordemServico.ordemServicoItem.cliente?.nome
            else binding.txtCliente.text = ""

        } else {
            // With no order, linearMain and the edit button are hidden. Only the plate text is
            // reset here; the chassis text is left unchanged.
            binding.txtData.text = "N/A"
            binding.txtValor.text = "N/A"
            binding.txtstatus.text = "N/A"
            binding.txtCodOs.text = "N/A"

            binding.btnEditar.visibility = View.GONE
            binding.linearMain.visibility = View.GONE
            binding.txtPlaca.text = "N/A"
        }
    }

}
