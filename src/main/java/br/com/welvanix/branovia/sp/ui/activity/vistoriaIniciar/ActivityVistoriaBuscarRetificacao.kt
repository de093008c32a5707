/*
 * Lets the user look up one inspection for rectification by its Detran key and move on to
 * ActivityVistoriaRetificar with it. The key is typed into a masked, upper-cased field or filled
 * in from ActivityQrCode. btnBuscar checks the key length and calls
 * buscarVistoriasParaRetificacao, which shows a progress dialog and queries VistoriaUseCase. On
 * success the callback fills the result panel through popular and collapses the filter.
 * filtroExpanded tracks whether the filter panel is open and is kept in step with the toggle
 * arrow's rotation by expandirFiltro and esconderFiltro.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarVistoriaParaRetificacao.VistoriaBuscarVistoriaParaRetificacaoReponse
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaBuscarRetificacaoBinding
import br.com.welvanix.branovia.sp.domain.enumerators.StatusLaudoEnum
import br.com.welvanix.branovia.sp.domain.helper.VistoriaUtil
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.inputFilter.ChaveDetranMaskWatcher
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.branovia.camerax.view.qrCode.ActivityQrCode

import com.google.gson.Gson

import javax.inject.Inject

class ActivityVistoriaBuscarRetificacao : BaseVistoriaActivity() {

    private lateinit var binding: ActivityVistoriaBuscarRetificacaoBinding
    private var empresa: EmpresaUsuario? = null
    private var isDarkAtivado = false
    private var progressBar: AlertDialog? = null
    /**
     * Starts true because the filter panel opens visible and the arrow is set to 180 degrees in
     * onCreate; only expandirFiltro and esconderFiltro change it.
     */
    private var filtroExpanded = true

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    private val TAG = "ActivityListaRelatorios"

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate and before sharedPreferences is read by
        // EmpresaUsuarioHelper below, so the lateinit fields are set by the time they are used.
        setAutomaticCheck(true)
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaBuscarRetificacaoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        EmpresaUsuarioHelper(sharedPreferences).let {
            empresa = it.getEmpresaAtualUsuario()
        }

        darkMode()

        binding.includeAppbar.configurar(
            onVoltar = {
                onBackPressedDispatcher.onBackPressed()
            }
        )

        binding.includeAppbar.txtSubTitle.text = "Iniciar vistoria"
        binding.includeAppbar.txtAuxiliar.visibility = View.VISIBLE
        binding.includeAppbar.txtAuxiliar.text = "Retificação"
        binding.linearRetificacao.visibility = View.GONE

        binding.includeAppbar.btnSubTitleToggle.visibility = View.VISIBLE

        // Resolves the theme's selectableItemBackground so the subtitle container, which acts as
        // the filter toggle, shows the standard touch feedback.
        val typedValue = TypedValue()
        theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)

        val extraSpacingDp = 4
        // Converts dp to pixels with the screen density, e.g. 4 dp at density 2.0 gives 8 px of
        // top and bottom padding.
        val extraSpacingPx = (extraSpacingDp * resources.displayMetrics.density).toInt()

        binding.includeAppbar.containerSubTitle.apply {
            setBackgroundResource(typedValue.resourceId)
            setPaddingRelative(
                paddingStart,
                extraSpacingPx,
                paddingEnd,
                extraSpacingPx
            )
            setOnClickListener {
                if (filtroExpanded) esconderFiltro()
                else expandirFiltro()
            }
        }

        // Matches the expanded start state: expandirFiltro rotates the arrow to 180 and
        // esconderFiltro to 0.
        binding.includeAppbar.btnSubTitleToggle.rotation = 180f

        // Taps on the field's end drawable open the QR scanner instead of placing the cursor.
        binding.etChaveDetran.setOnCliclListeerDrawableEditText()

        binding.btnBuscar.setOnClickListener {
            // The search stops here when semConexao() returns true.
            if (semConexao()) return@setOnClickListener
            val termo = binding.etChaveDetran.text.toString()
            // Only text longer than 18 characters is searched: 19 characters pass and 18 are
            // rejected. A whitespace-only text is rejected by isBlank.
            if (termo.isBlank() || termo.length <= 18) {
                object : DialogHelper(this, sharedPreferences) {
                    override fun run() {}
                }.showErrorDialog("Chave do Detran é obrigatória.")
                return@setOnClickListener
            }
            buscarVistoriasParaRetificacao()
        }

        // AllCaps is appended to the existing filters rather than replacing them, so any filters
        // declared on the field in the layout are kept.
        val nomeFilters = binding.etChaveDetran.filters
        val novoNomeFilters = nomeFilters.toMutableList()
        novoNomeFilters.add(InputFilter.AllCaps())
        binding.etChaveDetran.filters = novoNomeFilters.toTypedArray()
        binding.etChaveDetran.addTextChangedListener(ChaveDetranMaskWatcher(binding.etChaveDetran))
    }

    /**
     * Animates all layout changes at once over 200 ms, the same duration as the arrow rotation, so
     * the panel and arrow move together.
     */
    private fun transicaoFiltros(): TransitionSet {
        return AutoTransition().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            duration = 200
        }
    }

    private fun expandirFiltro() {
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transicaoFiltros())
        binding.linearFiltros.visibility = View.VISIBLE
        binding.txtResumoFiltros.visibility = View.GONE
        binding.includeAppbar.btnSubTitleToggle.animate().rotation(180f).setDuration(200)
        filtroExpanded = true
    }

    /**
     * Wrapped in runOnUiThread because it is also called from onTaskCompleted, whose thread this
     * class does not control.
     */
    private fun esconderFiltro() {
        runOnUiThread {
            TransitionManager.beginDelayedTransition(binding.root as ViewGroup, transicaoFiltros())
            binding.linearFiltros.visibility = View.GONE
            // The summary line replaces the filters only when a previous successful search has
            // written text into it; before that, collapsing shows nothing.
            binding.txtResumoFiltros.visibility =
                if (!binding.txtResumoFiltros.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.includeAppbar.btnSubTitleToggle.animate().rotation(0f).setDuration(200)
            filtroExpanded = false
        }
    }

    private fun buscarVistoriasParaRetificacao() {

        progressBar = DialogHelper(this, false).showProgressDialog(
            "",
            "Buscando retificação... Aguarde."
        )

        progressBar?.show()
        progressBar?.show()

        val filtro = binding.etChaveDetran.text.toString()

        // The typed text, including whatever the mask watcher inserted, is sent as the filter. The
        // same value is echoed in the summary line on success.
        vistoriaUseCase.buscarVistoriaParaRetificacao(filtro, object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                progressBar?.dismiss()
                runOnUiThread {
                    binding.txtResumoFiltros.text = "Chave Detran: ${filtro}"
                }

                // onTaskCompleted expects the result to be this response type. popular fills the
                // panel and esconderFiltro then collapses the filter so the result takes its
                // place.
                val data = result as VistoriaBuscarVistoriaParaRetificacaoReponse
                popular(data)
                esconderFiltro()
            }

            // Hides the result panel so a result from an earlier key does not stay visible after a
            // failed search. A null message is shown as the text "null".
            override fun onError(error: Throwable) {
                binding.linearRetificacao.visibility = View.GONE

                showMsg(error.message.toString())
                progressBar?.dismiss()
            }

            override fun onProgress(progress: Int) {}
        })
    }

    private fun darkMode() {
        // The background is repainted with greyDark only when isDarkAtivado is true; otherwise the
        // layout's own background stays.
        if (isDarkAtivado) {
            val color = resources.getColor(R.color.greyDark, null)
            binding.main.setBackgroundColor(color)
        }
    }

    /**
     * Passes the whole response as JSON under the "vistoriaBuscarVistoriaParaRetificacaoReponse"
     * extra. finish() removes this screen so going back from the next one does not return here.
     */
    private fun selecionar(data: VistoriaBuscarVistoriaParaRetificacaoReponse) {
        val intent = Intent(this, ActivityVistoriaRetificar::class.java)
        intent.putExtra("vistoriaBuscarVistoriaParaRetificacaoReponse", Gson().toJson(data))
        startActivity(intent)
        finish()
    }

    private fun popular(data: VistoriaBuscarVistoriaParaRetificacaoReponse) {

        binding.linearRetificacao.visibility = View.VISIBLE
        binding.txtPlaca.text = data.placa
        binding.txtChassi.text = data.chassi
        binding.txtRenavam.text = data.renavam
        binding.txtNumero.text = data.numeroLaudo
        // dataEmissao is asserted non-null, so a response without an emission date throws here
        // before the rest of the panel is filled.
        binding.txtDataHora.text = "  ${DataHelper.dataFromOrdemServico(data.dataEmissao!!)}"

        // Each identifier row (chassi, placa, renavam) is hidden when its value is null or empty
        // and shown again otherwise, since the panel is reused across searches.
        if (data.chassi.isNullOrEmpty()) {
            binding.linearChassi.visibility = View.GONE
        } else {
            binding.linearChassi.visibility = View.VISIBLE
        }

        if (data.placa.isNullOrEmpty()) {
            binding.linearPlaca.visibility = View.GONE
        } else {
            binding.linearPlaca.visibility = View.VISIBLE
        }

        if (data.renavam.isNullOrEmpty()) {
            binding.linearRenavam.visibility = View.GONE
        } else {
            binding.linearRenavam.visibility = View.VISIBLE
        }

        binding.txtSituacao.text = data.situacaoVistoria.descricao

        // Maps the status id to a text colour and outline. An id outside these four leaves
        // txtSituacao with the styling of the previous search, or the layout's default on the
        // first search.
        when (data.situacaoVistoria.id) {
            StatusLaudoEnum.APROVADO.value -> {
                setStatus(
                    color = resources.getColor(R.color.green600, null),
                    drawable = resources.getDrawable(R.drawable.outline_status_green, null)
                )
            }

            StatusLaudoEnum.REPROVADO.value -> {
                setStatus(
                    color = resources.getColor(R.color.red700, null),
                    drawable = resources.getDrawable(R.drawable.outline_status_red, null)
                )
            }

            StatusLaudoEnum.APROVADO_COM_APONTAMENTOS.value -> {
                setStatus(
                    color = resources.getColor(R.color.orange600, null),
                    drawable = resources.getDrawable(R.drawable.outline_status_yellow, null)
                )
            }

            StatusLaudoEnum.SUSPEITA_DE_ADULTERACAO.value -> {
                setStatus(
                    color = resources.getColor(R.color.deepPurple600, null),
                    drawable = resources.getDrawable(R.drawable.outline_status_purple, null)
                )
            }
        }

        // The listener is replaced on every popular call, so it always selects the most recently
        // loaded response.
        binding.btnSelecionar.setOnClickListener {
            if (semConexao()) return@setOnClickListener
            selecionar(data)
        }
    }

    private fun setStatus(color: Int, drawable: Drawable?) {
        binding.txtSituacao.setTextColor(color)
        binding.txtSituacao.background = drawable
    }

    private val qrCodeActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // Result code 1 is treated as success here, not Activity.RESULT_OK, which is -1.
                // Any other code leaves the field unchanged.
                if (result.resultCode == 1) {
                    val data: Intent = result.data!!

                    // The scanned text is read from the "VAL_SHARED_RESULT" extra and put into the
                    // field only if VistoriaUtil.validaChaveDetran accepts it. setText then also
                    // runs the mask watcher.
                    val chave_detran: String = data.getStringExtra("VAL_SHARED_RESULT")!!

                    val isChaveDetranValida = chave_detran.let {
                        VistoriaUtil.validaChaveDetran(it)
                    }

                    if (isChaveDetranValida) {
                        binding.etChaveDetran.setText(chave_detran)
                    } else {
                        showMsg("Formato inválido.")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * compoundDrawables is ordered start/left, top, end/right, bottom, so index 2 is the
     * right-hand drawable.
     */
    private fun EditText.setOnCliclListeerDrawableEditText() {
        this.setOnTouchListener { v, event ->

            when (event.action) {
                MotionEvent.ACTION_UP -> {

                    // A release within the drawable's width from the right edge counts as a tap on
                    // it, e.g. with a 600 px field and a 48 px icon, x from 552 up. The "name" and
                    // "directory" extras are passed on to ActivityQrCode.
                    if (event.x >= this.width - this.compoundDrawables[2].bounds.width()) {
                        val intent = Intent(this@ActivityVistoriaBuscarRetificacao, ActivityQrCode::class.java)
                        intent.putExtra("name", "chave_detran_qr_code")
                        intent.putExtra("directory", GetPath.branoViaPath)
                        qrCodeActivityResult.launch(intent)
                        return@setOnTouchListener true
                    }
                }
            }

            // Returning false lets the EditText handle every other touch normally, such as focus
            // and cursor placement.
            return@setOnTouchListener false
        }
    }

    private fun showMsg(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
}
