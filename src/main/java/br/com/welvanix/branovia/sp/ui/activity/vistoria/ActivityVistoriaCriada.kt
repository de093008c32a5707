/*
 * Shows the detran inspection status for an inspection stored on the device, and lets the user go
 * on to sending it or cancel it. onCreate loads the stored record from the "codVistoria" extra. It
 * then starts a remote lookup behind a progress dialog. The lookup's callback fills the divergence
 * and rejection lists and the coloured status header, or shows an error dialog. The toolbar arrow
 * and the system back button both return to the inspection list. Continue stores the
 * PREPARAR_UPLOAD step on the record before opening the send screen with the same id.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.buscarSituacaoVistoria.VistoriaBuscarVistoriaDetranResponse
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaCriadaBinding
import br.com.welvanix.branovia.sp.domain.enumerators.StatusLaudoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.ActivityListaVistorias
import br.com.welvanix.branovia.sp.ui.activity.ActivityVistoriaEnvio
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriaItemApontamentoAdapter
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriaItemDivergenteAdapter
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper

import javax.inject.Inject

class ActivityVistoriaCriada : BaseVistoriaActivity() {

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var vistoriaChecklistUseCase: VistoriaChecklistUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    private lateinit var binding: ActivityVistoriaCriadaBinding
    private lateinit var vistoria: Vistoria
    /**
     * Kept as a field so the asynchronous callback can dismiss the dialog opened in
     * buscarVistoriaMidiaSituacao; it stays null until that method runs.
     */
    private var progressDialog: AlertDialog? = null

    var permiteEditar: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first because the use cases are lateinit and initBundle reads
        // vistoriaUseCase. Touching them before inject would throw
        // UninitializedPropertyAccessException.
        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)

        binding = ActivityVistoriaCriadaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before buscarVistoriaMidiaSituacao, which passes the lateinit vistoria to the
        // lookup.
        initBundle()

        buscarVistoriaMidiaSituacao()

        binding.includeAppbar.configurar(
            exibirSubTitulo = false
        ) { goBack() }

        val txtAuxiliar = binding.includeAppbar.txtAuxiliar
        applyTreinamentoBadge(txtAuxiliar)

        // Routes system back through goBack, so it behaves the same as the toolbar arrow instead
        // of simply finishing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })


        binding.btnContinuar.setOnClickListener { goToActivityVistoriaEnvio() }
        binding.btnCancelar.setOnClickListener {
            val intent = Intent(this, ActivityVistoriaCancelar::class.java)
            intent.putExtra("codVistoria", vistoria.id)
            startActivity(intent)
        }
    }

    private fun goBack() {
        val intent = Intent(this, ActivityListaVistorias::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing list activity in the task is brought forward
        // with the activities above it removed, and it receives the intent instead of being
        // recreated. finish then closes this screen.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    private fun goToActivityVistoriaEnvio() {

        // The step is saved before navigating, so the stored record already carries
        // PREPARAR_UPLOAD when the send screen is opened with its id.
        vistoria.statusEnvio = VistoriaEnvioStepsEnum.PREPARAR_UPLOAD.value
        vistoriaUseCase.editar(vistoria)

        val intent = Intent(this, ActivityVistoriaEnvio::class.java)
        intent.putExtra("codVistoria", vistoria.id)
        startActivity(intent)
        finish()
    }

    private fun initBundle() {
        // A missing extra yields id 0L.
        vistoria = vistoriaUseCase.getById(intent.getLongExtra("codVistoria", 0L))

        setupVistoriaMonitor(vistoria)
    }

    private fun buscarVistoriaMidiaSituacao() {
        // The title is empty and only the message is shown while the lookup runs.
        progressDialog = DialogHelper(this, isDarkAtivado).showProgressDialog("", "Buscando situação da vistoria...")
        progressDialog?.show()

        vistoriaUseCase.buscarVistoriaDetran(vistoria, object : AsyncTaskCallback {
            override fun onProgress(progress: Int) {}
            override fun onTaskCompleted(result: Any?) {
                // Dismissal goes through runOnUiThread, so the dialog is closed on the main thread
                // whatever thread delivers the callback.
                dismissProgressDialog()

                result.let {
                    // A null or differently typed result (a reply with no data) is shown as an error.
                    val vistoriaDetran : VistoriaBuscarVistoriaDetranResponse = result as? VistoriaBuscarVistoriaDetranResponse
                        ?: return showError("Ocorreu um erro ao buscar a situação da vistoria.")

                    popularDados(vistoriaDetran)
                }

            }

            override fun onError(error: Throwable?) {
                // Falls back to the generic text when the throwable or its message is null.
                showError(error?.message?: "Ocorreu um erro ao buscar a situação da vistoria.")
                dismissProgressDialog()
            }

        })
    }

    private fun popularDados(vistoria : VistoriaBuscarVistoriaDetranResponse) {

        // getFromInt can return null for an id it does not know. The when below then takes the
        // empty else branch and leaves the header unchanged, while the lists are still filled.
        val status: StatusLaudoEnum? = StatusLaudoEnum.getFromInt(vistoria.situacaoVistoria.id)

        // Both lists are bound for every status, before the header is set.
        popularItensDivergente(vistoria)
        popularApontamentos(vistoria)

        when (status) {
            StatusLaudoEnum.APROVADO -> {
                setStatus(
                    "Aprovada",
                    resources.getColor(R.color.green600),
                    resources.getDrawable(R.drawable.background_circle_green),
                    resources.getDrawable(R.drawable.ico_aprovado_laudo)
                )

            }
            StatusLaudoEnum.REPROVADO -> {
                setStatus(
                    "Reprovada",
                    resources.getColor(R.color.red600),
                    resources.getDrawable(R.drawable.background_circle_red),
                    resources.getDrawable(R.drawable.ico_reprovado_laudo)
                )
            }
            StatusLaudoEnum.APROVADO_COM_APONTAMENTOS -> {
                setStatus(
                    "Aprovada com Apontamentos",
                    resources.getColor(R.color.orange600),
                    resources.getDrawable(R.drawable.background_circle_yellow),
                    resources.getDrawable(R.drawable.ico_apontamento_laudo)
                )
            }
            StatusLaudoEnum.SUSPEITA_DE_ADULTERACAO -> {
                setStatus(
                    "Suspeita de Adulteração",
                    resources.getColor(R.color.deepPurple600),
                    resources.getDrawable(R.drawable.background_circle_purple),
                    resources.getDrawable(R.drawable.ico_suspeita_adulteracao_laudo)

                )
            }
            else -> {

            }
        }
    }

    private fun popularItensDivergente(vistoria : VistoriaBuscarVistoriaDetranResponse) {
        // An empty list only hides its section. The adapter and layout manager are still attached
        // below, so the recycler is bound in both cases.
        if (vistoria.itensDivergentes.isEmpty()) {
            binding.linearDivergencias.visibility = View.GONE
        }
        // The false argument is passed the same way to both adapters, and the list is copied into
        // a new mutable list.
        val adapter = ListaVistoriaItemDivergenteAdapter(this, vistoria.itensDivergentes.toMutableList(), false)
        binding.recyclerViewDivergencias.adapter = adapter
        binding.recyclerViewDivergencias.layoutManager = LinearLayoutManager(this)
    }
    private fun popularApontamentos(vistoria : VistoriaBuscarVistoriaDetranResponse) {
        if (vistoria.itensRejeicao.isEmpty()) {
            binding.linearApontamentos.visibility = View.GONE
        }
        val adapter = ListaVistoriaItemApontamentoAdapter(this, vistoria.itensRejeicao.toMutableList(), false)
        binding.recyclerViewApontamentos.adapter = adapter
        binding.recyclerViewApontamentos.layoutManager = LinearLayoutManager(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Applies one status to the header: label text, its colour, the circle background behind the
     * icon and the icon itself. Each branch of popularDados supplies a matching set.
     */
    private fun setStatus(status : String, statusColor : Int, backgroundDrawableid : Drawable?, statusDrawableid : Drawable?) {
        binding.txtSituacao.text = status
        binding.txtSituacao.setTextColor(statusColor)
        binding.imgStatus.setBackgroundDrawable(backgroundDrawableid)
        binding.imgStatus.setImageDrawable(statusDrawableid)
    }

    private fun dismissProgressDialog() {
        // Safe to call when no dialog was created, because of the null-safe call.
        runOnUiThread {
            progressDialog?.dismiss()
        }
    }

    /**
     * A DialogHelper built from the activity and the injected preferences, with run overridden to
     * do nothing. Whatever DialogHelper triggers through run has no effect for this error dialog.
     */
    private inner class VistoriaErrorDialog(
        activity: ActivityVistoriaCriada,
        sharedPreferences: SharedPreferences
    ) : DialogHelper(activity, sharedPreferences) {
        override fun run() {
        }
    }

    private fun showError(message: String) {
        // A new dialog object is built on each call, so repeated errors each open their own
        // dialog.
        val errorDialog = VistoriaErrorDialog(this, sharedPreferences)
        errorDialog.showErrorDialog(message)
    }
}
