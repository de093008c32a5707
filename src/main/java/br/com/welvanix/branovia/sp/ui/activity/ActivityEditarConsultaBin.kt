/*
 * Builds its form in code: two search rows from busca, whose results fill their spinners through
 * listar, and four plain spinners from campo, which carregar fills and preselects at the stored
 * code. Lookup results arrive through AsyncTaskCallback and are applied in runOnUiThread, so each
 * spinner's adapter and its stored list change together. Selections accumulate in the *Selected
 * fields. salvar copies only the non-null ones into the VistoriaDadosVeiculo record, saves it and
 * finishes with RESULT_OK.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaDadosVeiculo
import br.com.welvanix.branovia.sp.data.remote.model.CidadeResponse
import br.com.welvanix.branovia.sp.data.remote.model.VeiculoItemResponse
import br.com.welvanix.branovia.sp.domain.usecase.VeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import javax.inject.Inject

/**
 * Edits the vehicle lookup of a vistoria (extra codVistoria): categoria, combustível, cor and
 * espécie, each chosen in a spinner filled by VeiculoUseCase and stored in VistoriaDadosVeiculo.
 * The *SelectedListener classes keep the chosen items here. Marca/modelo and município are looked
 * up by a part of their name ("Buscar"), the município in the vehicle's UF.
 */
class ActivityEditarConsultaBin : BaseVistoriaActivity() {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    @Inject
    lateinit var veiculoUseCase: VeiculoUseCase

    private lateinit var vistoriaDadosVeiculo: VistoriaDadosVeiculo

    /**
     * Null until the matching lookup returns; carregar fills each one.
     */
    var listCategoria: List<VeiculoItemResponse>? = null
    var listCombustivel: List<VeiculoItemResponse>? = null
    var listCor: List<VeiculoItemResponse>? = null
    var listEspecie: List<VeiculoItemResponse>? = null
    var categoriaSelected: VeiculoItemResponse? = null
    var combustivelSelected: VeiculoItemResponse? = null
    var corSelected: VeiculoItemResponse? = null
    var especieSelected: VeiculoItemResponse? = null
    /**
     * These start empty rather than null, so getOrNull in the listeners needs no null check.
     */
    var listMarcaModelo: List<VeiculoItemResponse> = listOf()
    var listCidade: List<CidadeResponse> = listOf()
    var marcaModeloSelected: VeiculoItemResponse? = null
    var cidadeSelected: CidadeResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        // Injection runs before super.onCreate, so the injected fields are already set while the
        // base class's onCreate runs.
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        // A missing extra yields 0, which is then used as the code for both lookups below.
        val codVistoria = intent.getLongExtra("codVistoria", 0)
        // When no vistoria is found, the monitor is not set up, but the screen still opens.
        vistoriaUseCase.getById(codVistoria)?.let { setupVistoriaMonitor(it) }
        // This one record supplies the initial search texts, the codes to preselect and the
        // município's UF, and salvar edits and saves the same object.
        vistoriaDadosVeiculo = vistoriaDadosVeiculoUseCase.getById(codVistoria)

        // setPadding takes pixels, so the margin is 32 px on every side whatever the screen
        // density.
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        // Each search replaces listMarcaModelo with its result and preselects the first item, the
        // row the spinner shows after a new adapter. An empty result leaves marcaModeloSelected
        // null.
        val spMarcaModelo = busca(root, "Marca/modelo", vistoriaDadosVeiculo.marcaModeloDescricao) { parte, sp ->
            veiculoUseCase.buscarMarcaModelo(parte, listar(sp, { it.nome }) { listMarcaModelo = it; marcaModeloSelected = listMarcaModelo.firstOrNull() })
        }
        // The city search runs in the record's UF, falling back to SP when the record has none.
        val spCidade = busca(root, "Município", vistoriaDadosVeiculo.municipioNome) { parte, sp ->
            veiculoUseCase.buscarCidade(vistoriaDadosVeiculo.municipioEstadoSigla ?: "SP", parte, listar(sp, { it.Nome }) { listCidade = it; cidadeSelected = listCidade.firstOrNull() })
        }
        val spCategoria = campo(root, "Categoria")
        val spCombustivel = campo(root, "Combustível")
        val spCor = campo(root, "Cor")
        val spEspecie = campo(root, "Espécie")
        val btnSalvar = Button(this).apply { text = "Salvar" }
        root.addView(btnSalvar)
        setContentView(root)

        spCategoria.onItemSelectedListener = CategoriaSelectedListener(this)
        spCombustivel.onItemSelectedListener = CombustivelSelectedListener(this)
        spCor.onItemSelectedListener = CorSelectedListener(this)
        spEspecie.onItemSelectedListener = EspecieSelectedListener(this)
        // getOrNull yields null for a position outside the current list instead of throwing.
        spMarcaModelo.onItemSelectedListener = selecionar { marcaModeloSelected = listMarcaModelo.getOrNull(it) }
        spCidade.onItemSelectedListener = selecionar { cidadeSelected = listCidade.getOrNull(it) }

