/*
 * Lets the user filter laudos by plate, chassi, laudo number and a date range, lists the results,
 * and opens one when it is tapped. onCreate wires the views and the plate validator; the search
 * button runs listarLaudos, which validates through laudoUseCase and fills the list through
 * carregarLista. Tapping a row goes through onLaudoSelected to imprimirLaudo, which fetches the
 * file through vistoriaUseCase and hands it to salvarEAbrirLaudo. The period is kept as two
 * "dd/MM/yyyy" strings, written by setarDatas and the picker and read by listarLaudos. Both async
 * calls share one progressBar field, and filtroExpanded tracks whether the filter panel is open.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.remote.model.laudosp.LaudoListarLaudoItemResponse
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.VistoriaBuscarLaudoResponse
import br.com.welvanix.branovia.sp.databinding.ActivityListaRelatoriosBinding
import br.com.welvanix.branovia.sp.domain.usecase.LaudoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.adapter.LaudoListaAdapter
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.midia.salvarEAbrirLaudo

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

class ActivityRelatorios: BaseActivity() {
    private lateinit var binding: ActivityListaRelatoriosBinding
    private var empresa: EmpresaUsuario? = null
    private var isDarkAtivado = false

    @Inject
    lateinit var laudoUseCase: LaudoUseCase

    /**
     * Text of the plate field just before each edit, so goBackPlaca can restore it when the new
     * character breaks the plate pattern.
     */
    private var placaBefore: String? = null
    /**
     * Holds the dialog of the latest request only; each callback dismisses whatever dialog this
     * field refers to when that callback runs.
     */
    private var progressBar: AlertDialog? = null

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase
    private val TAG = "ActivityListaRelatorios"

    /**
     * Uses the device's default locale and time zone, and is only used by setarDatas to format
     * today's date.
     */
    private val dateFormat = SimpleDateFormat("dd/MM/yyyy")
    /**
     * Both period strings are empty until setarDatas runs in onCreate, and must stay in
     * "dd/MM/yyyy" form for the picker and for DataHelper to read them.
     */
    private var dataInicio: String = ""
    private var dataFim: String = ""
    /**
     * Starts true, so the first header tap collapses the panel.
     */
    private var filtroExpanded: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        setAutomaticCheck(true)
        // Injection runs before super.onCreate and before sharedPreferences is first read a few
        // lines below.
        BranoViaApplication.getComponent().inject(this@ActivityRelatorios)
        super.onCreate(savedInstanceState)
        binding = ActivityListaRelatoriosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val helper = EmpresaUsuarioHelper(this@ActivityRelatorios.sharedPreferences)
        empresa = helper.getEmpresaAtualUsuario()
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)
        binding.listView.setHasFixedSize(false)
        binding.listView.setLayoutManager(LinearLayoutManager(this@ActivityRelatorios))
        darkMode()
        binding.includeAppbar.toolbar.title = "Relatórios"
        binding.includeAppbar.toolbar.setNavigationIcon(br.com.welvanix.branovia.sp.R.drawable.ic_arrow_back_24)
        binding.includeAppbar.toolbar.setNavigationContentDescription("Voltar")
        binding.includeAppbar.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.containerFiltrosHeader.setOnClickListener {
            toggleFiltros()
        }
        // Checks only the character at the newest index against the plate layout, and only while
        // the field has focus. For example, typing "ABC1D23" passes every step: two letters, then
        // a letter or digit, then a digit or letter at index 4, then digits. A rejected character
        // is undone by restoring placaBefore.
        binding.etPlaca.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                placaBefore = s.toString()
            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                if (binding.etPlaca.hasFocus()) {
                    // A single-character pattern such as "[A-Z]*" accepts exactly one uppercase
                    // letter, so lowercase input is reverted.
                    if (text.length == 1 && !placaMatcher("[A-Z]*", 0, text)) {
                        goBackPlaca()
                    } else if (text.length == 2 && !placaMatcher("[A-Z]*", 1, text)) {
                        goBackPlaca()
                    } else if (text.length == 3 && !placaMatcher("[A-Z0-9]*", 2, text)) {
                        goBackPlaca()
                    } else if (text.length == 4 && placaMatcher("[A-Z]*", 2, text) && !placaMatcher(
                            "[0-9]*",
                            3,
                            text
                        )
                    ) {
                        goBackPlaca()
                    } else if (text.length == 5 && !placaMatcher("[0-9]*", 4, text) && !text.matches(
                            "^[A-Z]{3}[0-9][A-Z]$".toRegex()
                        )
                    ) {
                        goBackPlaca()
                    } else if (text.length == 6 && !placaMatcher("[0-9]*", 5, text)) {
                        goBackPlaca()
                    } else if (text.length == 7 && !placaMatcher("[0-9]*", 6, text)) {
                        goBackPlaca()
                    } else if (text.length == 7 && (text.matches("^[A-Z]{3}[0-9]{4}$".toRegex()) || text.matches(
                            "^[A-Z]{3}[0-9][A-Z][0-9]{2}$".toRegex()
                        ))
                    ) {
                        binding.etChassi.requestFocus()
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {}
        })

        // Hides the keyboard of whichever view has focus before searching; with no focused view, a
        // null token is passed.
        binding.btnCaDadastrar.setOnClickListener {
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                this@ActivityRelatorios.getCurrentFocus()?.getWindowToken(),
                0
            )
            this@ActivityRelatorios.listarLaudos()
        }
        // Runs before the picker can open, so the picker has a range to preselect.
        setarDatas()
        binding.etPeriodo.setOnClickListener {
            showPeriodoPicker()
        }

    }

    /**
     * The 200 ms here matches the arrow rotation in expandirFiltros and recolherFiltros, so the
     * panel and the arrow move together.
     */
    private fun transicaoFiltros(): TransitionSet {
        return AutoTransition()
            .setOrdering(TransitionSet.ORDERING_TOGETHER)
            .setDuration(200)
    }

    private fun toggleFiltros() {
        if (filtroExpanded) recolherFiltros() else expandirFiltros()
    }

    private fun expandirFiltros() {
        // beginDelayedTransition has to run before the visibility changes so that they are
        // animated.
        TransitionManager.beginDelayedTransition(binding.root, transicaoFiltros())
        binding.linearFiltros.visibility = View.VISIBLE
        binding.txtResumoFiltros.visibility = View.GONE
        binding.btnFiltrosToggle.animate().rotation(180f).setDuration(200)
        filtroExpanded = true
    }

    private fun recolherFiltros() {
        TransitionManager.beginDelayedTransition(binding.root, transicaoFiltros())
        binding.linearFiltros.visibility = View.GONE
        // The summary has text only after a search has passed validation, so collapsing before any
        // search shows no summary.
        binding.txtResumoFiltros.visibility = if (binding.txtResumoFiltros.text?.isNullOrEmpty() == false) View.VISIBLE else View.GONE
        binding.btnFiltrosToggle.animate().rotation(0f).setDuration(200)
        filtroExpanded = false
    }

    /**
     * Builds the collapsed summary, with blank filters left out. For example, plate "ABC1D23", a
     * blank chassi and laudo "15" give "<start> – <end> · Placa ABC1D23 · Laudo 15".
     */
    private fun atualizarResumoFiltros(placa: String, chassi: String, numeroLaudo: String) {
        val partes = mutableListOf<String>()
        partes.add("$dataInicio – $dataFim")
        if (placa.isNotBlank()) partes.add("Placa $placa")
        if (chassi.isNotBlank()) partes.add("Chassi $chassi")
        if (numeroLaudo.isNotBlank()) partes.add("Laudo $numeroLaudo")
        binding.txtResumoFiltros.text = partes.joinToString(" · ")
    }

    private fun setarDatas() {
        // SimpleDateFormat.format accepts a Number and treats it as epoch milliseconds.
        val hoje = dateFormat.format(System.currentTimeMillis())
        dataFim = hoje
        dataInicio = hoje
        atualizarCampoPeriodo()
    }


    private fun listarLaudos() {
        // A non-null result is the message to show, and the search stops there. Plate and chassi
        // are passed untrimmed, while the laudo number is trimmed.
        val validacao = laudoUseCase.validarCampos(
            binding.etPlaca.text.toString(),
            binding.etChassi.text.toString(),
            binding.etNumeroLaudo.text.toString().trim(),
            dataInicio,
            dataFim
        )
        if (validacao != null) {
            showMsg(validacao)
            return
        }

        val placa = binding.etPlaca.text.toString()
        val chassi = binding.etChassi.text.toString()
        val numeroLaudo = binding.etNumeroLaudo.text.toString().trim()
        atualizarResumoFiltros(placa, chassi, numeroLaudo)

        // Start at midnight and end at 23:59:59, so both boundary days are fully included. Both
        // dates are asserted non-null below, so a null from stringToDate throws there.
        val dataInicioDate = DataHelper.stringToDate(dataInicio, "00:00:00")
        val dataFimDate = DataHelper.stringToDate(dataFim, "23:59:59")

        val helper = DialogHelper(this@ActivityRelatorios, false)
        this@ActivityRelatorios.progressBar = helper.showProgressDialog("", "Buscando relatórios... Aguarde.")
        if (this@ActivityRelatorios.progressBar != null) {
            progressBar!!.show()
        }

        laudoUseCase.listarLaudos(
            placa,
            chassi,
            numeroLaudo,
            dataInicioDate!!,
            dataFimDate!!,
            object : AsyncTaskCallback {
                // The emptiness check uses the unfiltered result. If every item has a blank
                // numeroLaudo, no toast appears, yet the list shows "0 registros".
                override fun onTaskCompleted(result: Any?) {
                    progressBar?.dismiss()
                    @Suppress("UNCHECKED_CAST")
                    val laudosFiltrados = result as List<LaudoListarLaudoItemResponse>
                    carregarLista(laudosFiltrados)
                    if (laudosFiltrados.isEmpty()) {
                        showMsg("Não foram encontrados laudos para o filtro selecionado.")
                    } else {
                        // Filters collapse only when something was found; on an empty result they
                        // stay open so the user can adjust them.
                        recolherFiltros()
                    }
                }

                override fun onProgress(progress: Int) {
                }

                // The dialog is dismissed on failure too, after the toast.
                override fun onError(error: Throwable) {
                    showMsg("Erro ao listar laudos: ${error.message}")
                    progressBar?.dismiss()
                }
            }
        )
    }

    private fun onLaudoSelected(laudoListarLaudoItemResponse: LaudoListarLaudoItemResponse) {
        this@ActivityRelatorios.imprimirLaudo(laudoListarLaudoItemResponse)
    }

    /**
     * Looks up the file by codigo, then passes its base64 content and numeroLaudo to
     * salvarEAbrirLaudo. The dialog is dismissed after that call returns.
     */
    private fun imprimirLaudo(laudoListarLaudoItemResponse: LaudoListarLaudoItemResponse) {
        val helper = DialogHelper(this@ActivityRelatorios, false)
        this@ActivityRelatorios.progressBar = helper.showProgressDialog("", "Buscando Laudo.")
        if (this@ActivityRelatorios.progressBar != null) {
            progressBar!!.show()
        }
        // Captured here because inside the callback object, this refers to the callback.
        val activity = this
        vistoriaUseCase.buscarLaudo(
            laudoListarLaudoItemResponse.codigo,
            object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    val vistoriaBuscarLaudoResponse = result as VistoriaBuscarLaudoResponse
                    salvarEAbrirLaudo(
                        activity,
                        vistoriaBuscarLaudoResponse.base64Laudo,
                        laudoListarLaudoItemResponse.numeroLaudo
                    )

                    progressBar?.dismiss()
                }

                override fun onProgress(progress: Int) {
                }

                override fun onError(error: Throwable?) {
                    // The error and its message may be null, in which case the toast is shown with
                    // a null text.
                    showMsg(error?.message)
                    progressBar?.dismiss()
                }

            })
    }

    /**
     * Only the dark case changes anything; otherwise the layout's own background stays.
     */
    private fun darkMode() {
        if (isDarkAtivado) {
            binding.main.setBackgroundColor(getResources().getColor(br.com.welvanix.branovia.sp.R.color.greyDark))
        }
    }

    private fun carregarLista(laudos: List<LaudoListarLaudoItemResponse>) {
        // Items with a null or blank numeroLaudo are dropped, so the count shown is that of the
        // kept items.
        val laudosValidos = laudos.filter { !it.numeroLaudo.isNullOrBlank() }
        binding.listView.adapter = LaudoListaAdapter(this@ActivityRelatorios, laudosValidos, isDarkAtivado, this::onLaudoSelected)
        binding.txtResultados.text = "${laudosValidos.size} registros"
    }

    /**
     * The home item finishes the activity, and the superclass result is still returned.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            this@ActivityRelatorios.finish()
        }
        return super.onOptionsItemSelected(menuItem)

    }
    private fun showMsg(msg: String?) {
        Toast.makeText(this@ActivityRelatorios, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * Tests one character, and the caller must ensure position < placa.length. Every call site
     * passes length - 1.
     */
    private fun placaMatcher(regex: String, position: Int, placa: String): Boolean {
        val charAt = placa[position]
        return charAt.toString().matches(Regex(regex))
    }

    private fun goBackPlaca() {
        // setText fires the watcher again, this time with text that passed before. The caret is
        // then moved to the end.
        binding.etPlaca.setText(placaBefore)
        binding.etPlaca.setSelection(binding.etPlaca.getText().length)
    }


    private fun showPeriodoPicker() {
        // Formato pick de data
        val formatDate = SimpleDateFormat(
            "dd/MM/yyyy",
            Locale.getDefault()
        )
        // The picker's selection values are UTC midnights, so parsing and formatting in UTC keeps
        // the same calendar day in any device time zone.
        formatDate.setTimeZone(TimeZone.getTimeZone("UTC"))
        val hoje = MaterialDatePicker.todayInUtcMilliseconds()

        // Converte as strings atuais ("dd/MM/yyyy") em millis pro seletor vir já marcado
        val millisInicio = runCatching { formatDate.parse(dataInicio)?.time }.getOrNull()
        val millisFim = runCatching { formatDate.parse(dataFim)?.time }.getOrNull()

        // Limita o calendário a datas até hoje
        val constraints = CalendarConstraints.Builder()
            .setEnd(hoje)
            .setValidator(DateValidatorPointBackward.before(hoje))
            .build()

        val calendarTheme = if (isDarkAtivado) br.com.welvanix.branovia.sp.R.style.Theme_BranoVia_DatePicker_Dark_Fullscreen 
                            else br.com.welvanix.branovia.sp.R.style.Theme_BranoVia_DatePicker_Fullscreen

        val dateRangePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTheme(calendarTheme)
            .setTitleText(br.com.welvanix.branovia.sp.R.string.periodo)
            .setCalendarConstraints(constraints)
            .apply {
                // A range is preset only when both ends parsed.
                if (millisInicio != null && millisFim != null) {
                    setSelection(androidx.core.util.Pair(millisInicio, millisFim))
                }
            }
            .build()

        dateRangePicker.addOnPositiveButtonClickListener { selection ->
            val inicio = selection.first
            val fim = selection.second
            // A range selection can have a null end; the stored period changes only when both ends
            // are set.
            if (inicio != null && fim != null) {
                dataInicio = formatDate.format(Date(inicio))
                dataFim = formatDate.format(Date(fim))
                atualizarCampoPeriodo()
            }
        }

        dateRangePicker.show(supportFragmentManager, "periodoPicker")
    }

    private fun atualizarCampoPeriodo() {
        // Uses the same "start – end" text as the first part of the filter summary.
        binding.etPeriodo.setText("$dataInicio – $dataFim")
    }

}
