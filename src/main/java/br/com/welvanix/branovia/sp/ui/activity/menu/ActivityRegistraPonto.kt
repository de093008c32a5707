/*
 * Runs the screen where a user registers a time punch after a chain of checks. A task posts itself
 * to the main-thread handler about once a second. Each run shows the current position and rebuilds
 * the nearby authorized places spinner, or clears all position state when GPS is off. On every
 * resume the not-permitted apps list is refreshed, and the register button stays disabled until
 * that list arrives. A click checks apps, GPS and place, then launches ActivityComparar with
 * recognition settings. Result code 1 sends the remote registration, which closes the screen on
 * success.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.remote.model.EmpresaUsuario
import br.com.welvanix.branovia.sp.data.repository.LoginRepository
import br.com.welvanix.branovia.sp.databinding.ActivityRegistraPontoBinding
import br.com.welvanix.branovia.sp.domain.location.StatusLocationEnum
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.ui.SideBar
import br.com.welvanix.branovia.sp.ui.activity.BaseActivity
import br.com.welvanix.branovia.sp.ui.adapter.LocaisAutorizadosSpinnerAdapter
import br.com.welvanix.branovia.sp.ui.adapter.TextListAdapter
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.UpdateUIThread
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil

import java.io.File

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityRegistraPonto : BaseActivity() {

    @Inject
    lateinit var localautorizadosUseCase: LocaisAutorizadosUseCase;

    @Inject
    lateinit var sharedPreferences: SharedPreferences;

    @Inject
    lateinit var loginRepository: LoginRepository

    private lateinit var binding: ActivityRegistraPontoBinding

    /**
     * Stays null until the first spinner refresh, and that null is how setupLocaisProximos knows
     * to attach the listener only once. After that it is replaced by a new adapter on every
     * refresh.
     */
    private var locaisAutorizadosSpinnerAdapter: LocaisAutorizadosSpinnerAdapter? = null;

    private var progress: AlertDialog? = null;

    private var isDarkAtivo = false;

    /**
     * The place picked in the spinner. It is cleared by resetGps and by a refresh whose list no
     * longer holds its codigo. The register button needs it non-null unless isInsideECV is true.
     */
    private var patioAtual: LocalAutorizado? = null;

    /**
     * True only when the last location read had status ATIVADO; a missing location or GPS reset
     * sets it false.
     */
    private var posicaoGPSValida = false

    /**
     * Set to true only when the recognition result code is 1, just before the registration call.
     */
    private var reconhecimentoAprovado: Boolean = false;

    /**
     * Stops the polling task from showing the GPS settings dialog more than once per activity
     * instance; the button's own call to showGpsSetting ignores it.
     */
    private var solicitacaoGPSExibida: Boolean = false;

    /**
     * Entries are formatted as "pacote / nome". It stays empty until exibirAppsNaoPermitidos runs,
     * and any entry blocks the register button.
     */
    private var listaNaoAutorizados: Array<String> = arrayOf()

    private var  empresa : EmpresaUsuario? = null;

    /**
     * Created during construction on the main thread, so tasks posted through it run there and may
     * touch views.
     */
    private val mHandler = Handler()

    private val TAG = "ActivityRegistraPonto"

    /**
     * Each run updates or resets the position state and then reposts itself, so polling continues
     * until onStopThread removes it.
     */
    private val mTask = object : UpdateUIThread() {
        public override fun stoppableRun() {
            if (isGpsEnabled()) {
                showPosicaoAtual()
            } else {
                resetGps()
                setupLocaisProximos()
                binding.txtPosicaoAtual.text = "GPS desativado."
                binding.imageLocation.visibility = View.GONE

                // The dialog needs both conditions: it has not been shown yet, and no location at
                // all is known.
                if (!solicitacaoGPSExibida && getCurrentLocation() == null) {
                    showGpsSetting()
                    solicitacaoGPSExibida = true
                }
            }

            // Reposting happens in both branches, so a GPS switched back on is seen within about a
            // second.
            onStartThread(1000)
        }
    }

    /**
     * Clears everything derived from the position so a place chosen earlier cannot be used while
     * GPS is off.
     */
    private fun resetGps() {
        posicaoGPSValida = false
        isInsideECV = false
        validarPatio = false
        patioAtual = null
    }

    /**
     * One of the two ways to pass the button's place check; resetGps sets it to false.
     */
    private var isInsideECV = false;

    private var validarPatio = false;

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs first so sharedPreferences, loginRepository and the use case are set
        // before any later line here reads them.
        BranoViaApplication.getComponent().inject(this)

        super.onCreate(savedInstanceState)
        binding = ActivityRegistraPontoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Read once. registraPonnto dereferences it with !!, so a null here makes registration
        // throw inside the result callback, whose catch shows the failure dialog.
        empresa = EmpresaUsuarioHelper(sharedPreferences).getEmpresaAtualUsuario();

        binding.btnRegistraPonto.isEnabled = false;

        setupDarkMode()

        setAutomaticCheck(true)

        val actionBar: ActionBar = SideBar(this, sharedPreferences).initToolbar(getString(R.string.btnPontoMobile));

        actionBar.setHomeAsUpIndicator(
            if (isDarkAtivo) R.drawable.ic_action_back_dark else R.drawable.ic_arrow_back_24
        )
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)

        //Validar apps, GPS e local antes do reconhecimento facial
        binding.btnRegistraPonto.setOnClickListener {
            // The checks run in this order, so blocked apps are reported even when GPS is off or
            // no place is selected.
            if (listaNaoAutorizados.isNotEmpty()) {
                showError(getString(R.string.txtErroAppsNaoPermitidos))
            } else if (!isGpsEnabled()) {
                resetGps()
                showGpsSetting()
            } else if (!isInsideECV && patioAtual == null) {
                showError("Selecione um local válido.")
            } else {
                gotoReconhecimentoFacial()
            }
        }

        // The first run is synchronous; the rest are scheduled by the task itself.
        mTask.run()
    }

    private fun setupDarkMode() {
        isDarkAtivo = DarkUtil.isAtivado(sharedPreferences)

        // Colors change only in dark mode; light mode keeps the layout's own colors.
        if (isDarkAtivo) {
            binding.main.setBackgroundColor(resources.getColor(R.color.greyDark))
            binding.btnRegistraPonto.setTextColor(resources.getColor(R.color.greyDark))
            binding.textView16.setTextColor(resources.getColor(R.color.greyLight))
            binding.txtPosicaoAtualTitle.setTextColor(resources.getColor(R.color.greyLight))
            binding.txtPosicaoAtual.setTextColor(resources.getColor(R.color.greyLight));
            binding.txtPatioTitle.setTextColor(resources.getColor(R.color.greyLight))
            binding.spinnerLocaisAutorizados.backgroundTintList =
                ContextCompat.getColorStateList(applicationContext, R.color.greyHint)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the GPS settings screen, so the apps
        // list and the button state are refreshed each time.
        enviarPacotesSmartphone()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Removing the pending post keeps the polling task from running after the activity is
        // destroyed.
        onStopThread()
    }

    private fun onStopThread() {
        mTask.stop()
        mHandler.removeCallbacks(mTask)
    }

    private fun onStartThread(milliseconds: Long) {
        mHandler.postDelayed(mTask, milliseconds)
    }

    private fun showPosicaoAtual() {
        val location = getCurrentLocation()

        // A location whose status is not ATIVADO still shows its coordinates, but it neither
        // refreshes the places nor shows the location icon.
        if (location != null) {
            binding.txtPosicaoAtual.text = location.formattedCoordenadas()

            posicaoGPSValida = location.status == StatusLocationEnum.ATIVADO
            if (location.status == StatusLocationEnum.ATIVADO) {
                setupLocaisProximos()
                binding.imageLocation.visibility = View.VISIBLE
            }
        } else {
            binding.txtPosicaoAtual.text = getString(R.string.msg_nenhuma_posicao)
            posicaoGPSValida = false
        }
    }

    private fun showGpsSetting() {
        val dialogHelper = DialogHelper(this, isDarkAtivo)
        dialogHelper.showGPSSettingDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Deletes face images left by an earlier attempt, then checks the model, the user image and
     * the user miniature in that order. The first missing file shows its error and nothing is
     * launched.
     */
    private fun gotoReconhecimentoFacial() {
        FileHelper.deleteFile(applicationContext, CadastroPathUtil.getFacePath(this))
        FileHelper.deleteFile(applicationContext, CadastroPathUtil.getFaceMiniPath(this))

        val imagemModelo = CadastroPathUtil.getModelPath();
        if (!File(imagemModelo).exists()) {
            showError("Não foi possível carregar a lib de modelos.")

        } else {
            val imagemUsuario = CadastroPathUtil.getUserImagePath(applicationContext);
            if (!File(imagemUsuario).exists()) {
                showError("Não foi possível encontrar a imagem do usuário.")

            } else {
                val imagemMiniUsuario = CadastroPathUtil.getUserImageMiniPath(applicationContext);
                if (!File(imagemMiniUsuario).exists()) {
                    showError("Não foi possível encontrar a miniatura do usuário.")

                } else {
                    // Every setting is read fresh from ConfiguracoesUtil at launch time. Several
                    // thresholds are converted to Float because the extras are sent with that
                    // type.
                    val intent = Intent(this, ActivityComparar::class.java)
                        .putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
                        .putExtra("isDebug", false)
                        .putExtra(
                            "NEGATIVE_MAX",
                            ConfiguracoesUtil().getPorcentagemAntispoofingErro(null)
                        )
                        .putExtra(
                            "antiSpoofingFrames",
                            ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null)
                        )
                        .putExtra(
                            "antiSpoofingLimiteNovo",
                            ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat()
                        )
                        .putExtra(
                            "antiSpoofingLimiteAntigo",
                            ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat()
                        )
                        .putExtra(
                            "validarOculosEscuros",
                            ConfiguracoesUtil().getValidarOculosEscuros(null)
                        )
                        .putExtra(
                            "valorOculosEscuros",
                            ConfiguracoesUtil().getValorOculosEscuros(null).toFloat()
                        )
                        .putExtra(
                            "validarMascaraFacial",
                            ConfiguracoesUtil().getValidarMascaraFacial(null)
                        )
                        .putExtra(
                            "valorMascaraFacial",
                            ConfiguracoesUtil().getValorMascaraFacial(null).toFloat()
                        )
                        .putExtra(
                            "insideMin",
                            ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null)
                        )
                        .putExtra(
                            "outsideMin",
                            ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null)
                        )
                        .putExtra(
                            "validarPiscada",
                            ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(
                                null
                            )
                        )
                        .putExtra(
                            "validarSorriso",
                            ConfiguracoesUtil().getSorrirRecFacial(null)
                        )
                        .putExtra(
                            "mostrarDebugRecFacial",
                            VpConfig().isMostrarDebugRecFacial()
                        )
                        .putExtra(
                            "width",
                            ConfiguracoesUtil().getReconhecimentoWidth(null)
                        )
                        .putExtra(
                            "height",
                            ConfiguracoesUtil().getReconhecimentoHeight(null)
                        )
                        .putExtra(
                            "antiSpoofingEnabled",
                            ConfiguracoesUtil().getReconhecimentoAntispoofingAtivado(null)
                        )

                    faceActivityResult.launch(intent)
                }
            }
        }
    }

    /**
     * Registered in a property initializer, which runs during construction; the Activity Result
     * API requires registration before the activity reaches STARTED.
     */
    private val faceActivityResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            try {
                // Code 1 approves and registers, code 2 shows the generic recognition error, and
                // code 3 repeats the whole launch, deleting the old images first. Code 4 replaces
                // one specific message with a localized string.
                when (result.resultCode) {
                    1 -> {
                        reconhecimentoAprovado = true;
                        registraPonnto()
                    }

                    2 -> {
                        showError(getString(R.string.erro_reconhecimento_registro))
                    }

                    3 -> {
                        gotoReconhecimentoFacial()
                    }

                    4 -> {
                        if (result.data!!.getStringExtra("error_mnsg") == "Reconhecimento facial é obrigatório. Tente novamente.") {
                            this.showError(getString(R.string.erro_reconhecimento_registro))
                        } else {
                            showError(result.data!!.getStringExtra("error_mnsg")!!)
                        }
                    }

                    else -> {
                        // Any other code, including 0, reads error_mnsg. If no data came back, the
                        // !! throws, and the catch below prints the stack trace and shows the
                        // failure dialog, except for a cancel (code 0).
                        showError(result.data!!.getStringExtra("error_mnsg")!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // RESULT_CANCELED is 0, so a user backing out of recognition only gets the stack
                // trace printed, with no dialog.
                if (result.resultCode != RESULT_CANCELED)
                    showError("Falha ao registrar o ponto. Tente novamente mais tarde.")
            }
        }

    /**
     * Sends the portal user code and company code of the company read in onCreate. Retrofit's
     * enqueue runs the call in the background and on Android delivers these callbacks on the main
     * thread, so they can show toasts and call finish.
     */
    fun registraPonnto() {
        // The activity closes only on a successful response. After an error response or
        // onFailure it stays open so the user can try the flow again.
        loginRepository.RegistrarPontoMobile(empresa!!.codigoUsuarioPortal,empresa!!.codigoEmpresa).enqueue(object : Callback<Void> {
            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    Toast.makeText(applicationContext, "Ponto registrado com sucesso", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    // Only the HTTP status code is logged; the response body is not read.
                    Log.e("Autenticacao_WS", "Erro na resposta: ${response.code()}")
                    Toast.makeText(applicationContext, "Falha ao registrar o ponto. Tente novamente mais tarde.", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Void>, t: Throwable) {
                Log.e("Autenticacao_WS", "Erro na chamada: ${t.message}")
                Toast.makeText(applicationContext, "Falha ao registrar o ponto. Tente novamente mais tarde.", Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Keeps patioAtual in step with the spinner. If the selected item is not a LocalAutorizado,
     * the cast fails and the selection becomes null.
     */
    private val onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>, view: View?,
            position: Int, id: Long
        ) {
            patioAtual = try {
                parent.selectedItem as LocalAutorizado;
            } catch (_: Exception) {
                null
            };
        }

        // Leaves patioAtual unchanged when the spinner reports no selection.
        override fun onNothingSelected(parent: AdapterView<*>) {

        }
    }

    /**
     * Runs on every polling tick with an active location, and also when GPS is off, always on the
     * location as it is at that moment.
     */
    private fun setupLocaisProximos() {
        binding.spinnerLocaisAutorizados.visibility = View.VISIBLE
        val location = getCurrentLocation()
        val locais = localautorizadosUseCase.getAllNearMe(location, null)

        // Checar se o spinner ja possui o listener registrado
        // É necessário para evitar que ele selecione o primeiro item
        // quando os dados são atualizados
        if (locaisAutorizadosSpinnerAdapter == null) {
            binding.spinnerLocaisAutorizados.onItemSelectedListener = onItemSelectedListener;
        }
        // A new adapter resets the spinner's position, which is why the earlier selection is
        // looked up again below.
        locaisAutorizadosSpinnerAdapter = LocaisAutorizadosSpinnerAdapter(this, locais, isDarkAtivo)
        binding.spinnerLocaisAutorizados.adapter = locaisAutorizadosSpinnerAdapter;

        // Localizar o index do local atual selecionado
        // Caso esteja selecionado, manter o mesmo ao atualizar a lista de locais.
        if (patioAtual != null) {
            // Matching uses codigo because the new list holds new objects. Example: the chosen
            // place with codigo 7 is now third, so index is 2 and setSelection(2) keeps it. If it
            // is missing, index is -1 and the selection is cleared.
            val index = locais.indexOfFirst { it.codigo == patioAtual!!.codigo }
            if (index < 0) {
                patioAtual = null
            } else {
                binding.spinnerLocaisAutorizados.setSelection(index)
            }
        }
    }

    private fun exibirAppsNaoPermitidos() {
        // The apps are read from blacklistUseCase after its update has completed.
        val lista = blacklistUseCase.all
        listaNaoAutorizados = lista.map { "${it.pacote} / ${it.nome}" }.toTypedArray()
        binding.btnRegistraPonto.isEnabled = true // disabled in onCreate until the apps list is known
        binding.listViewAppsNaoPermitidos.adapter =
            TextListAdapter(listaNaoAutorizados.toList(), isDarkAtivo)

        // The warning block is shown only when at least one app is listed.
        if (listaNaoAutorizados.isEmpty()) {
            binding.linearLayoutAppsNaoPermitidos.visibility = View.GONE
        } else {
            binding.linearLayoutAppsNaoPermitidos.visibility = View.VISIBLE
        }
    }

    private fun enviarPacotesSmartphone() {
        blacklistUseCase.update(object : AsyncTaskCallback {
            override fun onProgress(progress: Int) {
                TODO("Not yet implemented")
            }

            override fun onTaskCompleted(result: Any?) {
                // Only a result that is exactly Boolean true counts as success; null or any other
                // value shows the failure dialog and leaves the button disabled.
                if (result is Boolean && result) {
                    exibirAppsNaoPermitidos()
                } else {
                    showError("Falha ao atualizar lista de aplicativos. Tente novamente mais tarde.")
                }
            }

            override fun onError(t: Throwable) {
                t.printStackTrace()
                // The exception's own message goes into the dialog text, so a null message shows
                // as "null".
                showError("Erro ao atualizar lista de aplicativos: ${t.message}")
            }
        })
    }

    private fun showError(message: String) {
        // The dialog helper is built from sharedPreferences, while showGpsSetting passes
        // isDarkAtivo.
        DialogHelper(this, sharedPreferences).showErrorDialog(message)
    }
}
