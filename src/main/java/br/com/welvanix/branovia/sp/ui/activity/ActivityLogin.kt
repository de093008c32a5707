/*
 * Drives the login screen from credential entry to the inspection list. It checks the form, blocks
 * login while validations are active and any blacklisted app is recorded, and then either sends an
 * encrypted credential bundle to the server or, when offline, accepts a saved weekly session. A
 * successful login runs a chain: updateInfo, then finalizarAtualizacao (with an optional
 * device-clock check against the server), validarEmpresa and verificarCadastro. verificarCadastro
 * either opens face registration or launches face comparison through faceActivityResult, whose
 * result code decides whether attempts are recorded and posted and whether goMenu opens the list.
 * Shared preferences carry the device identifier, selected company and activation data between
 * these steps.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import br.com.welvanix.libreconhecimento.core.match.dlib.DlibUtil
import br.com.welvanix.libreconhecimento.core.util.callback.IAsyncTaskCompleted
import br.com.welvanix.branovia.sp.AsyncTaskCallback
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.data.local.file.GetPath
import br.com.welvanix.branovia.sp.data.local.file.PastaUtil
import br.com.welvanix.branovia.sp.data.remote.HeaderRetrofit
import br.com.welvanix.branovia.sp.data.remote.NetDateTimeAdapter
import br.com.welvanix.branovia.sp.data.remote.RefreshOnFailureCallback
import br.com.welvanix.branovia.sp.data.remote.api.DispositivosApi
import br.com.welvanix.branovia.sp.data.remote.api.LoginApi
import br.com.welvanix.branovia.sp.data.remote.model.LoginValidarLoginMobileResponse
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.DispositivoModel
import br.com.welvanix.branovia.sp.data.remote.model.serviceModel.RetornoWS
import br.com.welvanix.branovia.sp.data.repository.LoginRepository
import br.com.welvanix.branovia.sp.databinding.LayoutLoginBinding
import br.com.welvanix.branovia.sp.domain.helper.ExceptionHelper
import br.com.welvanix.branovia.sp.domain.helper.NetworkHelper
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.domain.location.LocationService
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.tasks.AtualizarTask
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.SnackBarHelper
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.EncryptionUtil
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityCadastro
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.CadastroImpl
import br.com.branovia.cadastro.callback.CallBackImpl
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.util.CadastroPathUtil

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject

import java.io.File
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import kotlin.math.abs

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivityLogin : BaseActivity() {

    /**
     * Assigned in onCreate and dereferenced with !! everywhere, so any access before onCreate
     * throws.
     */
    var binding: LayoutLoginBinding? = null
    /**
     * Holds this activity once onCreate runs; goMenu, verificarCadastro and
     * gotoReconhecimentoFacial read it with !!.
     */
    private var context: Context? = null
    /**
     * Kept in a field so that onPause and both blacklist callbacks dismiss the same dialog; it is
     * set back to null after each dismissal, so later dismiss calls are skipped.
     */
    private var blacklistProgressDialog: Dialog? = null
    /**
     * Read once in onCreate and passed to every DialogHelper, so dialogs and darkMode use the same
     * theme choice for the life of the activity.
     */
    private var isDarkAtivado = false
    private var facialEmExecucao = false

    /**
     * Created once in onCreate and reused by every login attempt: attemptLogin shows it, and both
     * loginCallback paths dismiss it.
     */
    private var progessLogin: AlertDialog? = null
    /**
     * Rebuilt on every verificarCadastro call; tentarVerificarCadastro dereferences it with !!, so
     * it must run after verificarCadastro.
     */
    private var cadastroImpl: CadastroImpl? = null
    /**
     * Records each face comparison attempt with insert in faceActivityResult and sends the stored
     * attempts with post in finalizarFluxoFacial.
     */
    @Inject
    lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase
    /**
     * Counts recorded face attempts for this activity instance. It is incremented before each
     * insert, so the first recorded attempt is number 1, and it is never reset here.
     */
    private var numeroTentativaAtual = 0
    /**
     * Holds the credentials of the current attempt. It is only created in attemptLogin, so
     * loginCallback's error branch depends on attemptLogin having run first.
     */
    private var loginValidarLoginMobileResponse: LoginValidarLoginMobileResponse? = null

    @Inject
    @JvmField
    var sharedPreferences: SharedPreferences? = null

    @Inject
    @JvmField
    var loginRepository: LoginRepository? = null

    /**
     * Only a body with codRetorno 200 updates the activation settings. Other codes, a null body
     * and network failures are ignored silently, leaving the values already stored in preferences.
     */
    private val getDispositivoCallback = object : Callback<RetornoWS> {
        override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
            val retorno = response.body()
            try {
                if (retorno != null && retorno.codRetorno == 200) {
                    setAtivacaoDispositivo(retorno)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        override fun onFailure(call: Call<RetornoWS>, t: Throwable) {}
    }
    /**
     * A 200 body stores the session and starts the post-login chain; a non-null body with another
     * code shows the server's message; a null body shows the generic service error.
     */
    private val loginCallback: Callback<RetornoWS> = object : Callback<RetornoWS> {
        override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {

            val retorno = response.body()
            // Dismissed before branching, so the progress dialog closes on every response,
            // successful or not.
            progessLogin!!.dismiss()
            if (retorno != null && retorno.codRetorno == 200) {
                try {
                    setLoginData(retorno)
                    updateInfo()
                } catch (ex: Exception) {
                    showError(ex.message)
                }
            } else {
                if (retorno != null && retorno.codRetorno != 200) DialogHelper(
                    this@ActivityLogin, isDarkAtivado
                ).showErrorDialog(retorno.mensagemRetorno)
                else {
                    // When there is no body but an error body is present, the stored password is
                    // cleared before the generic error is shown.
                    if (response.errorBody() != null)
                        loginValidarLoginMobileResponse!!.senha = null
                    DialogHelper(
                        this@ActivityLogin, isDarkAtivado
                    ).showErrorDialog(getString(R.string.msg_erro_servico))
                }
            }
        }

        // Only closes the progress dialog; this callback shows no message for transport failures.
        override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
            progessLogin!!.dismiss()
        }
    }

    /**
     * An action id equal to R.id.etUsuario or IME_NULL, which a hardware Enter key sends, starts
     * login and consumes the event; any other action returns false, leaving default handling in
     * place.
     */
    private val onEditPassword = TextView.OnEditorActionListener { _, id, _ ->
        if (id == R.id.etUsuario || id == EditorInfo.IME_NULL) {
            attemptLogin()
            return@OnEditorActionListener true
        }
        false
    }

    /**
     * Hides the soft keyboard using the clicked view's window token, then runs the same
     * attemptLogin as the keyboard action.
     */
    private val loginClick = View.OnClickListener { view: View? ->
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
        attemptLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both this flag and the injection below are in place before super.onCreate runs.
        setValidarToken(false)
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)

        binding = LayoutLoginBinding.inflate(layoutInflater)
        // Keeps the display awake while the login screen is shown.
        binding!!.root.keepScreenOn = true
        setContentView(binding!!.root)
        
        PastaUtil.criarPasta()
        context = this@ActivityLogin
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)
        // Only created here; it stays hidden until attemptLogin shows it.
        progessLogin = DialogHelper(context, isDarkAtivado).showProgressDialog(
            "", context!!.resources
                .getString(R.string.msg_efetuando_login)
        )
        // Pre-fills the last saved login. The field is only overwritten when it differs, and focus
        // then moves to the password.
        val login = sharedPreferences!!.getString("login", null)
        if (login != null) {
            if (binding!!.etUsuario.text.toString() != login) {
                binding!!.etUsuario.setText(login)
                binding!!.etSenha.requestFocus()
            }
        }
        try {
            // Builds the version label. For example, versionName "2.3" with a non-empty urlUpdate
            // gives "Ver. 2.3 alfa", and an empty urlUpdate gives "Ver. 2.3".
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionNumber = packageInfo.versionName
            val showAlfa = if (VpConfig().urlUpdate.isEmpty()) "" else " alfa"
            binding!!.txtVersaoLogin.text = "Ver. $versionNumber$showAlfa"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The company name is shown only when a current company is stored for the user.
        val empresa =
            EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario
        if (empresa != null) {
            binding!!.txtEmpresaAtiva.text = empresa.nomeEmpresa
        }
        
        // Get IMEI and update chave dispositivo text
        val imei = sharedPreferences!!.getString("IMEI", null)
        // Shows only the last six characters, for example "ABCDEFGHIJ" becomes "EFGHIJ"; values
        // shorter than six are shown whole, and a missing or empty value leaves the layout text.
        if (!imei.isNullOrEmpty()) {
            binding!!.txtChaveDispositivo.text = imei.takeLast(6)
        }

        binding!!.etSenha.setOnEditorActionListener(onEditPassword)
        binding!!.btnLogin.setOnClickListener(loginClick)

        // Asynchronous. The reply arrives later through getDispositivoCallback, which may close
        // this activity if the device is inactive.
        getInfo()
        // Runs after inflation because it recolors views of the binding.
        darkMode()
        setOnCliclListeerDrawableEditText(binding!!.etSenha)

        // Starts the model download check while the user types credentials;
        // gotoReconhecimentoFacial later refuses to start if the model file is still missing.
        verificarModelo()

        // Back shows an exit confirmation instead of closing the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val dialogHelper = DialogHelper(this@ActivityLogin, isDarkAtivado)
                dialogHelper.showExitConfirmationDialog()
            }
        })
        
        // Detectar abertura/fechamento do teclado
        configurarTeclado()

    }
    
    /**
     * The global layout listener fires on every layout pass. The captured isTecladoVisivel keeps
     * the last state, so the views are changed only when the keyboard state flips.
     */
    private fun configurarTeclado() {
        var isTecladoVisivel = false
        
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            binding!!.root.getWindowVisibleDisplayFrame(rect)
            
            // Calcula a diferença entre a altura da tela e a área visível
            val alturaDiferenca = binding!!.root.rootView.height - rect.bottom
            
            // Se a diferença for maior que 15% da altura da tela, o teclado está visível
            val tecladoAberto = alturaDiferenca > binding!!.root.rootView.height * 0.15
            
            // Acts only on transitions; without this check, every layout pass would reassign the
            // layout params and trigger another layout.
            if (tecladoAberto != isTecladoVisivel) {
                isTecladoVisivel = tecladoAberto
                
                // Ocultar/mostrar relativeLayout2 e ajustar margem do scrollViewLogin
                binding!!.relativeLayout2.visibility = if (tecladoAberto) android.view.View.GONE else android.view.View.VISIBLE
                
                val params = binding!!.scrollViewLogin.layoutParams as CoordinatorLayout.LayoutParams
                // The 70 dp margin is converted to pixels; for example, a density of 2.75 gives
                // 192.5, which truncates to 192 px.
                params.bottomMargin = if (tecladoAberto) 0 else (70 * resources.displayMetrics.density).toInt()
                binding!!.scrollViewLogin.layoutParams = params
                
                // Scroll suave até o campo de senha quando o teclado abrir
                if (tecladoAberto) {
                    // Posted so the scroll runs after the margin and visibility changes have been
                    // laid out, using the password row's new top position.
                    binding!!.scrollViewLogin.post {
                        binding!!.scrollViewLogin.smoothScrollTo(0, binding!!.linearSenha.top)
                    }
                }
            }
        }
    }

    /**
     * Runs on every onResume. The progress dialog stays up until the update calls back; success
     * refreshes the visible list, and an error only closes the dialog, leaving the previous list.
     */
    private fun atualizarBlacklist() {
        val progressDialog = DialogHelper(context, isDarkAtivado).showProgressDialog(
            "",
            "Carregando..."
        )
        blacklistProgressDialog = progressDialog
        progressDialog.show()
        blacklistUseCase.update(object : AsyncTaskCallback {
            override fun onTaskCompleted(result: Any?) {
                // Both callbacks move to the UI thread before touching the dialog or the views.
                runOnUiThread {
                    blacklistProgressDialog?.dismiss()
                    blacklistProgressDialog = null
                    // Skips the view update when the activity is closing or already destroyed.
                    if (!isFinishing && !isDestroyed) exibirAppsNaoPermitidos()
                }
            }

            override fun onError(error: Throwable?) {
                runOnUiThread {
                    blacklistProgressDialog?.dismiss()
                    blacklistProgressDialog = null
                }
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Makes the end icon of the password field a show/hide toggle. The field starts with the
     * "visibility off" icon.
     */
    private fun setOnCliclListeerDrawableEditText(v: EditText) {
        v.setDrawableEnd(R.drawable.ic_password_visibility_off)
        v.setOnTouchListener { _, motionEvent ->
            val drawableEnd = v.compoundDrawables[2] ?: return@setOnTouchListener false
            // Only a finger lifted over the icon area counts. For example, a width of 600, right
            // padding of 20 and an icon width of 48 make the hit zone x >= 532.
            if (motionEvent.action == MotionEvent.ACTION_UP &&
                motionEvent.x >= (v.width - v.paddingRight - drawableEnd.bounds.width())
            ) {
                // The mask 0x0FF0 isolates the variation bits of inputType. If they equal the
                // hidden-password variation, the field switches to visible text; otherwise it
                // switches back to hidden.
                val isPasswordVisible: Boolean = v.inputType and 0x0FF0 == InputType.TYPE_TEXT_VARIATION_PASSWORD
                v.inputType = if (isPasswordVisible) {
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
                } else {
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
                }
                v.setDrawableEnd(
                    if (isPasswordVisible) {
                        R.drawable.ic_password_visibility
                    } else {
                        R.drawable.ic_password_visibility_off
                    }
                )
                // Resets the font after each switch, because setting a password variation through
                // inputType can give the field a monospace typeface.
                v.typeface = Typeface.DEFAULT
                // Moves the cursor to the end, since changing inputType can reset the selection.
                v.setSelection(v.text.length)
                // Consumes the tap on the icon so the EditText does not also handle it.
                return@setOnTouchListener true
            }
            false
        }
    }

    /**
     * compoundDrawables holds left, top, right and bottom in that order, so only index 2 (right)
     * is replaced and the other three are kept.
     */
    private fun EditText.setDrawableEnd(@DrawableRes drawableRes: Int) {
        val drawable = ContextCompat.getDrawable(context, drawableRes)

        this.setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawables[0],
            compoundDrawables[1],
            drawable,
            compoundDrawables[3]
        )
    }

    /**
     * Only applies the dark colors. When dark mode is off, nothing is changed and the layout's own
     * colors remain.
     */
    private fun darkMode() {
        if (isDarkAtivado) {
            binding!!.coordinatorLayout.setBackgroundColor(resources.getColor(R.color.greyDark))
            binding!!.btnLogin.setTextColor(resources.getColor(R.color.greyDark))
            binding!!.textView16.setTextColor(resources.getColor(R.color.greyLight))
            binding!!.txtVersaoLogin.setTextColor(resources.getColor(R.color.greyLight))
            binding!!.txtEmpresaAtiva.setTextColor(resources.getColor(R.color.greyLight))
            binding!!.txtChaveDispositivo.setTextColor(resources.getColor(R.color.greyLight))
            binding!!.etUsuario.setTextColor(resources.getColor(R.color.greyLight))
            binding!!.etUsuario.backgroundTintList = ContextCompat.getColorStateList(
                this, R.color.greyLight
            )
            binding!!.etUsuario.setHintTextColor(resources.getColor(R.color.greyHint))
            binding!!.etSenha.setTextColor(resources.getColor(R.color.greyLight))
            binding!!.etSenha.backgroundTintList = ContextCompat.getColorStateList(
                this, R.color.greyLight
            )
            binding!!.etSenha.setHintTextColor(resources.getColor(R.color.greyHint))
            binding!!.linearLayoutAppsNaoPermitidos.setBackgroundColor(
                resources.getColor(
                    R.color.greyDarkLight
                )
            )
        }
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. Each result is first optionally
     * recorded as an attempt, and then dispatched by its result code.
     */
    private val faceActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { activityResult ->
            try {
                val enviarTentativa = ConfiguracoesUtil().getEnviarTentativaFacialLogin(null)
                // A missing intent or a missing extra both yield -1.0 as the score.
                val resultado = activityResult.data?.getDoubleExtra("resultado", -1.0) ?: -1.0
                val error_mnsg = activityResult.data?.getStringExtra("error_mnsg")
                val resultCode = activityResult.resultCode
                
                if (enviarTentativa) {
                    val facePath = CadastroPathUtil.getFacePath(this)
                    // An attempt is recorded only when the captured face image file exists.
                    if (File(facePath).exists()) {
                        // Prefix increment, so the value passed to insert already counts this
                        // attempt.
                        val tentativaAtual = ++numeroTentativaAtual
                        // Only result code 1 is recorded as a success.
                        val sucesso = activityResult.resultCode == 1
                        // The insert runs on a new thread, and the last location is read there as
                        // well, off the UI thread.
                        Thread {
                            val localizacao: LocationResult = lastLocation
                            tentativaReconhecimentoFacialUseCase.insert(
                                "Login",
                                tentativaAtual,
                                sucesso,
                                resultado,
                                localizacao
                            )
                        }.start()
                        // For codes 2, 3 and cancel, the recorded attempts are posted silently
                        // through finalizarFluxoFacial(false). The when block below still runs
                        // afterwards, so code 3, for example, posts and then restarts comparison.
                        if (activityResult.resultCode == 2
                            || activityResult.resultCode == 3
                            || activityResult.resultCode == Activity.RESULT_CANCELED
                        ) {
                            finalizarFluxoFacial(false)
                        }
                    }
                }
                
                // Runs whether or not attempt sending is enabled; code 1 is the only route to the
                // menu.
                when (resultCode) {
                    Activity.RESULT_CANCELED -> {
                        showError(getString(R.string.msg_erro_reconhecimento_login))
                    }

                    1 -> {
                        finalizarFluxoFacial(true)
                    }

                    2 -> {
                        showError(error_mnsg)
                    }

                    // Restarts the comparison at once, with no dialog.
                    3 -> {
                        gotoReconhecimentoFacial()
                    }

                    // These two codes show a retry dialog instead of a plain error.
                    125, 954 -> {
                        showErrorReconhecimentoTentarNovamente(error_mnsg)
                    }

                    else -> {
                        showError(error_mnsg)
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * Queries the device record using the stored IMEI, the mobile version and the SDK level. The
     * "" defaults mean the !! calls below cannot throw.
     */
    private fun getInfo() {
        val loginAPI = HeaderRetrofit().headerRetrofit(
            sharedPreferences,
            this
        ).create(DispositivosApi::class.java)
        val imei = sharedPreferences!!.getString("IMEI", "")
        val versaoCliente = sharedPreferences!!.getString("VERSAO_MOBILE", "")
        val api = loginAPI.Get(
            imei!!,
            versaoCliente!!, Build.VERSION.SDK_INT
        )
        api.enqueue(getDispositivoCallback)
    }

    /**
     * Copies the device record into preferences in a single editor, applied once in each branch.
     * An inactive device is stored with CodigoDispositivo 0, shown a dialog, and has this activity
     * finished.
     */
    private fun setAtivacaoDispositivo(retorno: RetornoWS) {
        DispositivoModel()
        val spEditor = sharedPreferences!!.edit()
        val dispositivo: DispositivoModel = DispositivoModel.deserializeEmpresaDispositivo(
            retorno.data.toString())
        spEditor.putBoolean(
            "PermiteInspecaoMovel",
            dispositivo.isPermiteInspecaoMovel
        )
        spEditor.putString(
            "diretorioCompartilhado",
            dispositivo.diretorioCompartilhado
        )
        // The camera list is stored in Arrays.toString form; for example, cameras "a" and "b"
        // become "[a, b]". IPCameraPanoramica is set to the first camera only while it is still
        // empty, so an existing value is kept.
        if (dispositivo.cameraPanoramica.size > 0) {
            val cameraPanoramica = Arrays.toString(
                dispositivo.cameraPanoramica
            )
            spEditor.putString("CamerasPanoramicas", cameraPanoramica)
            if (sharedPreferences!!.getString("IPCameraPanoramica", "") == "") spEditor.putString(
                "IPCameraPanoramica",
                dispositivo.cameraPanoramica[0]
            )
        }
        spEditor.putString(
            "dominioRede",
            dispositivo.dominioRede
        )
        spEditor.putString(
            "dominioRede",
            dispositivo.dominioRede
        )
        spEditor.putString(
            "usuarioPC",
            dispositivo.usuarioRede
        )
        spEditor.putString(
            "senhaUsuario",
            dispositivo.senhaRede
        )
        // attemptLogin later reads this key, with -1 as the default when it was never stored.
        spEditor.putInt("empresaSelecionada", dispositivo.codigoEmpresa)
        if (dispositivo.isAtivo) {
            spEditor.putBoolean("DispositivoAtivo", true)
            spEditor.putInt("CodigoDispositivo", dispositivo.codigo)
            spEditor.apply()
        } else {
            spEditor.putBoolean("DispositivoAtivo", false)
            spEditor.putInt("CodigoDispositivo", 0)
            spEditor.apply()
            DialogHelper(this, isDarkAtivado).showInactiveDeviceDialog(
                "Ativação do Dispositivo: " + retorno.mensagemRetorno
            )
            finish()
        }
    }

    /**
     * Each blacklisted entry is shown as "pacote / nome". The panel is hidden when the list is
     * empty, but the adapter is always replaced, so an empty list also clears old rows.
     */
    private fun exibirAppsNaoPermitidos() {
        val blacklist = blacklistUseCase.all
        val listaCompleta: List<String> =
            blacklist.map { 
                "${it.pacote} / ${it.nome}" 
            }
        
        if (listaCompleta.isNotEmpty()) {
            binding!!.linearLayoutAppsNaoPermitidos.visibility = View.VISIBLE
        } else {
            binding!!.linearLayoutAppsNaoPermitidos.visibility = View.GONE
        }
        
        val adapter = ArrayAdapter<String>(
            this, R.layout.simple_spinner_item2_10ssp, android.R.id.text1, listaCompleta.toTypedArray()
        )
        binding!!.listViewAppsNaoPermitidos.adapter = adapter
    }

    /**
     * Refreshes the blacklist and calls validar every time the screen returns to the foreground.
     */
    public override fun onResume() {
        super.onResume()
        atualizarBlacklist()
        validar()
        isLoggingOut = false // Resetar flag ao voltar para login
    }

    /**
     * Closes the blacklist dialog so it does not outlive the window; a callback that arrives later
     * finds the field null and skips the dismiss.
     */
    override fun onPause() {
        super.onPause()
        blacklistProgressDialog?.dismiss()
        blacklistProgressDialog = null
    }



    /**
     * Lists the blocking apps with showBlacklist; the overridden run does nothing.
     */
    private fun showBlacklistLoginDialog(appsNaoPermitidos: List<String>) {
        object : DialogHelper(this, isDarkAtivado) {
            override fun run() {
                // Não fecha o app
            }
        }.showBlacklist(appsNaoPermitidos)
    }

    /**
     * Order: blacklist gate, form check, then the online request or the offline weekly-session
     * fallback.
     */
    private fun attemptLogin() {
        val login = binding!!.etUsuario.text.toString()
        val password = binding!!.etSenha.text.toString()
        
        val blacklist = blacklistUseCase.all
        // The blacklist is checked before the form, so with validations active any recorded entry
        // stops login, even when the fields are empty.
        if (VpConfig().isValidacoesAtiva && !blacklist.isEmpty()) {
            val listaCompleta: List<String> =
                blacklist.map { 
                    "${it.pacote} / ${it.nome}" 
                }
            showBlacklistLoginDialog(listaCompleta.toMutableList())
            return
        }
        
        if (isValidFormLogin(login, password)) {
            loginValidarLoginMobileResponse = LoginValidarLoginMobileResponse(
                login, password
            )
            // When offline, no request is made and only the locally saved session can let the user
            // in.
            if (NetworkHelper(this).isNetworkOnline) {
                progessLogin!!.show()
                // Online login needs a stored IMEI; if the value is missing, !! throws.
                val imei = sharedPreferences!!.getString("IMEI", null)!!
                val user = loginValidarLoginMobileResponse!!.login
                val pass = loginValidarLoginMobileResponse!!.senha
                val empresa =
                    sharedPreferences!!.getInt("empresaSelecionada", -1)
                // Joins user, password, company and IMEI with a fixed separator and encrypts the
                // result. For example, "ana", "x1", 7 and "ID" become ana, sep, x1, sep, 7, sep,
                // ID. A company that was never stored is sent as -1.
                val cypherLogin = EncryptionUtil.encrypt(
                    user + "#!##!##!##!#" + pass + "#!##!##!##!#" + empresa + "#!##!##!##!#" + imei
                )
                loginValidarLoginMobileResponse!!.cypherLogin = cypherLogin
                // The request object carries only the cipher, and the JSON body holds the single
                // CypherLogin property.
                val loginSend = LoginValidarLoginMobileResponse()
                loginSend.cypherLogin = cypherLogin
                try {
                    // An empty or null cipher shows an error and cancels the progress dialog; no
                    // request is sent.
                    if (loginSend.cypherLogin == null || loginSend.cypherLogin!!.isEmpty()) {
                        DialogHelper(this, isDarkAtivado)
                            .showErrorDialog(getString(R.string.msg_erro_login_cypher))
                        progessLogin!!.cancel()
                    } else {
                        val jsonObject = JsonObject()
                        jsonObject.addProperty("CypherLogin", loginSend.cypherLogin)
                        // The request's outcome reaches loginCallback through the
                        // RefreshOnFailureCallback wrapper.
                        loginRepository!!.ValidarLoginMobile(jsonObject)
                            .enqueue(
                                RefreshOnFailureCallback(
                                    this,
                                    loginCallback
                                )
                            )
                    }
                } catch (e: Exception) {
                    // Logs the stack trace of the exception's cause.
                    Log.d("loginAPI.Login()", ExceptionHelper.StackTraceToString(e.cause))
                }
            } else {
                // Verifica se existe sessão válida salva
                val sessionHelper = SessionHelper(this)
                // Both conditions must hold: a valid weekly session and the same user as the saved
                // one. Only then is the session renewed and the update chain started without the
                // server.
                if (sessionHelper.isValidSessionWeek && sessionHelper.isSameUser(
                        loginValidarLoginMobileResponse
                    )) {
                    // Renova a sessão local
                    sessionHelper.renewLocalSession()
                    updateInfo()
                } else {
                    DialogHelper(this, isDarkAtivado)
                        .showErrorDialog(getString(R.string.msg_erro_login_semanal))
                }
            }
        }
    }

    /**
     * Stores the session only when dadosAuth is present and data is not the literal text "null".
     * Date fields are parsed with NetDateTimeAdapter. In the other cases nothing is stored,
     * although loginCallback still calls updateInfo.
     */
    private fun setLoginData(dadosLogin: RetornoWS) {
        if (dadosLogin.dadosAuth != null) {
            if (dadosLogin.data != "null") {
                val gsonBuilder = GsonBuilder().registerTypeAdapter(
                    Date::class.java, NetDateTimeAdapter()
                )
                val gson = gsonBuilder.create()
                val retorno = gson.fromJson(
                    dadosLogin.data.toString(),
                    LoginValidarLoginMobileResponse::class.java
                )
                val sessionHelper = SessionHelper(baseContext)
                sessionHelper.setSession(retorno, dadosLogin)
            }
        }
    }

    /**
     * The tolerance is configured in minutes; for example, 5 minutes gives 300000 ms. The device
     * passes only when its current UTC offset equals Brasília's and the server and device instants
     * differ by no more than the tolerance. A parse error returns true.
     */
    private fun isHorarioDispositivoValido(serverDateAspNet: String): Boolean {
        try {
            val toleranciaMs = ConfiguracoesUtil().getMinutosToleranciaCelular(null) * 60_000L

            // Data recebida no formato ASP.NET
            val serverDate = DataHelper.unixDateToDate(serverDateAspNet, false)

            // Brasília fixo: ID "America/Sao_Paulo"
            val brasiliaTZ = TimeZone.getTimeZone("America/Sao_Paulo")
            // Fuso horário configurado no celular
            val deviceTZ = TimeZone.getDefault()

            val nowMs = System.currentTimeMillis()
            val brasiliaOffsetMs = brasiliaTZ.getOffset(nowMs).toLong()
            val deviceOffsetMs = deviceTZ.getOffset(nowMs).toLong()

            // Diferença entre a data do servidor e o horário atual do dispositivo
            val serverCal = Calendar.getInstance(brasiliaTZ).apply { time = serverDate }
            val deviceCal = Calendar.getInstance(deviceTZ).apply { timeInMillis = nowMs }
            val diffMs = abs(serverCal.timeInMillis - deviceCal.timeInMillis)

            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault())
            sdf.timeZone = brasiliaTZ
            val sdfDev = SimpleDateFormat("dd/MM/yyyy HH:mm:ss.SSS", Locale.getDefault())
            sdfDev.timeZone = deviceTZ
            Log.d("RELOGIO_CHECK",
                "serverRaw=${serverDateAspNet} servidor=${sdf.format(serverCal.time)}(${brasiliaTZ.id}) " +
                "dispositivo=${sdfDev.format(deviceCal.time)}(${deviceTZ.id}) " +
                "offsetBrasilMs=${brasiliaOffsetMs} offsetDispositivoMs=${deviceOffsetMs} " +
                "diferencaMs=${diffMs} toleranciaMs=${toleranciaMs}")

            // Offsets UTC precisam ser iguais
            if (brasiliaOffsetMs != deviceOffsetMs) return false
            // Diferença absoluta da data/hora deve estar dentro da tolerância
            if (diffMs > toleranciaMs) return false

            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return true // em caso de erro no parse, permite continuar
        }
    }

    /**
     * Both completion and error of AtualizarTask close the dialog and continue to
     * finalizarAtualizacao, so a failed update does not stop login.
     */
    private fun updateInfo() {
        val dialog = DialogHelper(context, isDarkAtivado).showProgressDialog("", "Carregando...")
        try {
            dialog.show()
            AtualizarTask(object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    dialog.dismiss()
                    finalizarAtualizacao()
                }

                override fun onError(error: Throwable) {
                    error.printStackTrace()
                    dialog.dismiss()
                    finalizarAtualizacao()
                }

                override fun onProgress(progress: Int) {}
            }, applicationContext).execute()
        } catch (e: Exception) {
            e.printStackTrace()
            dialog.dismiss()
            finalizarAtualizacao()
        }
    }

    /**
     * When the clock check is enabled, the next step waits for the server's IsAlive reply. A reply
     * without serverDate continues, a clock mismatch stops with a dialog, and a network failure
     * also stops with a dialog.
     */
    fun finalizarAtualizacao() {
        if (ConfiguracoesUtil().getVerificarHorarioCelular(null)) {
            HeaderRetrofit().headerRetrofit(
                sharedPreferences,
                this
            ).create(LoginApi::class.java)
                .IsAlive()
                .enqueue(object : Callback<RetornoWS> {
                    override fun onResponse(call: Call<RetornoWS>, response: Response<RetornoWS>) {
                        val serverDate = response.body()?.dadosAuth?.serverDate
                        if (serverDate != null && !isHorarioDispositivoValido(serverDate)) {
                            DialogHelper(this@ActivityLogin, isDarkAtivado)
                                .showInactiveDeviceDialog(getString(R.string.msg_relogio_dessincronizado))
                        } else {
                            validarEmpresa()
                        }
                    }

                    override fun onFailure(call: Call<RetornoWS>, t: Throwable) {
                        DialogHelper(this@ActivityLogin, isDarkAtivado)
                            .showInactiveDeviceDialog(getString(R.string.msg_relogio_erro))
                    }
                })
        } else {
            validarEmpresa()
        }
    }

    /**
     * Login cannot proceed without a current company for the user; otherwise face registration or
     * verification starts.
     */
    private fun validarEmpresa() {
        val empresaHelper = EmpresaUsuarioHelper(sharedPreferences).empresaAtualUsuario
        if (empresaHelper == null) {
            DialogHelper(this, isDarkAtivado)
                .showErrorDialog(getString(R.string.msg_erro_empresa_dispositivo))
        } else {
            verificarCadastro()
        }
    }

    /**
     * Starts the location service before opening the inspection list, and finishes this screen so
     * Back does not return to login.
     */
    private fun goMenu() {
        LocationService.start(context!!)
        startActivity(Intent(this, ActivityListaVistorias::class.java))
        finish()
    }

    /**
     * Clears old field errors, reports only the first empty field through a snackbar and moves
     * focus to it.
     */
    private fun isValidFormLogin(usuario: String, senha: String): Boolean {
        binding!!.etUsuario.error = null
        binding!!.etSenha.error = null

        var focusView: View? = null
        var cancel = false

        if (!isUserValid(usuario)) {
            SnackBarHelper.getInstance(binding!!.coordinatorLayout).show(
                R.string.error_field_login_required, 0
            )
            focusView = binding!!.etUsuario
            cancel = true
        } else if (!isPasswordValid(senha)) {
            SnackBarHelper.getInstance(binding!!.coordinatorLayout).show(
                R.string.error_invalid_password, 0
            )
            focusView = binding!!.etSenha
            cancel = true
        }

        if (cancel) {
            focusView!!.requestFocus()
        }

        return !cancel
    }

    private fun isUserValid(user: String): Boolean {
        // Only emptiness is checked, so a value made only of spaces passes.
        return user.isNotEmpty()
    }

    private fun isPasswordValid(password: String): Boolean {
        return password.isNotEmpty()
    }

    /**
     * Shows a blocking dialog until the model check calls back. Progress updates are ignored, and
     * an exception during setup closes the dialog.
     */
    private fun verificarModelo() {
        val dialogDBUpdate = DialogHelper(this, isDarkAtivado).showProgressDialog(
            "", "Realizando download das bibliotecas essenciais do aplicativo. Aguarde..."
        )
        try {
            dialogDBUpdate!!.show()
            val dlibUtil = DlibUtil(
                CadastroPathUtil.getModelPath(), CadastroPathUtil.getPublicPath()
            )
            dlibUtil.checkAndDownloadIfNecessery(object : IAsyncTaskCompleted {
                override fun onTaskCompleted(result: Any?) {
                    try {
                        dialogDBUpdate.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("ActivityMenu", "onTaskCompleted: " + e.message)
                    }
                }

                override fun onProgress(message: Int) {}
            })
        } catch (e: Exception) {
            if (dialogDBUpdate != null && dialogDBUpdate.isShowing) dialogDBUpdate.dismiss()
            e.printStackTrace()
        }
    }

    /**
     * Deletes the face, user image, document and user thumbnail files, then starts the first of up
     * to three registration checks.
     */
    fun verificarCadastro() {
        try {
            val baseUrl = VpConfig().urlEndpoint
            cadastroImpl = CadastroImpl(this, sharedPreferences!!, baseUrl)
            FileHelper.deleteFile(applicationContext, CadastroPathUtil.getFacePath(context!!))
            FileHelper.deleteFile(applicationContext, CadastroPathUtil.getUserImagePath(context!!))
            FileHelper.deleteFile(applicationContext, CadastroPathUtil.getDocumentPath(context!!))
            FileHelper.deleteFile(
                applicationContext,
                CadastroPathUtil.getUserImageMiniPath(context!!)
            )
            tentarVerificarCadastro(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Retries while the stored status equals ERRO_CONSULTA. Attempts 1 and 2 retry; attempt 3 with
     * the same status shows the error, so there are at most three calls. Otherwise a registered
     * user goes to face comparison and an unregistered one goes to registration.
     */
    private fun tentarVerificarCadastro(tentativaAtual: Int) {
        try {
            cadastroImpl!!.verificarCadastro(object : CallBackImpl() {
                override fun onResultVerificar(cadastrado: Boolean) {
                    val statusCadastro = sharedPreferences!!.getInt("statusCadastro", 0)
                    val erroConsulta = SituacaoEnum.ERRO_CONSULTA.value
                    // A null ERRO_CONSULTA value skips both retry branches and goes straight to
                    // the registered or unregistered decision.
                    if (erroConsulta != null && statusCadastro == erroConsulta
                        && tentativaAtual < MAX_TENTATIVAS_VERIFICAR_CADASTRO) {
                        tentarVerificarCadastro(tentativaAtual + 1)
                    } else if (erroConsulta != null && statusCadastro == erroConsulta) {
                        showError("Falha ao buscar dados do reconhecimento facial.")
                    } else if (cadastrado) gotoReconhecimentoFacial()
                    else goToActivityCadastro()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the user's name, the login as cpf, the device identifiers and the face-check
     * thresholds from ConfiguracoesUtil. It uses startActivity, so no result comes back to this
     * screen.
     */
    private fun goToActivityCadastro() {
        val intent = Intent(this, ActivityCadastro::class.java)
        intent.putExtra("needPass", false)
        intent.putExtra("resize", true)
        intent.putExtra("nome", sharedPreferences!!.getString("nome", null))
        intent.putExtra("cpf", sharedPreferences!!.getString("login", null))
        intent.putExtra("NEGATIVE_MAX", ConfiguracoesUtil().getPorcentagemAntispoofingErro(null))
        intent.putExtra("antiSpoofingFrames", ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null))
        intent.putExtra("antiSpoofingLimiteNovo", ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat())
        intent.putExtra("antiSpoofingLimiteAntigo", ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat())
        intent.putExtra("validarOculosEscuros", ConfiguracoesUtil().getValidarOculosEscuros(null))
        intent.putExtra("valorOculosEscuros", ConfiguracoesUtil().getValorOculosEscuros(null).toFloat())
        intent.putExtra("validarMascaraFacial", ConfiguracoesUtil().getValidarMascaraFacial(null))
        intent.putExtra("valorMascaraFacial", ConfiguracoesUtil().getValorMascaraFacial(null).toFloat())
        intent.putExtra("insideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null))
        intent.putExtra("outsideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null))
        intent.putExtra("validarPiscada", ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(null))
        intent.putExtra("validarSorriso", ConfiguracoesUtil().getSorrirRecFacial(null))
        intent.putExtra("mostrarDebugRecFacial", VpConfig().isMostrarDebugRecFacial)
        intent.putExtra("width", ConfiguracoesUtil().getReconhecimentoWidth(null))
        intent.putExtra("height", ConfiguracoesUtil().getReconhecimentoHeight(null))
        intent.putExtra("endpoint", VpConfig().urlEndpoint)
        intent.putExtra("imei", sharedPreferences!!.getString("IMEI", null))
        intent.putExtra("token", sharedPreferences!!.getString("token", null))
        startActivity(intent)
    }

    /**
     * Deletes the previous face captures and then requires the model, the user image and the user
     * thumbnail files. The first missing file shows an error and aborts; otherwise
     * ActivityComparar is launched and its result goes to faceActivityResult.
     */
    fun gotoReconhecimentoFacial() {
        facialEmExecucao = true
        // Limpa as fotos do reconhecimento anterior (face e miniatura da face)
        FileHelper.deleteFile(applicationContext, GetPath.getFacePath(context!!))
        FileHelper.deleteFile(applicationContext, CadastroPathUtil.getFaceMiniPath(context!!))
        // Verifica se o modelo deteccao existe
        val modelPath = CadastroPathUtil.getModelPath()
        if (!File(modelPath).exists()) {
            showError("Não foi possível carregar a lib de modelos.")
            return
        }
        // Verifica se a imagem do usuario existe
        val userImagePath = CadastroPathUtil.getUserImagePath(applicationContext)
        if (!File(userImagePath).exists()) {
            showError("Não foi possível encontrar a imagem do usuário.")
            return
        }

        val userImageMiniPath = CadastroPathUtil.getUserImageMiniPath(applicationContext)
        if (!File(userImageMiniPath).exists()) {
            showError("Não foi possível encontrar a miniatura do usuário.")
            return
        }
        val intent = Intent(this, ActivityComparar::class.java)
        intent.putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
        intent.putExtra("isDebug", false)
        intent.putExtra("NEGATIVE_MAX", ConfiguracoesUtil().getPorcentagemAntispoofingErro(null))
        intent.putExtra("antiSpoofingFrames", ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null))
        intent.putExtra("antiSpoofingLimiteNovo", ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat())
        intent.putExtra("antiSpoofingLimiteAntigo", ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat())
        intent.putExtra("validarOculosEscuros", ConfiguracoesUtil().getValidarOculosEscuros(null))
        intent.putExtra("valorOculosEscuros", ConfiguracoesUtil().getValorOculosEscuros(null).toFloat())
        intent.putExtra("validarMascaraFacial", ConfiguracoesUtil().getValidarMascaraFacial(null))
        intent.putExtra("valorMascaraFacial", ConfiguracoesUtil().getValorMascaraFacial(null).toFloat())
        intent.putExtra("insideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null))
        intent.putExtra("outsideMin", ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null))
        intent.putExtra("validarPiscada", ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(null))
        intent.putExtra("validarSorriso", ConfiguracoesUtil().getSorrirRecFacial(null))
        intent.putExtra("mostrarDebugRecFacial", VpConfig().isMostrarDebugRecFacial)
        intent.putExtra("width", ConfiguracoesUtil().getReconhecimentoWidth(null))
        intent.putExtra("height", ConfiguracoesUtil().getReconhecimentoHeight(null))
        intent.putExtra("antiSpoofingEnabled", ConfiguracoesUtil().getReconhecimentoAntispoofingAtivado(null))
        // Unlike the registration screen, this one also receives the match percentage and the
        // anti-spoofing switch.
        faceActivityResult.launch(intent)
    }

    /**
     * A null message shows nothing.
     */
    private fun showError(s: String?) {
        if (s != null) {
            DialogHelper(this, isDarkAtivado).showErrorDialog(s)
        }
    }

    /**
     * run relaunches the comparison. The second callback posts the recorded attempts through
     * finalizarFluxoFacial with ok false, which never navigates. A null message shows no dialog.
     */
    private fun showErrorReconhecimentoTentarNovamente(s: String?) {
        if (s != null) {
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {
                    gotoReconhecimentoFacial()
                }
            }.showTentarNovamente(s) {
                finalizarFluxoFacial()
            }
        }
    }

    /**
     * With attempt sending enabled, the attempts are always posted. Only ok shows a progress
     * dialog, and then success opens the menu while an error shows its message. With ok false the
     * post runs silently. With sending disabled, ok goes straight to the menu.
     */
    private fun finalizarFluxoFacial(ok: Boolean = false) {
        val enviarTentativaFacialLogin = ConfiguracoesUtil().getEnviarTentativaFacialLogin(null)
        if (enviarTentativaFacialLogin) {
            var dialogProgress: AlertDialog? = null
            if (ok) {
                dialogProgress = DialogHelper(this, isDarkAtivado).showProgressDialog(
                    "", "Aguarde... Registrando login."
                )
                dialogProgress?.show()
            }
            tentativaReconhecimentoFacialUseCase.post(null, object : AsyncTaskCallback {
                override fun onTaskCompleted(result: Any?) {
                    runOnUiThread {
                        if (ok) {
                            dialogProgress?.dismiss()
                            goMenu()
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    runOnUiThread {
                        if (ok) {
                            dialogProgress?.dismiss()
                            showError(error?.message)
                        }
                    }
                }

                override fun onProgress(progress: Int) {}
            })
        } else if (ok) {
            goMenu()
        }
    }

    /**
     * MAX_TENTATIVAS_VERIFICAR_CADASTRO limits tentarVerificarCadastro to three calls. The init
     * block enables vector drawables loaded from resources when this class is first loaded.
     */
    companion object {
        private const val MAX_TENTATIVAS_VERIFICAR_CADASTRO = 3

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
