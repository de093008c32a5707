/*
 * Shows the inspector's list of unfinished vistorias and sends each tap to the screen that matches
 * its upload step. Before that it checks the app version, the network, the login session and the
 * vistoria's state on the server. onCreate first checks the version against the allowed list; when
 * the build is rejected it stops before any list setup, and onResume then does nothing. In that
 * case only the update dialogs run, driving a VersionUpdater through its verify, download and
 * install callbacks. Otherwise onResume rebuilds the list from vistoriaUseCase, keeps the scroll
 * position, and the search box filters the adapter in place.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.ComponentCallbacks2
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.remote.RetrofitHelper
import br.com.welvanix.branovia.sp.data.remote.model.vistoria.OpcaoResponse
import br.com.welvanix.branovia.sp.data.repository.LogImutavelRepository
import br.com.welvanix.branovia.sp.databinding.ActivityListaVistoriasBinding
import br.com.welvanix.branovia.sp.domain.enumerators.AnaliseSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.ModalidadeEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaChaveSituacaoEnum
import br.com.welvanix.branovia.sp.domain.enumerators.VistoriaEnvioStepsEnum
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper
import br.com.welvanix.branovia.sp.domain.usecase.AnaliseAvariaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityAnaliseConsultar
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAguardandoAuditoria
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaAuditoria
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCancelar
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaCriada
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaRetomarEnvio
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoriaSituacaoMidiasDetran
import br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar.ActivityVistoriaIniciarSelecao
import br.com.welvanix.branovia.sp.ui.adapter.ListaVistoriasAdapter
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.welvanix.branovia.sp.util.essential.UpdaterUtil
import br.com.welvanix.branovia.sp.util.servicosFoto.ServicosFotoUtil
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.updater.APKInstall
import br.com.branovia.updater.VersionUpdater
import br.com.branovia.updater.callback.VersionUpdaterCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import java.util.Locale
import javax.inject.Inject

class ActivityListaVistorias : BaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy, so callbacks that arrive later, such as the Glide
     * target, use safe calls, and updateListVistorias returns early when it is null.
     */
    var binding: ActivityListaVistoriasBinding? = null
    /**
     * Created on the first updateListVistorias call and fed through updateList afterwards, so the
     * search filter and the click handlers stay bound to one instance.
     */
    private var listaVistoriasAdapter: ListaVistoriasAdapter? = null
    /**
     * Read once in onCreate; passed to the adapter and to the situation-check progress dialog.
     */
    private var isDarkAtivo = false
    /**
     * Used to read the first visible row and its offset before a reload and to scroll back to it
     * afterwards.
     */
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * True when validarVersaoAplicativo rejected this build; onCreate returns before wiring views
     * and onResume skips all its work.
     */
    private var versaoAplicativoBloqueada = false

    /**
     * Progress dialog of the blocking-update flow; onDownloadComplete dismisses the download
     * dialog before storing the install one here.
     */
    internal var dialogUpdaterBloqueio: AlertDialog? = null
    /**
     * Assigned only when both update URLs are non-blank; baixarAtualizacaoBloqueio returns without
     * doing anything while it is null.
     */
    internal var versionUpdaterBloqueio: VersionUpdater? = null

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase

    @Inject
    lateinit var servicoIaUseCase: ServicoIaUseCase

    @Inject
    lateinit var logImutavelRepository: LogImutavelRepository

    @Inject
    lateinit var analiseAvariaUseCase: AnaliseAvariaUseCase

    companion object {
        /**
         * Matched in onActivityResult to resume the download after the user comes back from the
         * unknown-sources settings screen.
         */
        private const val REQUEST_CODE_MANAGE_UNKNOWN_APPS_BLOQUEIO = 9321
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection runs before super.onCreate, so the lateinit fields are assigned before any
        // base-class lifecycle code runs.
        setAutomaticCheck(true)
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        binding = ActivityListaVistoriasBinding.inflate(layoutInflater)
        binding!!.root.keepScreenOn = true
        setContentView(binding!!.root)

        // When the build is rejected, the layout is shown but nothing else is wired: no list, no
        // listeners and no back-press override. The version dialog is shown asynchronously from
        // validarVersaoAplicativo.
        if (!validarVersaoAplicativo()) {
            versaoAplicativoBloqueada = true
            return
        }

        // TRIM_MEMORY_COMPLETE is the strongest trim level. System.gc is only a hint to the runtime.
        System.gc()
        // Drops Glide's in-memory bitmaps before the list and the toolbar photo are loaded.
        Glide.get(applicationContext).clearMemory()
        Glide.get(applicationContext).trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences)

        // Runs before the first list load, which happens in onResume.
        vistoriaUseCase.checarVistoriasSemVistoriador()

        if (isDarkAtivo) {
            binding!!.drawerLayout.setBackgroundColor(resources.getColor(R.color.greyDark))
            binding!!.textView2.setTextColor(resources.getColor(R.color.greyLight))
        }

        binding!!.listViewVistorias.setHasFixedSize(true)
        mLayoutManager = LinearLayoutManager(this)
        binding!!.listViewVistorias.layoutManager = mLayoutManager

        binding!!.btnIniciar.setOnClickListener { novaVistoriaClick() }

        val toolbar = binding!!.includeAppbar.root
        // The toolbar title is the stored user name; a missing key gives a null title.
        toolbar.title = sharedPreferences.getString("nome", null)

        toolbar.setNavigationOnClickListener {
            val intent = Intent(this@ActivityListaVistorias, ActivityMenuLateral::class.java)
            startActivity(intent)
        }

        binding!!.includeAppbar.btnSair.setOnClickListener { confirmarSair() }

        // Back always asks for confirmation, unlike the logout button, which asks only when the
        // session setting requires it.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmarSair(true)
                }
            }
        )

        // Replaces the navigation icon with the user's photo when the registration is approved.
        forceSetMiniatura()

        // Appends AllCaps to the filters already declared on the field instead of replacing them,
        // so any length limit from the layout is kept.
        binding!!.etSearch.filters = binding!!.etSearch.filters + InputFilter.AllCaps()

        binding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the text reloads from the database instead of resetting the filter,
                // which also refreshes the empty-state views.
                if (s == null || s.isEmpty()) {
                    updateListVistorias()
                } else {
                    if (listaVistoriasAdapter != null) {
                        // Filters only once the adapter exists, which the first onResume creates.
                        // Uppercasing with Locale.ROOT keeps the query independent of the device
                        // locale.
                        listaVistoriasAdapter!!.filter.filter(s.toString().uppercase(Locale.ROOT))
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    /**
     * Returns true when the check is off, when the allowed list is empty, or when the list
     * contains this build's version string. Otherwise it starts the update lookup and returns
     * false. Example: the setting " 3.8.0; ;3.9.1 " becomes [3.8.0, 3.9.1] after splitting,
     * trimming and dropping blanks, so it passes; "3.8.0;3.9.0" fails.
     */
    private fun validarVersaoAplicativo(): Boolean {
        val configuracoesUtil = ConfiguracoesUtil()
        val validarVersaoAplicativo = configuracoesUtil.getValidarVersaoAplicativo(null)

        if (!validarVersaoAplicativo) {
            return true
        }

        val versoesPermitidas = configuracoesUtil.getVersoesPermitidasAplicativo(null)
            .split(";")
            .map { it.trim() }
            .filter { it.isNotEmpty() }

        if (versoesPermitidas.isEmpty() || versoesPermitidas.contains("3.9.1")) {
            return true
        }

        // runOnUiThread puts the dialog on the main thread, whichever thread the lookup callback
        // runs on.
        verificarAtualizacaoDisponivel { possuiAtualizacaoDisponivel ->
            runOnUiThread {
                exibirDialogVersaoNaoSuportada(possuiAtualizacaoDisponivel)
            }
        }

        return false
    }

    /**
     * Reports through callback whether an update is available. It reports false when either URL is
     * blank or the updater calls onComplete or onError, and true on onVerifyComplete. The updater
     * is kept in versionUpdaterBloqueio so the dialog's download action can reuse it.
     */
    private fun verificarAtualizacaoDisponivel(callback: (Boolean) -> Unit) {
        val publishUrl = UpdaterUtil.publishUrl
        val apkUrl = UpdaterUtil.apkUrl

        if (publishUrl.isBlank() || apkUrl.isBlank()) {
            callback(false)
            return
        }

        versionUpdaterBloqueio = VersionUpdater(
            this,
            sharedPreferences,
            publishUrl,
            apkUrl,
            object : VersionUpdaterCallback {
                override fun onComplete() {
                    callback(false)
                }

                override fun onUpdateComplete() {}

                override fun onUpdateError() {}

                override fun onVerifyComplete() {
                    callback(true)
                }

                // Swaps the download progress dialog for an install message before asking the
                // updater to install the APK.
                override fun onDownloadComplete() {
                    dismissDialogUpdaterBloqueio()
                    dialogUpdaterBloqueio = DialogHelper(
                        this@ActivityListaVistorias,
                        sharedPreferences
                    ).showProgressDialog("", "Instalando atualização...")
                    showDialogUpdaterBloqueioSeguro()
                    versionUpdaterBloqueio?.installApk()
                }

                override fun onDownloadProgress(i: Double) {
                    // Progress arrives as a Double and toInt truncates it, so 99.9 shows as 99%.
                    dialogUpdaterBloqueio?.let {
                        DialogHelper.setProgressMessage(
                            it,
                            "Baixando atualização ${i.toInt()}%. Por favor, aguarde."
                        )
                    }
                }

                // The error dialog's action calls baixarAtualizacaoBloqueio again, retrying with
                // the same updater.
                override fun onDownloadError(i: Int) {
                    dismissDialogUpdaterBloqueio()
                    object : DialogHelper(this@ActivityListaVistorias, sharedPreferences) {
                        override fun run() {
                            baixarAtualizacaoBloqueio()
                        }
                    }.showUpdaterDialog(getString(br.com.branovia.updater.R.string.msg_updater_download_error))
                }

                override fun onError(message: String) {
                    callback(false)
                }
            }
        )
    }

    /**
     * The availability flag is forwarded to the dialog; the dialog's action starts the download.
     */
    private fun exibirDialogVersaoNaoSuportada(possuiAtualizacaoDisponivel: Boolean) {
        object : DialogHelper(this, sharedPreferences) {
            override fun run() {
                baixarAtualizacaoBloqueio()
            }
        }.showVersaoNaoSuportadaDialog(
            getString(R.string.msg_versao_aplicativo_nao_suportada),
            possuiAtualizacaoDisponivel
        )
    }

    /**
     * Starts the download, and is called from the dialogs and from onActivityResult. Without
     * install permission it asks for it and stops. Each return from the settings screen comes back
     * here, so the permission check repeats before any download begins.
     */
    internal fun baixarAtualizacaoBloqueio() {
        val updater = versionUpdaterBloqueio ?: return

        if (!APKInstall.isInstallPackagesPermissionGranted(applicationContext)) {
            solicitarPermissaoInstalarAtualizacao()
            return
        }

        dialogUpdaterBloqueio = DialogHelper(this, sharedPreferences).showProgressDialog(
            "",
            "Baixando atualização. Por favor, aguarde."
        )
        showDialogUpdaterBloqueioSeguro()
        updater.download()
    }

    /**
     * After the user confirms, opens this package's own unknown-sources settings page.
     */
    private fun solicitarPermissaoInstalarAtualizacao() {
        object : DialogHelper(this, sharedPreferences) {
            override fun run() {
                val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                intent.data = Uri.fromParts("package", packageName, null)
                @Suppress("DEPRECATION")
                startActivityForResult(intent, REQUEST_CODE_MANAGE_UNKNOWN_APPS_BLOQUEIO)
            }
        }.showVersionConfirmationDialog(R.string.mnsg_permissao_manage_Update)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked; the permission is read again inside
        // baixarAtualizacaoBloqueio.
        if (requestCode == REQUEST_CODE_MANAGE_UNKNOWN_APPS_BLOQUEIO) {
            baixarAtualizacaoBloqueio()
        }
    }

    internal fun showDialogUpdaterBloqueioSeguro() {
        // Showing a dialog on a finishing or destroyed activity throws, so it is skipped. The
        // try/catch covers a window that is lost between the check and the show.
        if (isFinishing || isDestroyed) {
            return
        }

        try {
            dialogUpdaterBloqueio?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing when there is no dialog or it is already hidden; exceptions from dismissing are
     * only logged.
     */
    internal fun dismissDialogUpdaterBloqueio() {
        try {
            dialogUpdaterBloqueio?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only for an approved registration, with the status read using a default of 0. The
     * stored photo bytes bypass both disk and memory cache, so a newly saved photo is shown; the
     * image is circle-cropped and sized to 32dp.
     */
    fun forceSetMiniatura() {
        val status = sharedPreferences.getInt("statusCadastro", 0)

        if (status != SituacaoEnum.APROVADO.value) return

        val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)

        try {
            val imagePath = CadastroPathUtil.getUserImagePath(this)

            val fileBytes = FileHelper.getByte(this, imagePath)
            fileBytes?.let { bytes ->
                // Tamanho fixo equivalente a 32dp -> px
                val miniaturaSizeDp = 32
                // Example: at density 2.75, 32 × 2.75 = 88 px.
                val miniaturaSizePx = (miniaturaSizeDp * this.resources.displayMetrics.density).toInt()

                Glide.with(this)
                    .load(bytes)
                    .circleCrop()
                    .apply(requestOptions)
                    .override(miniaturaSizePx, miniaturaSizePx)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            // binding may already be null if the activity was destroyed before
                            // Glide delivered the image.
                            binding?.includeAppbar?.root?.navigationIcon = resource
                        }

                        // Nothing to release here, because the drawable was handed to the toolbar
                        // and is not held by this target.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        if (versaoAplicativoBloqueada) {
            return
        }
        // Reloads the list first, then starts background uploads of pending face-recognition
        // attempts and the log sync; their outcomes are not used here.
        updateListVistorias()
        finalizarEnvioTentativaRecVistoria()
        finalizarEnvioTentativaLogin()
        logImutavelRepository.sincronizar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released so the views are not kept after destruction; later callbacks see null.
        binding = null
    }

    private fun finalizarEnvioTentativaRecVistoria() {
        // Differs from the login variant only in the setting that enables it and in the argument,
        // -1L instead of null. All callbacks ignore the outcome, so failures go unreported on this
        // screen.
        if (ConfiguracoesUtil().getEnviarTentativaFacialVistoria(null)) {
            tentativaReconhecimentoFacialUseCase.post(-1L, object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {}

                override fun onError(error: Throwable) {}

                override fun onProgress(progress: Int) {}
            })
        }
    }

    private fun finalizarEnvioTentativaLogin() {
        if (ConfiguracoesUtil().getEnviarTentativaFacialLogin(null)) {
            tentativaReconhecimentoFacialUseCase.post(null, object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {}

                override fun onError(error: Throwable) {}

                override fun onProgress(progress: Int) {}
            })
        }
    }

    private fun listarVistorias(): MutableList<Vistoria> {
        return vistoriaUseCase.getAll().toMutableList()
    }

    /**
     * Loads all vistorias, shows only those without dataFinalizacao and passes the finalized ones
     * to verificarVistoriasFinalizadas. The first visible row and its top are captured before the
     * swap and restored after it, so a reload from onResume or after a delete keeps the user's
     * place.
     */
    fun updateListVistorias() {
        if(binding == null) return
        if (binding!!.listViewVistorias != null) {
            val layoutManager = mLayoutManager as LinearLayoutManager
            // When nothing is laid out this gives RecyclerView.NO_POSITION; then v is null and top
            // stays 0.
            val index = layoutManager.findFirstVisibleItemPosition()
            var top = 0f

            val v = layoutManager.findViewByPosition(index)
            if (v != null) {
                // Example: a row whose top is at -35 px gives top = -45, and that offset is passed
                // to scrollToPositionWithOffset.
                top = v.top - 10f
            }

            var listaVistorias = listarVistorias()

            val listaSemFinalizacao = listaVistorias.filter { it.dataFinalizacao == null }.toMutableList()

            // Verifica as vistorias finalizadas
            vistoriaUseCase.verificarVistoriasFinalizadas(listaVistorias.filter { it.dataFinalizacao != null })

            if (listaVistoriasAdapter == null) {
                listaVistoriasAdapter = ListaVistoriasAdapter(this, listaSemFinalizacao, isDarkAtivo, ::onVistoriaClick, ::onVistoriaDeleteClick)
                binding!!.listViewVistorias.adapter = listaVistoriasAdapter
                binding!!.listViewVistorias.isFocusable = true
            } else {
                listaVistoriasAdapter?.updateList(listaSemFinalizacao)
            }

            // An empty list hides the list, the heading text and the search field together and
            // shows the empty view. A search with no match does not reach this code, because
            // typing filters through the adapter instead of calling this method.
            if (listaVistoriasAdapter!!.itemCount == 0) {
                binding!!.linearVazia.visibility = View.VISIBLE
                binding!!.listViewVistorias.visibility = View.GONE
                binding!!.textView12.visibility = View.GONE
                binding!!.tilSearch.visibility = View.GONE
            } else {
                binding!!.linearVazia.visibility = View.GONE
                binding!!.listViewVistorias.visibility = View.VISIBLE
                binding!!.textView12.visibility = View.VISIBLE
                binding!!.tilSearch.visibility = View.VISIBLE
            }

            layoutManager.scrollToPositionWithOffset(index, top.toInt())
        }
    }

    /**
     * Stops when semConexao reports no connection. When IA validation is on and no photo services
     * are stored, it fetches them first, and the start screen opens only on success.
     */
    private fun novaVistoriaClick() {
        if (semConexao()) {
            return
        }

        if (ConfiguracoesUtil().getValidarIA(null) && ServicosFotoUtil.getServicosFoto(sharedPreferences) == null) {
            buscarIa()
            return
        }

        iniciarVistoria()
    }

    private fun buscarIa() {
        val dialogProgress = DialogHelper(this, false).showProgressDialog("", "Buscando serviços de IA...")
        dialogProgress.show()

        servicoIaUseCase.buscarServicosFoto(object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                runOnUiThread {
                    dialogProgress.dismiss()
                    iniciarVistoria()
                }
            }

            override fun onError(error: Throwable) {
                runOnUiThread {
                    dialogProgress.dismiss()
                    object : DialogHelper(this@ActivityListaVistorias, sharedPreferences) {
                        override fun run() {}
                    }.showErrorDialog(RetrofitHelper.tratarError(error, "Falha ao buscar serviços de IA"))
                }
            }

            override fun onProgress(progress: Int) {}
        })
    }

    private fun iniciarVistoria() {
        val intent = Intent(this, ActivityVistoriaIniciarSelecao::class.java)
        startActivity(intent)
    }

    internal fun onVistoriaClick(vistoria: Vistoria) {
        // Only modality codes 1 to 9 are stopped here when offline; other codes go on to the
        // session check.
        if (vistoria.codModalidade.toInt() in 1..9 && semConexao()) {
            return
        }

        // The vistoria opens only from this callback, that is, after validarLoginSimultaneo
        // accepts the session.
        SessionHelper(this).validarLoginSimultaneo {
            verificarSituacaoEAbrirVistoria(vistoria)
        }
    }

    /**
     * Asks the server for the key's situation. A cancelled key gets a dialog whose action deletes
     * the local copy and reloads the list; any other result, including null, opens the vistoria.
     */
    private fun verificarSituacaoEAbrirVistoria(vistoria: Vistoria) {
        val dialogProgress = DialogHelper(this, isDarkAtivo)
            .showProgressDialog("", "Verificando situação da vistoria...")
        dialogProgress.show()

        vistoriaUseCase.verificarSituacaoVistoriaChave(vistoria.codVistoriaChave.toLong(), object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                runOnUiThread {
                    dialogProgress.dismiss()

                    // The nullable cast lets a null result through, and it then falls to
                    // abrirVistoria.
                    val response = result as OpcaoResponse?
                    if (response?.id == VistoriaChaveSituacaoEnum.VISTORIA_CANCELADA.value) {
                        object : DialogHelper(this@ActivityListaVistorias, sharedPreferences) {
                            override fun run() {
                                vistoriaUseCase.cancelarVistoriaLocal(vistoria)
                                updateListVistorias()
                            }
                        }.showErrorDialogFechar("A vistoria selecionada está cancelada e será excluída.")
                        // Leaves only the runOnUiThread lambda, which skips abrirVistoria for the
                        // cancelled vistoria.
                        return@runOnUiThread
                    }

                    abrirVistoria(vistoria)
                }
            }

            override fun onError(error: Throwable) {
                runOnUiThread {
                    dialogProgress.dismiss()
                    val mensagem = RetrofitHelper.tratarError(error, "Falha ao verificar a situação da vistoria")
                    mostrarErro(mensagem)
                }
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Damage-classification vistorias whose latest analysis is pending go to the analysis screen.
     * Otherwise statusEnvio picks the screen, and unmatched steps fall back to ActivityVistoria.
     */
    private fun abrirVistoria(vistoria: Vistoria) {
        try {
            if (vistoria.codModalidade == ModalidadeEnum.CLASSIFICAO_DANO.value) {
                val ultimaAnalise = analiseAvariaUseCase.getUltimaAnaliseVistoria(vistoria.id.toLong())
                if (ultimaAnalise?.codSituacao == AnaliseSituacaoEnum.PENDENTE.value) {
                    val intent = Intent(this, ActivityAnaliseConsultar::class.java)
                    intent.putExtra("codVistoria", vistoria.id.toLong())
                    intent.putExtra("fromLista", true)
                    startActivity(intent)
                    return
                }
            }

            val activityClass: Class<*> = when (vistoria.statusEnvio) {
                VistoriaEnvioStepsEnum.PREPARAR_UPLOAD.value,
                VistoriaEnvioStepsEnum.ENVIO_MIDIAS_DETRAN.value -> ActivityVistoriaRetomarEnvio::class.java
                VistoriaEnvioStepsEnum.BUSCAR_SITUACAO_MIDIAS_DETRAN.value -> ActivityVistoriaSituacaoMidiasDetran::class.java
                VistoriaEnvioStepsEnum.AGUARDANDO_AUDITORIA.value -> ActivityVistoriaAguardandoAuditoria::class.java
                VistoriaEnvioStepsEnum.AUDITORIA_REALIZADA.value -> ActivityVistoriaAuditoria::class.java
                VistoriaEnvioStepsEnum.VISTORIA_CRIADA.value -> ActivityVistoriaCriada::class.java
                else -> ActivityVistoria::class.java
            }

            val intent = Intent(this, activityClass)
            // The id is written both to preferences and to the intent, so screens that read either
            // source get the same vistoria.
            sharedPreferences.edit().putLong("codVistoria", vistoria.id.toLong()).apply()
            intent.putExtra("codVistoria", vistoria.id.toLong())
            intent.putExtra("codVistoriaChave", vistoria.codVistoriaChave.toLong())
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target screen already in this
            // task instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors while choosing or starting the screen are recorded with the vistoria
            // serialized as JSON under its codVistoriaChave, then shown as a generic message.
            registrarErro(vistoria.codVistoriaChave.toString(), "vistoria.onVistoriaClick", Gson().toJson(vistoria), e)
            mostrarErro("Erro ao carregar vistoria")
        }
    }

    /**
     * sempreConfirmar forces the dialog, as the back press does; the logout button asks only when
     * isConfirmarLogout is true and otherwise leaves at once.
     */
    private fun confirmarSair(sempreConfirmar: Boolean = false) {
        if (sempreConfirmar || SessionHelper(this).isConfirmarLogout()) {
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {
                    sair()
                }
            }.showConfirmationDialog(
                getString(R.string.txtConfirmar),
                getString(R.string.txtCancelar),
                getString(R.string.msg_confirmar_logout),
                null
            )
            return
        }
        sair()
    }

    internal fun sair() {
        val intent = Intent(this, ActivityLogin::class.java)
        // NEW_TASK with CLEAR_TASK removes this task's activities, including this one, so back
        // from the login screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun mostrarErro(erro: String) {
        // Posted to the UI thread so it can be called from callbacks on other threads.
        runOnUiThread {
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {}
            }.showErrorDialog(erro)
        }
    }

    /**
     * Only TREINAMENTO_SEGURANCA vistorias are deleted locally, after confirmation. Every other
     * modality opens ActivityVistoriaCancelar with the local id.
     */
    internal fun onVistoriaDeleteClick(vistoria: Vistoria) {
        if (vistoria.codModalidade == ModalidadeEnum.TREINAMENTO_SEGURANCA.value) {
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {
                    runOnUiThread {
                        try {
                            vistoriaUseCase.delete(vistoria)
                            // Reloads only after a successful delete, so the row disappears at
                            // once.
                            updateListVistorias()
                        } catch (e: Exception) {
                            object : DialogHelper(this@ActivityListaVistorias, sharedPreferences) {
                                override fun run() {}
                            }.showMessage(this@ActivityListaVistorias.application.getString(R.string.txtAtencao), e.message ?: "Erro ao excluir vistoria")
                        }
                    }
                }
            }.showConfirmationDialog(R.string.msng_exclusao_vistoria)
            return
        }

        val intent = Intent(this, ActivityVistoriaCancelar::class.java)
        intent.putExtra("codVistoria", vistoria.id.toLong())
        startActivity(intent)
    }

}
