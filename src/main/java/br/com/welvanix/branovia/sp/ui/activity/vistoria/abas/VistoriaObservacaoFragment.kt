/*
 * Runs the observation tab of an inspection screen. The user either types free text of up to 250
 * characters or appends the text of a standardized observation picked from a spinner, whose list
 * is loaded once through OrdemServicoUseCase. The inspection and both use cases come from the
 * hosting ActivityVistoria in onCreate, so the fragment works only inside that activity. The
 * observation is kept on the vistoria as a JSON-serialized BuscaObservacaoPadronizadaItem. When
 * the field loses focus or text is appended, the text is written into that item, the activity's
 * vistoria is reassigned and the change is saved through vistoriaUseCase.editar, unless nothing
 * changed.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.os.BuscaObservacaoPadronizadaItem
import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaObservacaoBinding
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.adapter.BuscaObservacaoPadronizadaSpinnerAdapter
import com.google.gson.Gson
import java.util.Date

class VistoriaObservacaoFragment : Fragment() {

    private lateinit var binding: FragmentVistoriaObservacaoBinding
    private lateinit var vistoria: Vistoria
    private lateinit var ordemServicoUseCase: OrdemServicoUseCase
    private lateinit var vistoriaUseCase: VistoriaUseCase

    /**
     * Null means the list has not been fetched yet, so a recreated view reuses the cached list
     * instead of querying again.
     */
    private var buscaObservacaoPadronizadaItems: List<BuscaObservacaoPadronizadaItem>? = null
    private lateinit var buscaObservacaoPadronizadaSpinnerAdapter: BuscaObservacaoPadronizadaSpinnerAdapter
    /**
     * Last item picked in the spinner; while it is null, the edit button's click does nothing.
     */
    private var observacao: BuscaObservacaoPadronizadaItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vistoria = (requireActivity() as ActivityVistoria).vistoria
        ordemServicoUseCase = (requireActivity() as ActivityVistoria).ordemServicoUseCase
        vistoriaUseCase = (requireActivity() as ActivityVistoria).vistoriaUseCase
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVistoriaObservacaoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The text is persisted when focus leaves the field, not on every keystroke.
        binding.etObservacao.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                atualizaoObservacaoPersonalizadaVistoria()
            }
        }
        binding.etObservacao.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Shows the current length against the limit, for example "12/250"; a null
                // editable counts as 0.
                binding.txtContagem.text = "${editable?.length ?: 0}/250"
            }
        })
        // The stored value is the JSON of a whole item, and only its descricao is shown in the
        // field.
        if (vistoria.observacao?.isNotEmpty() == true) {
            val gson = Gson()
            val item: BuscaObservacaoPadronizadaItem =
                gson.fromJson(vistoria.observacao, BuscaObservacaoPadronizadaItem::class.java)
            binding.etObservacao.setText(item.descricao)
        }
        // Stays disabled until the spinner reports a selection in onItemSelected.
        binding.btnEditar.isEnabled = false
        binding.btnEditar.setOnClickListener {
            observacao?.let {
                // Appends the selected text only up to the 250-character limit
                val qtdeCaracteresRestantes: Int = 250 - binding.etObservacao.text.toString().length
                // For example, with 240 characters typed, 10 remain and only the first 10
                // characters of descricao are appended; at 250 or more nothing is appended, but
                // the save below still runs.
                if (qtdeCaracteresRestantes > 0) {
                    binding.etObservacao.append(it.descricao.take(qtdeCaracteresRestantes))
                }
                atualizaoObservacaoPersonalizadaVistoria()
            }
        }

        if (buscaObservacaoPadronizadaItems == null) {
            obterObservacaoPadronizado()
        } else {
            popularBuscaObservacaoPadronizada(buscaObservacaoPadronizadaItems?.toMutableList() ?: mutableListOf())
        }
    }

    private fun obterObservacaoPadronizado() {
        ordemServicoUseCase.buscarObservacaoPadronizada(object : AsyncTaskCallback {
            override fun onTaskCompleted(data: Any?) {
                // If data is not a List, the safe cast yields null and the spinner is filled with
                // an empty list.
                buscaObservacaoPadronizadaItems = data as? List<BuscaObservacaoPadronizadaItem>
                popularBuscaObservacaoPadronizada(buscaObservacaoPadronizadaItems?.toMutableList() ?: mutableListOf())
            }

            override fun onError(error: Throwable?) {
                // Falls back to a fixed message when the error or its message is null.
                val errorMessage = error?.message ?: "Erro ao buscar observações padronizadas"
                showError(errorMessage)
            }

            override fun onProgress(progress: Int) {
            }
        })
    }

    private fun popularBuscaObservacaoPadronizada(buscaObservacaoPadronizadaItens: MutableList<BuscaObservacaoPadronizadaItem>) {
        // A new adapter and listener are attached on every call, replacing any earlier ones.
        buscaObservacaoPadronizadaSpinnerAdapter =
            BuscaObservacaoPadronizadaSpinnerAdapter(activity, buscaObservacaoPadronizadaItens, false)
        binding.spinnerObservacaoPadronizada.adapter = buscaObservacaoPadronizadaSpinnerAdapter
        binding.spinnerObservacaoPadronizada.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
                observacao = adapterView.getItemAtPosition(position) as BuscaObservacaoPadronizadaItem
                binding.btnEditar.isEnabled = true
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
    }

    /**
     * Compares the serialized item with the stored JSON string, so an identical observation causes
     * no write and does not update dataUltimaEdicao.
     */
    fun atualizaoObservacaoVistoria(observacao: BuscaObservacaoPadronizadaItem) {
        val gson = Gson()
        val observacaoJson = gson.toJson(observacao)

        if (observacaoJson == vistoria.observacao) return

        vistoria.observacao = observacaoJson
        vistoria.dataUltimaEdicao = Date()
        (requireActivity() as ActivityVistoria).vistoria = vistoria
        vistoriaUseCase.editar(vistoria)
    }

    fun atualizaoObservacaoPersonalizadaVistoria() {
        // While the text field is disabled, no change is saved.
        if (!binding.etObservacao.isEnabled) return

        val observacaoAtual: String = binding.etObservacao.text.toString()
        var observacaoSalva: String?

        observacaoSalva = if (vistoria.observacao?.isNotEmpty() == true) {
            val gson = Gson()
            val item: BuscaObservacaoPadronizadaItem =
                gson.fromJson(vistoria.observacao, BuscaObservacaoPadronizadaItem::class.java)
            item.descricao
        } else {
            ""
        }

        // For example, nothing stored and an empty field compare as "" == "", so nothing is saved.
        if (observacaoAtual == observacaoSalva) return

        var tempObservacao: BuscaObservacaoPadronizadaItem = gerarItemObservacaoPersonalizada()
        // Reuses the stored item so that its other fields survive and only descricao is replaced;
        // the fresh item is used only when nothing is stored.
        if (vistoria.observacao?.isNotEmpty() == true) {
            val gson = Gson()
            tempObservacao = gson.fromJson(vistoria.observacao, BuscaObservacaoPadronizadaItem::class.java)
        }

        tempObservacao.descricao = observacaoAtual
        atualizaoObservacaoVistoria(tempObservacao)
    }

    fun gerarItemObservacaoPersonalizada(): BuscaObservacaoPadronizadaItem {
        // Starting item for a first observation; callers overwrite only its descricao.
        return BuscaObservacaoPadronizadaItem(0, "", "Nenhuma")
    }

    private fun showError(message: String) {
    }
}