        veiculoUseCase.buscarCategoria(carregar(spCategoria, vistoriaDadosVeiculo.categoriaId) { listCategoria = it })
        veiculoUseCase.buscarCombustivel(carregar(spCombustivel, vistoriaDadosVeiculo.combustivelId) { listCombustivel = it })
        veiculoUseCase.buscarCor(carregar(spCor, vistoriaDadosVeiculo.corId) { listCor = it })
        veiculoUseCase.buscarEspecie(carregar(spEspecie, vistoriaDadosVeiculo.especieId) { listEspecie = it })

        btnSalvar.setOnClickListener { salvar() }
    }

    /**
     * Adds the label and then an empty spinner to root; the spinner gets an adapter only when
     * carregar's lookup returns.
     */
    private fun campo(root: LinearLayout, titulo: String): Spinner {
        root.addView(TextView(this).apply { text = titulo })
        return Spinner(this).also { root.addView(it) }
    }

    /** A part of the name, its "Buscar" button and the spinner the lookup fills. */
    private fun busca(root: LinearLayout, titulo: String, atual: String?, buscar: (String, Spinner) -> Unit): Spinner {
        val parte = EditText(this).apply { setText(atual ?: "") }
        val spinner = Spinner(this)
        root.addView(TextView(this).apply { text = titulo })
        root.addView(parte)
        // The typed text is trimmed before the lookup, so "  abc " searches for "abc".
        root.addView(Button(this).apply { text = "Buscar"; setOnClickListener { buscar(parte.text.toString().trim(), spinner) } })
        root.addView(spinner)
        return spinner
    }

    /** Fills the spinner with the names of the lookup's items, then hands the list to [guardar]. */
    private fun <T> listar(spinner: Spinner, nome: (T) -> String, guardar: (List<T>) -> Unit) =
        object : AsyncTaskCallback {
            // The unchecked cast trusts the lookup to hand back a list of T. A null result or any
            // other type throws here, on the callback's thread, before the UI changes.
            override fun onTaskCompleted(result: Any?) {
                @Suppress("UNCHECKED_CAST")
                val lista = result as List<T>
                runOnUiThread {
                    spinner.adapter = ArrayAdapter(this@ActivityEditarConsultaBin,
                        android.R.layout.simple_spinner_dropdown_item, lista.map(nome))
                    guardar(lista)
                }
            }

            // A failed lookup only shows a dialog; the spinner and its stored list keep their
            // previous contents.
            override fun onError(error: Throwable?) = erro(error)

            override fun onProgress(progress: Int) {}
        }

    /**
     * Only the position reaches guardar; onNothingSelected leaves the last choice in place.
     */
    private fun selecionar(guardar: (Int) -> Unit) = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = guardar(position)

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * runOnUiThread is needed because erro is called from the lookup callback. With no message,
     * only the fixed text is shown.
     */
    private fun erro(error: Throwable?) = runOnUiThread {
        DialogHelper(this@ActivityEditarConsultaBin, sharedPreferences)
            .showErrorDialog("Erro ao buscar dados do veículo. ${error?.message ?: ""}")
    }

    /**
     * indexOfFirst gives -1 when no item has the stored code, and coerceAtLeast(0) turns that into
     * the first row. For example, with codes 3, 7 and 9, a stored 7 selects position 1 and a
     * stored 5 selects position 0.
     */
    private fun carregar(spinner: Spinner, codigoAtual: Int, guardar: (List<VeiculoItemResponse>) -> Unit) =
        listar<VeiculoItemResponse>(spinner, { it.nome }) { lista ->
            guardar(lista)
            spinner.setSelection(lista.indexOfFirst { it.codigo == codigoAtual }.coerceAtLeast(0))
        }

    /**
     * Each group is written only if its selection is set, so untouched fields keep their stored
     * values. The município group writes the code, TOM code, name and UF from one CidadeResponse.
     */
    private fun salvar() {
        categoriaSelected?.let { vistoriaDadosVeiculo.setCategoriaId(it.codigo); vistoriaDadosVeiculo.setCategoriaDescricao(it.nome) }
        combustivelSelected?.let { vistoriaDadosVeiculo.setCombustivelId(it.codigo); vistoriaDadosVeiculo.setCombustivelDescricao(it.nome) }
        corSelected?.let { vistoriaDadosVeiculo.setCorId(it.codigo); vistoriaDadosVeiculo.setCorDescricao(it.nome) }
        marcaModeloSelected?.let { vistoriaDadosVeiculo.setMarcaModeloId(it.codigo); vistoriaDadosVeiculo.setMarcaModeloDescricao(it.nome) }
        cidadeSelected?.let {
            vistoriaDadosVeiculo.setMunicipioCodigo(it.CodigoCidade); vistoriaDadosVeiculo.setMunicipioCodigoTOM(it.CodigoTom)
            vistoriaDadosVeiculo.setMunicipioNome(it.Nome); vistoriaDadosVeiculo.setMunicipioEstadoSigla(it.Uf)
        }
        especieSelected?.let { vistoriaDadosVeiculo.setEspecieId(it.codigo); vistoriaDadosVeiculo.setEspecieDescricao(it.nome) }
        // The record is saved before RESULT_OK is set and the screen closes.
        vistoriaDadosVeiculoUseCase.editar(vistoriaDadosVeiculo)
        setResult(RESULT_OK)
        finish()
    }
}
