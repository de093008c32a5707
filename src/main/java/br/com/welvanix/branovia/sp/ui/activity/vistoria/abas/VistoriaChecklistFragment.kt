/*
 * Shows a vehicle inspection checklist of groups, items and conditions, with a search box that
 * hides entries that don't match and a header counting verified items. Dependencies come from the
 * host `ActivityVistoria` in `onCreate`. The checklist loads on a background thread, and the
 * adapter is built on the UI thread. Search and the level spinner both end in `filtrarChecklist`,
 * which sets `visivel` flags on the shared `grupos` objects before the adapter redraws. Marking a
 * condition or approving all goes through the use case; the returned list replaces `grupos` and
 * the filter is reapplied, or on error the saved checklist is reloaded.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria.abas

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistCondicao
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistGrupo
import br.com.welvanix.branovia.sp.data.remote.model.dadosVeiculo.checklist.DadosVeiculoChecklistItem
import br.com.welvanix.branovia.sp.databinding.FragmentVistoriaChecklistBinding
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.adapter.StringSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.checklist.ListaChecklistGrupoAdapter
import br.com.welvanix.branovia.sp.util.essential.StringUtil
import pyxis.uzuki.live.richutilskt.utils.RichUtils

class VistoriaChecklistFragment : Fragment() {
    private lateinit var vistoria: Vistoria
    private lateinit var vistoriaUseCase: VistoriaUseCase
    private lateinit var vistoriaChecklistUseCase: VistoriaChecklistUseCase
    private lateinit var binding: FragmentVistoriaChecklistBinding
    /**
     * The list the filter mutates in place and the adapter displays. It is replaced as a whole
     * after loading, approving or marking, so no code should keep a reference to an old instance.
     */
    var grupos = mutableListOf<DadosVeiculoChecklistGrupo>()
    /**
     * Stays null until the background load finishes, which is why every call on it uses `?.` and a
     * search typed earlier only changes flags.
     */
    private var listaChecklistGrupoAdapter: ListaChecklistGrupoAdapter? = null

    /** Debounce para a busca. */
    private val filtroHandler = Handler(Looper.getMainLooper())
    /**
     * The last scheduled search, kept so the next keystroke can cancel it before it runs.
     */
    private var filtroPendente: Runnable? = null

    // Flag que indica que um filtro está ativo (busca com ≥3 caracteres)
    private var filtroAtivo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the fragment is hosted by any other activity, so it only works inside
        // `ActivityVistoria`.
        vistoria = (requireActivity() as ActivityVistoria).vistoria
        vistoriaUseCase = (requireActivity() as ActivityVistoria).vistoriaUseCase
        vistoriaChecklistUseCase = (requireActivity() as ActivityVistoria).vistoriaChecklistUseCase
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentVistoriaChecklistBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerViewChecklist.layoutManager = LinearLayoutManager(requireContext())

        binding.editBusca.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Debounce: if "f", "fr", "fre" are typed 100 ms apart, each cancels the previous
                // task and only "fre" is filtered, 300 ms after the last key.
                filtroPendente?.let { filtroHandler.removeCallbacks(it) }
                // The text is captured now, so the task filters exactly what was typed at this
                // keystroke.
                val texto = s?.toString().orEmpty()
                val task = Runnable { filtrarChecklist(texto, true) }
                filtroPendente = task
                filtroHandler.postDelayed(task, 300)
            }
        })
        // Botão "x" do campo: limpa a busca.
        binding.tilBusca.setEndIconOnClickListener {
            // Cancels any pending search so it cannot reapply old text after the field is cleared;
            // the direct call gives immediate feedback instead of waiting 300 ms.
            filtroPendente?.let { filtroHandler.removeCallbacks(it) }
            filtroPendente = null
            binding.editBusca.text?.clear()
            filtrarChecklist("", true)
        }

        // Listener para filtro
        binding.spinnerFiltro.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {}

            // Changing the level reruns the current search as user input, so a short term after an
            // active search also collapses the list.
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val textoAtual = binding.editBusca.text?.toString().orEmpty()
                // Reaplica a busca atual como interação do usuário.
                filtrarChecklist(textoAtual, true)
            }
        }



        binding.btnAprovarTodos.setOnClickListener {
            aprovarTodos()
        }

        popularCampos()
    }

    /** Contagem de itens verificados (ao menos uma condição marcada) para o cabeçalho. */
    private fun popularContagem(grupos: MutableList<DadosVeiculoChecklistGrupo>) {
        // An item counts as verified when any of its conditions is marked: groups of 3 and 2 items
        // with 4 marked give "4 de 5 itens verificados", and zero items hides the header.
        var total = 0
        var verificados = 0
        grupos.forEach { grupo ->
            grupo.itens.forEach { item ->
                total++
                if (item.condicoes.any { it.marcado }) verificados++
            }
        }
        binding.txtSubTitle.text = "$verificados de $total itens verificados"
        binding.linearLayoutSubTitle.visibility = if (total == 0) View.GONE else View.VISIBLE
    }

    /** Busca o checklist numa thread de fundo e só então entrega ao adapter. */
    private fun popularCampos() {
        // Fetching and grouping block, so they run off the main thread; the `isAdded` check keeps
        // a fragment that left the screen during loading from reaching `requireContext` in
        // `popularLista`.
        Thread {
            val checklist = vistoriaChecklistUseCase.buscar(vistoria)
            val grupos = vistoriaChecklistUseCase.getGrupos(checklist).toMutableList()

            RichUtils.runOnUiThread {
                if (!isAdded) return@runOnUiThread
                this@VistoriaChecklistFragment.grupos = grupos
                popularLista(grupos)
            }
        }.start()
    }


    /**
     * Matching starts at three characters of the normalized term; below that every group, item and
     * condition is shown. `fromUserInput` only decides whether leaving an active search collapses
     * the groups.
     */
    fun filtrarChecklist(textoBusca: String, fromUserInput: Boolean = false) {
        val normalizado = normalizar(textoBusca)
        // If the spinner has no selection this is null, no branch of the `when` runs, and an
        // active search leaves the previous flags unchanged.
        val filtroSelecionado = binding.spinnerFiltro.selectedItem?.toString()

        // Quando digitação por usuário e termo menor que 3 após estar ativo -> collapse
        if (textoBusca.length < 3 && fromUserInput && filtroAtivo) {
            // Apenas colapsa (preserva seleção). resetSelecao = false.
            listaChecklistGrupoAdapter?.collapseAll()
        }

        // Recalcula flag ativa
        filtroAtivo = textoBusca.length >= 3

        for (grupo in grupos) {
            if (!filtroAtivo) {
                // reset visibilidade completa
                grupo.visivel = true
                grupo.itens.forEach { item ->
                    item.visivel = true
                    item.condicoes.forEach { it.visivel = true }
                }
                continue
            }

            // These strings must match the options added in `popularLista`; "Grupo" is offered
            // only when there is more than one group.
            when (filtroSelecionado) {
                "Grupo" -> {
                    // Group level: a group is hidden or shown by its own name, and everything
                    // inside it stays visible.
                    grupo.visivel = normalizar(grupo.nome).contains(normalizado)
                    grupo.itens.forEach { item ->
                        item.visivel = true
                        item.condicoes.forEach { it.visivel = true }
                    }
                }
                "Item" -> {
                    // Item level: with "freio", a group stays visible only if some item name
                    // contains it, only those items show, and all of their conditions remain
                    // visible.
                    grupo.visivel = grupo.itens.any { normalizar(it.nome).contains(normalizado) }
                    grupo.itens.forEach { item ->
                        item.visivel = normalizar(item.nome).contains(normalizado)
                        item.condicoes.forEach { it.visivel = true }
                    }
                }
                "Condição" -> {
                    // Condition level works bottom-up: matching conditions make their item
                    // visible, and any visible item makes its group visible.
                    grupo.itens.forEach { item ->
                        item.condicoes.forEach { cond ->
                            cond.visivel = normalizar(cond.descricao).contains(normalizado)
                        }
                        item.visivel = item.condicoes.any { it.visivel }
                    }
                    grupo.visivel = grupo.itens.any { it.visivel }
                }
            }
        }

        // Auto-expandir quando filtrando por condição
        if (filtroSelecionado == "Condição" && filtroAtivo) {
            // Only groups that still have matches are expanded, so the matching conditions show
            // without extra taps.
            listaChecklistGrupoAdapter?.expandAll(grupos.filter { it.visivel })
        }

        // The same list instance is passed back; the adapter relies on the flags just set.
        listaChecklistGrupoAdapter?.updateList(grupos)
    }

    private fun popularLista(grupos: MutableList<DadosVeiculoChecklistGrupo>) {
        val opcoesFiltro = mutableListOf<String>()
        // With one group, a group-level search would be pointless, so the first option, and the
        // default level, becomes "Item".
        if (grupos.size > 1) opcoesFiltro.add("Grupo")
        opcoesFiltro.add("Item")
        opcoesFiltro.add("Condição")

        val adapter = StringSpinnerAdapter(requireContext(), opcoesFiltro, false)
        binding.spinnerFiltro.adapter = adapter

        // Each condition toggle in the list is routed to `marcarCondicao`, which saves it and
        // refreshes the list.
        listaChecklistGrupoAdapter = ListaChecklistGrupoAdapter(
            requireContext(), grupos, isDarkAtivado = false, codModalidade = vistoria.codModalidade
        ) { dadosVeiculoChecklistGrupo, dadosVeiculoChecklistItem, dadosVeiculoChecklistCondicao, marcado ->
            marcarCondicao(dadosVeiculoChecklistGrupo, dadosVeiculoChecklistItem, dadosVeiculoChecklistCondicao, marcado)
        }
        binding.recyclerViewChecklist.adapter = listaChecklistGrupoAdapter

        // Aplica o filtro padrão (respeita o que já estiver digitado)
        val textoInicial = binding.editBusca.text?.toString().orEmpty()
        // Not user input, so reloading never collapses groups; text typed before loading finished
        // is applied here.
        filtrarChecklist(textoInicial)

        popularContagem(grupos)
    }

    private fun aprovarTodos() {
        // When the host forbids editing, the tap does nothing and shows no message.
        if (!(requireActivity() as ActivityVistoria).permiteEditar) {
            return
        }
        Thread {
            vistoriaChecklistUseCase.aprovarTodos(vistoria, object : AsyncTaskCallback {
                override fun onProgress(progress: Int) {
                    TODO("Not yet implemented")
                }
                override fun onTaskCompleted(result: Any?) {
                    // The result is the full updated group list, which replaces the displayed one
                    // before `updateLista` redraws it.
                    grupos = result as MutableList<DadosVeiculoChecklistGrupo>
                    updateLista(grupos)
                }
                override fun onError(error: Throwable?) {
                    recarregarAposErro()
                }
            })
        }.start()
    }

    /**
     * Can be called from any thread because all work is posted to the UI thread. It reapplies the
     * current search without collapsing and recounts from the new list.
     */
    fun updateLista(novasGrupos: MutableList<DadosVeiculoChecklistGrupo>) {
        RichUtils.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            grupos = novasGrupos
            // Reaplica o filtro do usuário
            val textoAtual = binding.editBusca.text?.toString().orEmpty()
            filtrarChecklist(textoAtual)
            popularContagem(novasGrupos)
        }
    }


    private fun marcarCondicao(dadosVeiculoChecklistGrupo: DadosVeiculoChecklistGrupo, dadosVeiculoChecklistItem: DadosVeiculoChecklistItem, dadosVeiculoChecklistCondicao: DadosVeiculoChecklistCondicao, marcado: Boolean) {
        // Same editing gate as approving all: a toggle in a read-only inspection is not saved.
        if (!(requireActivity() as ActivityVistoria).permiteEditar) {
            return
        }
        Thread {
            vistoriaChecklistUseCase.marcarCondicao(vistoria, dadosVeiculoChecklistGrupo, dadosVeiculoChecklistItem, dadosVeiculoChecklistCondicao, marcado, object : AsyncTaskCallback {
                override fun onProgress(progress: Int) {
                    TODO("Not yet implemented")
                }
                override fun onTaskCompleted(result: Any?) {
                    // The use case returns the whole updated checklist, not just the changed
                    // condition, so the list and count are rebuilt from it.
                    updateLista(result as MutableList<DadosVeiculoChecklistGrupo>)
                }
                override fun onError(error: Throwable?) {
                    recarregarAposErro()
                }
            })
        }.start()
    }

    /** Recarrega o checklist salvo e avisa o usuário que a alteração não foi gravada. */
    private fun recarregarAposErro() {
        // Runs on whichever thread invokes `onError`; the fetch happens there, while the list
        // update and the toast are each posted to the UI thread.
        val checklist = vistoriaChecklistUseCase.buscar(vistoria)
        updateLista(vistoriaChecklistUseCase.getGrupos(checklist).toMutableList())
        RichUtils.runOnUiThread {
            if (!isAdded) return@runOnUiThread
            Toast.makeText(requireContext(), "Não foi possível salvar o checklist.", Toast.LENGTH_LONG).show()
        }
    }

    /** Lower case without accents, so "Condição" and "condicao" match. */
    private fun normalizar(texto: String?): String = StringUtil.removeAcentos(texto).lowercase()
}
