/*
 * Shows an inspection's request fields next to its stored vehicle-query data, and lets the user
 * open editor screens or reset edited values. The inspection and its use cases come from the
 * hosting ActivityVistoria in onCreate, so the fragment works only inside that activity.
 * onViewCreated fills the views through popularCampos and then wires four buttons, each of which
 * does nothing unless the activity's permiteEditar is true. Editors started through
 * activityResultLauncher and both confirmed resets end by rerunning popularCampos, so the screen
 * always reflects what was last saved.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaDadosVeiculoBinding
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoEstruturaEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVeiculoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.TipoVistoriaEnum
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarClassificacaoDanos
import br.com.welvanix.branovia.sp.ui.activity.ActivityEditarConsultaBin
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.DataHelper
import com.google.gson.Gson
import java.util.Date

class VistoriaDadosVeiculoFragment: Fragment()  {

    private lateinit var binding: FragmentVistoriaDadosVeiculoBinding

    /**
     * Assigned in onCreate from the host activity, like the use-case fields below; reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var vistoria: Vistoria;
    lateinit var ordemServicoUseCase: OrdemServicoUseCase;
    lateinit  var vistoriaUseCase: VistoriaUseCase;
    lateinit var locaisAutorizadosUseCase : LocaisAutorizadosUseCase
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase;

    /**
     * Registered in a property initializer so registration happens while the fragment is being
     * constructed, as AndroidX requires, before it reaches the CREATED state. The callback ignores
     * the result code, so backing out of an editor also triggers a refresh.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()
        ) {
            result: ActivityResult -> popularCampos()

        }
    companion object {
        @JvmStatic

        fun newInstance(vistoriaId: Long): VistoriaDadosVeiculoFragment {
            val fragment = VistoriaDadosVeiculoFragment()
            val args = Bundle()
            args.putLong("codVistoria", vistoriaId)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Each cast to ActivityVistoria throws ClassCastException if the fragment is attached to any
     * other activity. These fields must be set here, before onViewCreated, because popularCampos
     * and the click listeners read them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vistoria = (requireActivity() as ActivityVistoria).vistoria
        ordemServicoUseCase= (requireActivity() as ActivityVistoria).ordemServicoUseCase;
        vistoriaUseCase= (requireActivity() as ActivityVistoria).vistoriaUseCase
        vistoriaUseCase = (requireActivity() as ActivityVistoria).vistoriaUseCase
        locaisAutorizadosUseCase = (requireActivity() as ActivityVistoria).locaisAutorizadosUseCase
        vistoriaDadosVeiculoUseCase = (requireActivity() as ActivityVistoria).vistoriaDadosVeiculoUseCase
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentVistoriaDadosVeiculoBinding.inflate(inflater, container, false);
        return binding.root;
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

            // If filling the fields fails, the error is logged with the inspection key and the
            // inspection serialized as JSON. A dialog whose action finishes the activity is shown,
            // and the return skips the listener setup, so no button gets a handler.
            try {
                 popularCampos()
            }catch (ex: Exception) {
                val activity = requireActivity() as ActivityVistoria
                activity.registrarErro(
                    vistoria.codVistoriaChave.toString(),
                    "VistoriaDadosVeiculoFragment.popularCampos",
                    Gson().toJson(vistoria),
                    ex
                )
                object : DialogHelper(activity, activity.sharedPreferences)  {
                    override fun run() {
                        activity.finish()
                    }
                }.showErrorDialog("Erro ao carregar dados do veículo")
                return
            }


        // Both editor buttons pass vistoria.id as a Long extra under "codVistoria" and go through
        // activityResultLauncher, so returning from the editor reloads the data.
        binding.btnEditarConsulta.setOnClickListener { v: View? ->
            if (!(requireActivity() as ActivityVistoria).permiteEditar) {
                return@setOnClickListener
            }


            val intent = Intent(requireContext(),ActivityEditarConsultaBin::class.java);
            intent.putExtra("codVistoria", vistoria.id.toLong())
            activityResultLauncher.launch(intent)


        }

        binding.btnEditarDadosParaClassificacaoDanos.setOnClickListener { v: View? ->
            if (!(requireActivity() as ActivityVistoria).permiteEditar) {
                return@setOnClickListener
            }


            val intent = Intent(requireContext(),ActivityEditarClassificacaoDanos::class.java);
            intent.putExtra("codVistoria", vistoria.id.toLong())
            activityResultLauncher.launch(intent)


        }


        // The reset buttons only ask for confirmation; the reset itself runs in the dialog's run
        // override.
        binding.btnResetarConsultar.setOnClickListener { v: View? ->
            if (!(requireActivity() as ActivityVistoria).permiteEditar) {
                return@setOnClickListener
            }

            confirmarResetarConsulta()

        }
        binding.btnResetarDadosParaClassificacaoDanos.setOnClickListener { v: View? ->
            if (!(requireActivity() as ActivityVistoria).permiteEditar) {
                return@setOnClickListener
            }

            confirmarResetarDadosClassificacaoDanos()

        }
    }

    /**
     * On confirmation it runs resetar, stamps dataUltimaEdicao with the current time, saves the
     * inspection through editar, and only then repaints, so the view reads the persisted state.
     * The cancel lambda is empty and changes nothing.
     */
    private fun confirmarResetarConsulta() {
        object : DialogHelper (requireActivity(),false) {
            override fun run() {
                vistoriaDadosVeiculoUseCase.resetar(vistoria)
                vistoria.dataUltimaEdicao = Date()
                vistoriaUseCase.editar(vistoria)
                popularCampos()
            }
        } .showConfirmationDialog(getString(R.string.txtConfirmar), getString(R.string.txtCancelar),
            "Deseja realmente resetar os dados alterados na consulta?",
            {
            })
    }
    /**
     * Same confirm, stamp, save and repaint sequence as confirmarResetarConsulta, but resets only
     * the damage-classification data.
     */
    private fun confirmarResetarDadosClassificacaoDanos() {
        object : DialogHelper (requireActivity(),false) {
            override fun run() {
                vistoriaDadosVeiculoUseCase.resetarDadosParaClassificacao(vistoria)
                vistoria.dataUltimaEdicao = Date()
                vistoriaUseCase.editar(vistoria)
                popularCampos()
            }
        } .showConfirmationDialog(getString(R.string.txtConfirmar), getString(R.string.txtCancelar),
            "Deseja realmente resetar os dados alterados de Classificação de danos?",
            {

            })
    }

    /**
     * Fills the views from two sources: request fields on vistoria and dados, which is re-read
     * with getById on every call so that values saved by the editor screens appear. It is called
     * from onViewCreated, from the activity-result callback and from both reset dialogs.
     */
    fun popularCampos() {
        val dados = vistoriaDadosVeiculoUseCase.getById(vistoria.id.toLong())

        if (vistoria.tipoVeiculoDescricao != null) {
            binding.txtTipoVeiculoRequisicao.setText(vistoria.tipoVeiculoDescricao)
        }else
            binding.linearTipoVeiculorRequisicao.visibility= View.GONE;

        binding.txtTipoModalidade.setText(vistoria.tipoModalidadeDescricao)

        // A null chassi is treated as empty. A non-empty chassi shows only the chassi row;
        // otherwise plate and renavam are shown instead, each defaulting to "Não informado".
        if ((vistoria.chassi ?: "").length != 0) {
            binding.txtChassi.setText(vistoria.chassi)
            binding.linearChassi.visibility = View.VISIBLE
            binding.linearPlaca.visibility = View.GONE
            binding.linearRenavam.visibility = View.GONE
        }else {

            binding.txtPlaca.setText(vistoria.placa ?: "Não informado")
            binding.txtRenavam.setText(vistoria.renavam ?: "Não informado")

            binding.linearPlaca.visibility = View.VISIBLE
            binding.linearRenavam.visibility = View.VISIBLE
            binding.linearChassi.visibility = View.GONE
        }
        // formatarCpf inserts separators only when eleven consecutive digits match, e.g.
        // "12345678901" becomes "123.456.789-01". Any other string is shown unchanged.
        binding.txtCpfCondutor.setText(formatarCpf( vistoria.getCPFCondutor()) ?: "Não informado")
        binding.txtChaveDetran.setText(vistoria.chaveDetran ?: "Não informado")
        binding.txtModalidade.setText(vistoria.nomeModalidade ?: "Não informado")
        binding.txtGeocalizacao.setText(vistoria.latitude + ", " + vistoria.longitude )
        // The HH pattern gives a 24-hour clock, e.g. 14:05:09 rather than 02:05:09.
        binding.txtData.setText((DateFormat.format("dd/MM/yyyy HH:mm:ss", vistoria.dataInicio).toString()))

        binding.txtCodConsulta.setText(dados.codigoConsultaSP.toString())

        // The yard name is looked up only when codLocalAutorizado is set. A lookup returning null
        // also falls back to "Não informado".
        if (vistoria.codLocalAutorizado != null) {
            binding.txtPatio.setText(locaisAutorizadosUseCase.getLocalAutorizadoVistoria(vistoria)?.nome ?: "Não informado")
        } else
            binding.txtPatio.setText("Não informado")


        binding.txtPlacaVeiculo.setText( dados.placa)
        binding.txtRenavamVeiculo.setText(dados.renavam)
        // String templates render a null value as the text "null", unlike the fields that use ?:
        // fallbacks.
        binding.txtAnoFabricacao.setText("${dados.anoFabricacao}")
        binding.txtAnoModelo.setText("${dados.anoModelo}")
        binding.txtMarcaModelo.setText("${dados.marcaModeloDescricao ?: "Não informado"}")
        binding.txtCategoria.setText( dados.categoriaDescricao ?: "Não informado")
        binding.txtTipo.setText(dados.tipoDescricao ?: "Não informado")
        binding.txtCarroceria.setText(dados.carroceriaDescricao ?: "Não informado")
        binding.txtCor.setText(dados.corDescricao ?: "Não informado")
        binding.txtCombustivel.setText(dados.combustivelDescricao ?: "Não informado")
        binding.txtEspecie.setText( dados.especieDescricao ?: "Não informado")
        binding.txtCapacidade.setText( "${dados.capacidadeDeCarga}")
        binding.txtPotencia.setText( "${dados.potencia}")
        binding.txtCilindradas.setText("${dados.cilindradas}")
        binding.txtComprimento.setText("${dados.comprimento}")
        binding.txtPbt.setText("${dados.pbt}")

        // The numeric tipoVistoria code is mapped through TipoVistoriaEnum.fromValue. When no
        // constant matches, the text passed to setText is null.
        binding.txtTipoVistoria.setText(   if (vistoria.tipoVistoria!=null) TipoVistoriaEnum.fromValue(vistoria.tipoVistoria)?.toString() else  "Não informado")

        binding.txtDataInclusao.setText( DataHelper.onlydataFromOrdemServico(dados.dataCriacaoConsulta)  ?: "Não informado")
        DataHelper.onlydataFromOrdemServico(dados.dataCriacaoConsulta)
        binding.txtDataEmissaoCrv.setText("Não informado")
        binding.txtDataEmissaoLicenciamento.setText(DataHelper.onlydataFromOrdemServico(dados.dataEmissaoLicenciamento)  ?: "Não informado")
        binding.txtExercicio.setText( "${dados.anoExercicio}")
        binding.txtUf.setText( dados.municipioEstadoSigla)
        binding.txtMunicipio.setText( dados.municipioNome)
        binding.linearProprietario.visibility = View.VISIBLE
        binding.txtNomeProprietario.setText( dados.proprietarioNome  ?: "Não informado")
        binding.txtUfProprietario.setText( dados.proprietarioMunicipioEstadoSigla  ?: "Não informado")
        binding.txtMunicipioProprietario.setText( dados.proprietarioMunicipioNome  ?: "Não informado")
        // The document is treated as a CNPJ when stripping dots, dashes and slashes leaves 14
        // characters, e.g. "12.345.678/0001-90". A null document becomes "" and takes the CPF
        // branch, where "Não informado" passes through formatarCpf unchanged.
        if (isCnpj(dados.proprietarioDocumento  ?: "")){
            binding.lblCpfProprietario.setText("CNPJ")
            // formatarCnpj only matches an unpunctuated 14-character value; an already punctuated
            // document is shown as stored.
            binding.txtCpfProprietario.setText( formatarCnpj(dados.proprietarioDocumento  ?: "Não informado") ?: "Não informado")

        }else {
            binding.lblCpfProprietario.setText("CPF")
            binding.txtCpfProprietario.setText( formatarCpf(dados.proprietarioDocumento  ?: "Não informado") ?: "Não informado")
        }



        // Hidden first so the structure-type row stays hidden for every other modalidade. It
        // reappears only inside the damage-classification branch, and only when a positive code
        // exists.
        binding.linearTipoEstrutura.visibility = View.GONE
        // The damage-classification block and its edit/reset buttons are made visible only when
        // codModalidade equals CLASSIFICAO_DANO.
        if (vistoria.codModalidade != null && vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value) {
            binding.linearDadosParaClassificacaoDanos.visibility = View.VISIBLE
            binding.linearEditarResetarDadosParaClassificacaoDanos.visibility = View.VISIBLE

            binding.txtSeguradora.setText(dados.seguradoraClassificacaoDanos  ?: "Não informado")
            binding.txtCnpjSeguradora.setText(dados.cnpjClassificacaoDanos  ?: "Não informado")

            binding.txtBatalhao.setText(dados.batalhaoClassificacaoDanos  ?: "")
            binding.txtNumeroBoat.setText(dados.numeroBOATClassificacaoDanos  ?: "")
            binding.txtObsDanos.setText(dados.observacaoClassificacaoDanos  ?: "")
            binding.txtEnchente.setText(MapeartextoEnchente(dados))

            // A null codTipoEstrutura counts as 0, which hides the row and clears its text, e.g.
            // null gives GONE and "".
            val codTipoEstrutura = vistoria.codTipoEstrutura ?: 0
            binding.linearTipoEstrutura.visibility =
                if (codTipoEstrutura > 0) View.VISIBLE else View.GONE
            binding.txtTipoEstrutura.setText(if (codTipoEstrutura > 0 )TipoEstruturaEnum.fromValue(codTipoEstrutura).toString() else "")
        }
       // Reboque and SemiReboque types hide the fuel row; every other tipoId shows it.
       if (dados.tipoId == TipoVeiculoEnum.Reboque.value || dados.tipoId == TipoVeiculoEnum.SemiReboque.value)
            binding.linearCombustivel.visibility = View.GONE
       else
            binding.linearCombustivel.visibility = View.VISIBLE


    }




    /**
     * Builds the flood label from the original flag and the rectification flag. If not rectified,
     * true gives "Apontar registro" and anything else gives "Sem registro". If rectified, a
     * rectification of true gives "Apontar novo registro" and false gives "Remover registro
     * anterior". When the rectification flag is null, the label is "Apontamento anterior - "
     * followed by "Com registro" or "Sem registro", depending on the original flag.
     */
    private fun MapeartextoEnchente(dadosVeiculo: VistoriaDadosVeiculo): String {
        var enchente = "Sem registro"
        if (vistoria.retificada) {

            if (dadosVeiculo.enchenteClassificacaoDanos == true)
                enchente = "Com registro"
            if (dadosVeiculo.enchenteClassificacaoDanosRetificacao == true)
                return "Apontar novo registro"
            if (dadosVeiculo.enchenteClassificacaoDanosRetificacao == false)
                return "Remover registro anterior"
            return "Apontamento anterior - $enchente"
        } else {
            if (dadosVeiculo.enchenteClassificacaoDanos == true)
                return "Apontar registro"
            return "Sem registro"
        }

    }



    /**
     * Only the length after removing punctuation is checked, so "123.456.789-01" (11 characters)
     * is a CPF and no check digits are verified.
     */
    private fun isCnpj(documento: String): Boolean {
        return documento.replace(".", "").replace("-", "").replace("/", "").length == 14
    }
    private fun formatarCpf(cpf: String): String {
        return cpf.replace(Regex("(\\d{3})(\\d{3})(\\d{3})(\\d{2})"), "$1.$2.$3-$4")
    }

    private fun formatarCnpj(cnpj: String): String {
        // The first four groups accept letters or digits, but the last two characters must be
        // digits, e.g. "12345678000190" becomes "12.345.678/0001-90".
        return cnpj.replace(Regex("([A-Za-z0-9]{2})([A-Za-z0-9]{3})([A-Za-z0-9]{3})([A-Za-z0-9]{4})(\\d{2})"), "$1.$2.$3/$4-$5")
    }

}
