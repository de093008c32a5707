/*
 * Edits the damage-classification data of one Vistoria, chosen by the codVistoria extra. onCreate
 * loads the Vistoria and its VistoriaDadosVeiculo, then starts an asynchronous seguradora lookup
 * that later fills the spinner and preselects the stored seguradora, and fills the text fields and
 * enchente controls. salvar copies the chosen seguradora and the field values into that same
 * VistoriaDadosVeiculo object and saves it. It then saves the Vistoria with a new edit date and
 * finishes with result 1.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.InstituicaoGetResponseItem
import br.com.welvanix.branovia.sp.databinding.ActivityEditarClassificacaoDanosBinding
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.adapter.InstituicaoResponseItemSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import com.glidebitmappool.GlideBitmapPool
import java.util.Date
import javax.inject.Inject

class ActivityEditarClassificacaoDanos : BaseVistoriaActivity() {

    private lateinit var binding: ActivityEditarClassificacaoDanosBinding
    private lateinit var vistoriaDadosVeiculo: VistoriaDadosVeiculo

    private var mVistoria: Vistoria? = null
    /**
     * Replaced by the lookup result. After loading, index 0 holds the placeholder, so spinner
     * positions index this list directly.
     */
    var listInstituicoes: MutableList<InstituicaoGetResponseItem> = mutableListOf()
    /**
     * Stays uninitialized until the lookup succeeds. It then holds the placeholder (codigo -99)
     * until the user or the preselection picks a real entry.
     */
    lateinit var instituicaoSelected: InstituicaoGetResponseItem

    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Shown while seguradoras are being fetched and dismissed in both the success and error
     * callbacks.
     */
    private var progressBar: AlertDialog? = null

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            GlideBitmapPool.clearMemory()
        } catch (e: Exception) {
        }
        setAutomaticCheck(true)

        // Injection runs before super.onCreate and before any use case is touched, so the lateinit
        // fields are set when the code below reads them.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityEditarClassificacaoDanosBinding.inflate(layoutInflater)
        binding.root.keepScreenOn = true
        setContentView(binding.root)

        // The non-null assertion throws if the activity is started without extras; a missing
        // codVistoria key yields 0.
        val bundle = intent.extras!!
        val codVistoria = bundle.getLong("codVistoria")
        mVistoria = vistoriaUseCase.getById(codVistoria)
        // The monitor is only set up when a Vistoria exists for the id.
        mVistoria?.let { setupVistoriaMonitor(it) }
        vistoriaDadosVeiculo = vistoriaDadosVeiculoUseCase.getById(codVistoria)

        binding.includeAppbar.configurar { view -> onBackPressedDispatcher.onBackPressed() }
        binding.includeAppbar.txtSubTitle.text = "Editar dados para classificação de danos"
        binding.includeAppbar.txtSubTitle.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ico_car_crash,
            0, 0, 0
        )


        // Returns before the list arrives, so the spinner is empty at first and salvar must guard
        // against an uninitialized selection.
        setInstituicoes()

        preencherCampos()

        binding.btnSalvar.setOnClickListener { view -> salvar() }
    }


    /**
     * Picks one of two enchente modes from retificada: a rectified Vistoria uses the three radio
     * buttons, any other uses the single checkbox.
     */
    private fun preencherCampos() {
        val isRetificada = mVistoria?.retificada == true
        if (isRetificada) {
            binding.checkBoxVeiculoEnchente.visibility = View.GONE
            binding.linearRegistroEnchenteRetificacao.visibility = View.VISIBLE
            // Appends the previous state to the radio's label text, so a label "X" becomes "X -
            // Com registro" when enchenteClassificacaoDanos is true.
            binding.radioManterApontamentoAnterior.text = binding.radioManterApontamentoAnterior.text.toString() + (if (vistoriaDadosVeiculo.enchenteClassificacaoDanos == true) " - Com registro" else " - Sem registro")

            // Maps the nullable retification value to the radios: true checks the new-record
            // radio, false checks the remove radio, null keeps the previous mark.
            when (vistoriaDadosVeiculo.enchenteClassificacaoDanosRetificacao) {
                true -> binding.radioApontarNovoRegistroEnchente.isChecked = true
                false -> binding.radioRemoverRegistroEnchenteAnterior.isChecked = true
                else -> binding.radioManterApontamentoAnterior.isChecked = true
            }
        } else {
            binding.checkBoxVeiculoEnchente.visibility = View.VISIBLE
            binding.linearRegistroEnchenteRetificacao.visibility = View.GONE
        }

        binding.etBatalhao.setText(vistoriaDadosVeiculo.getBatalhaoClassificacaoDanos())
        binding.etBoat.setText(vistoriaDadosVeiculo.getNumeroBOATClassificacaoDanos())
        binding.etObservacao.setText(vistoriaDadosVeiculo.getObservacaoClassificacaoDanos())
        // A null stored value shows as unchecked.
        binding.checkBoxVeiculoEnchente.isChecked = (vistoriaDadosVeiculo.enchenteClassificacaoDanos ?: false)

        // The counter starts from the text just set, and the watcher below keeps it current; the
        // 500 here is only displayed.
        binding.txtContadorObservacao.text = binding.etObservacao.text.length.toString() + "/500"
        binding.etObservacao.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.txtContadorObservacao.text = "${s?.length ?: 0}/500"
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun salvar() {
        // a lista de seguradoras pode ainda não ter sido carregada
        if (!::instituicaoSelected.isInitialized || instituicaoSelected.codigo == -99) {
            showError("É necessário informar a seguradora.")
        } else {
            vistoriaDadosVeiculo.setSeguradoraClassificacaoDanos(instituicaoSelected.nome)
            vistoriaDadosVeiculo.setCodSeguradoraClassificacaoDanos(instituicaoSelected.codigo)
            vistoriaDadosVeiculo.setCnpjClassificacaoDanos(instituicaoSelected.cpfCnpj)

            vistoriaDadosVeiculo.setBatalhaoClassificacaoDanos(binding.etBatalhao.text.toString())
            vistoriaDadosVeiculo.setNumeroBOATClassificacaoDanos(binding.etBoat.text.toString())
            vistoriaDadosVeiculo.setObservacaoClassificacaoDanos(binding.etObservacao.text.toString())

            // In rectified mode only the retification value is written, leaving
            // enchenteClassificacaoDanos as it was; otherwise the checkbox state is written.
            if (mVistoria?.retificada == true) {
                when {
                    binding.radioApontarNovoRegistroEnchente.isChecked -> vistoriaDadosVeiculo.setEnchenteClassificacaoDanosRetificacao(true)
                    binding.radioRemoverRegistroEnchenteAnterior.isChecked -> vistoriaDadosVeiculo.setEnchenteClassificacaoDanosRetificacao(false)
                    else -> vistoriaDadosVeiculo.setEnchenteClassificacaoDanosRetificacao(null)
                }
            } else {
                vistoriaDadosVeiculo.setEnchenteClassificacaoDanos(binding.checkBoxVeiculoEnchente.isChecked)
            }

            vistoriaDadosVeiculoUseCase.editar(vistoriaDadosVeiculo)

            // The edit date is set before the Vistoria is saved, so the stored record carries it;
            // both steps are skipped when no Vistoria was found.
            mVistoria?.let { it.dataUltimaEdicao = Date() }
            mVistoria?.let { vistoriaUseCase.editar(it) }

            // The caller receives result code 1 only after both records are saved.
            setResult(1)
            finish()
        }
    }



    private fun setInstituicoes() {
        progressBar = DialogHelper(this, sharedPreferences).showProgressDialog(
            "",
            "Buscando seguradoras... Aguarde."
        )
        progressBar?.show()
        vistoriaDadosVeiculoUseCase.buscarInstituicoes(object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                progressBar?.dismiss()
                // Unchecked cast: a result of any other type throws ClassCastException here.
                listInstituicoes = result as MutableList<InstituicaoGetResponseItem>

                // The placeholder becomes the current selection, so salvar refuses until a real
                // seguradora is chosen.
                instituicaoSelected = InstituicaoGetResponseItem("Selecionar", -99, "")
                listInstituicoes.add(0, instituicaoSelected)

                val instituicaoAdapter = InstituicaoResponseItemSpinnerAdapter(this@ActivityEditarClassificacaoDanos, listInstituicoes, false)
                binding.spinnerSeguradora.adapter = instituicaoAdapter

                binding.spinnerSeguradora.onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Choosing position 0 resets the selection to the placeholder.
                            instituicaoSelected =
                                listInstituicoes[position]
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {}
                    }

                //caso já exista seguradora selecionada, seta o spinner
                var selectSeguradora = vistoriaDadosVeiculo.getCodSeguradoraClassificacaoDanos()
                // indexOfFirst gives -1 when no entry matches the stored code, and the spinner
                // then stays on the placeholder. If the third real entry matches, the position is
                // 3 because of the placeholder, and the spinner's listener then updates
                // instituicaoSelected.
                var posicaoSeguradora = listInstituicoes.indexOfFirst {
                    it.codigo == vistoriaDadosVeiculo.getCodSeguradoraClassificacaoDanos()
                }
                if (posicaoSeguradora != -1) {
                    binding.spinnerSeguradora.setSelection(posicaoSeguradora)
                }
            }

            // On failure the spinner stays empty and instituicaoSelected stays uninitialized, so
            // every later salvar shows the seguradora error.
            override fun onError(error: Throwable?) {
                progressBar?.dismiss()
                showError("Erro ao buscar tipos de veículos. ${error?.message}")
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Each call builds a new DialogHelper to show the message.
     */
    private fun showError(string: String) {
        DialogHelper(this, sharedPreferences).showErrorDialog(string)
    }
}
