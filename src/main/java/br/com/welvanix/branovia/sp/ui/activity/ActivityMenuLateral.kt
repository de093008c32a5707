/*
 * Shows the side-menu screen: company and user name, a fixed list of menu entries and a round
 * photo of the user. A click on an entry is matched by its title against string resources and
 * either opens another screen or URL, logs out, or starts the facial registration or facial test
 * flow. The registration status stored in shared preferences under "statusCadastro" decides
 * whether the photo is loaded and which facial flow may run. Two result launchers, registered when
 * the activity is constructed, handle what the registration and comparison screens return, feeding
 * back into forceSetMiniatura, verificarCadastro and goToActivityTeste.
 */
package br.com.welvanix.branovia.sp.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.VpConfig
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.databinding.ActivityMenuLateralBinding
import br.com.welvanix.branovia.sp.domain.helper.SessionHelper
import br.com.welvanix.branovia.sp.ui.activity.configuracao.ActivityConfiguracoes
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityCancelarVistoriaPendente
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityListaBlacklist
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityModalidade
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityPatios
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRegistraPonto
import br.com.welvanix.branovia.sp.ui.activity.menu.ActivityRelatorios
import br.com.welvanix.branovia.sp.ui.adapter.ListaMenuItemAdapter
import br.com.welvanix.branovia.sp.ui.common.MenuItem
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.util.EmpresaUsuarioHelper
import br.com.welvanix.branovia.sp.util.configuracao.ConfiguracoesUtil
import br.com.branovia.cadastro.ActivityCadastro
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.CadastroImpl
import br.com.branovia.cadastro.callback.CallBackImpl
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.branovia.stream.example.ActivityBoroscopioTest
import br.com.branovia.stream.helper.BoroscopioHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson

import java.io.File
import java.util.Date

class ActivityMenuLateral : BaseActivity() {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMenuLateralBinding
    /**
     * Created in onCreate, so verificarCadastro must not run before onCreate has reached that
     * point.
     */
    private lateinit var cadastro: CadastroImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both steps run before super.onCreate, so they are already done when the base class's
        // onCreate executes.
        automaticCheck = true
        BranoViaApplication.getComponent().inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMenuLateralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val empresaUsuarioHelper =
            EmpresaUsuarioHelper(sharedPreferences)

        // Stored for this screen's dark-mode handling; only darkMode() reads it here.
        isDarkAtivado = DarkUtil.isAtivado(sharedPreferences)

        binding.apply {
            txtEmpresa.setText(empresaUsuarioHelper.getEmpresaAtualUsuario().nomeEmpresa)
            // The stored name may be absent; null is passed on as is.
            txtUsuarioNome.setText(sharedPreferences.getString("nome", null))
            // The adapter gets the menu list and a reference to onClick, so every tap comes back
            // as the tapped MenuItem.
            recyclerViewMenuLateral.adapter = ListaMenuItemAdapter(
                this@ActivityMenuLateral,
                getMenuItemList(),
                false,
                this@ActivityMenuLateral::onClick
            )
            recyclerViewMenuLateral.layoutManager = LinearLayoutManager(
                this@ActivityMenuLateral
            )
        }

        // Built after the view is set up; the endpoint comes from a fresh VpConfig.
        cadastro =
            CadastroImpl(this, sharedPreferences, VpConfig().urlEndpoint)
        // Loads the user photo right away when the stored status is APROVADO; otherwise the view
        // keeps its layout image.
        forceSetMiniatura()

        binding.includeAppbar.root.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            // A non-empty update URL marks the build as alpha, e.g. versionName "3.2" is shown as
            // "Ver. 3.2 alfa", otherwise "Ver. 3.2".
            val update = if (VpConfig().urlUpdate.isNotEmpty()) " alfa" else ""
            val version = pInfo.versionName + update
            binding.includeAppbar.txtVersao.setText("Ver. $version")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Reads the metadata for the document path and only logs it as JSON; nothing else in this
        // screen uses it.
        val metaDados =
            FileHelper.getMetaDados(applicationContext, CadastroPathUtil.getDocumentPath(this))
        Log.i("TAG", "onCreate: ${Gson().toJson(metaDados)}")
    }

    /**
     * The list order is the display order. Each title must equal one of the strings onClick
     * compares against; a new entry without a matching branch in onClick reaches startActivity
     * with no Intent.
     */
    private fun getMenuItemList(): List<MenuItem> {
        val items = mutableListOf<MenuItem>()
        
        items.add(MenuItem(getString(R.string.relatorios), R.drawable.ico_relatorios))
        items.add(MenuItem(getString(R.string.btnPontoMobile), R.drawable.ico_clock))
        items.add(
            MenuItem(
                getString(R.string.btnCancelarVistoriaPendente),
                R.drawable.ico_cancel
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnAtualizarModalidade),
                R.drawable.ico_modalidade
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnAtualizarPatios),
                R.drawable.ico_locais_autorizados
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnReconhecimentoFacial),
                R.drawable.ico_cadastrar_reconhecimento
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnTesteReconhecimentoFacial),
                R.drawable.ico_testar_reconhecimento
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnTesteBoroscopio),
                R.drawable.ico_testar_boroscopio
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnAtualizarBlacklist),
                R.drawable.ico_apps_nao_permitidos
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnPoliticasPrivacidade),
                R.drawable.ico_privacy
            )
        )
        items.add(
            MenuItem(
                getString(R.string.btnConfiguracoes),
                R.drawable.ico_configuracao
            )
        )
        items.add(MenuItem(getString(R.string.btnLogout), R.drawable.ico_sair))
        
        return items
    }

    /**
     * Only changes the root background when dark mode is on; it never resets it to a light color.
     */
    private fun darkMode() {
        if (isDarkAtivado) {
            binding.apply {
                main.setBackgroundColor(resources.getColor(R.color.greyDark))
            }
        }
    }

    /**
     * finish() removes this screen from the back stack, so pressing Back from the login screen
     * does not return here.
     */
    private fun sair() {
        startActivity(Intent(this@ActivityMenuLateral, ActivityLogin::class.java))
        finish()
    }

    /**
     * Registered as a property initializer, which happens before the activity is started, as the
     * Activity Result API requires. Result code 1 reloads the photo; any other code, including
     * RESULT_CANCELED (0) and RESULT_OK (-1), runs verificarCadastro instead.
     */
    private val cadastroActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == 1) {
                forceSetMiniatura()
            } else {
                verificarCadastro()
            }
        }

    /**
     * Dispatches by comparing the tapped title with the current locale's strings, so titles must
     * match getMenuItemList exactly. Branches that handle everything themselves return early; the
     * rest set i and fall through to the single startActivity call below.
     */
    internal fun onClick(menuItem: MenuItem) {
        var i: Intent? = null
        if (menuItem.title == getString(R.string.btnConfiguracoes)) {
            i = Intent(this, ActivityConfiguracoes::class.java)
        } else if (menuItem.title == getString(R.string.btnPoliticasPrivacidade)) {
            val uri = Uri.parse(getString(R.string.url_politicas_privacidade))
            i = Intent(Intent.ACTION_VIEW, uri)
        } else if (menuItem.title == getString(R.string.btnLogout)) {
            // When the session setting does not ask for confirmation, the user is logged out at
            // once without a dialog.
            if (!SessionHelper(this).isConfirmarLogout) {
                sair()
                return
            }
            // run() performs the logout; when it is called is up to DialogHelper's confirmation
            // dialog.
            object : DialogHelper(
                this,
                sharedPreferences
            ) {
                override fun run() {
                    sair()
                }
            }.showConfirmationDialog(
                getString(R.string.txtConfirmar),
                getString(R.string.txtCancelar),
                getString(R.string.msg_confirmar_logout),
                null
            )
            // The return keeps this branch from reaching startActivity with i still null.
            return
        } else if (menuItem.title == getString(R.string.btnAtualizarPatios)) {
            i = Intent(this, ActivityPatios::class.java)
        } else if (menuItem.title == getString(R.string.btnAtualizarBlacklist)) {
            i = Intent(this, ActivityListaBlacklist::class.java)
        } else if (menuItem.title == getString(R.string.btnReconhecimentoFacial)) {
            // A missing status reads as 0. The null check is needed because the enum's value is
            // nullable, and a null value is treated as no match.
            val situacao = sharedPreferences.getInt("statusCadastro", 0)
            // A status of ERRO_CONSULTA runs verificarCadastro again instead of opening the
            // registration screen.
            if (SituacaoEnum.ERRO_CONSULTA.value != null && situacao == SituacaoEnum.ERRO_CONSULTA.value) {
                verificarCadastro()
            } else {
                goToActivityCadastro()
            }
            return
        } else if (menuItem.title == getString(R.string.btnPontoMobile)) {
            i = Intent(this, ActivityRegistraPonto::class.java)
        } else if (menuItem.title == getString(R.string.btnTesteReconhecimentoFacial)) {
            goToActivityTeste()
            return
        } else if (menuItem.title == getString(R.string.btnAtualizarModalidade)) {
            i = Intent(this, ActivityModalidade::class.java)
        } else if (menuItem.title == getString(R.string.btnTesteBoroscopio)) {
            // The stored id is passed as an Int extra, with -1 when nothing was saved under that
            // key.
            i = Intent(this, ActivityBoroscopioTest::class.java)
                .putExtra(
                    "id",
                    sharedPreferences.getInt(
                        BoroscopioHelper.SHARED_NAME,
                        -1
                    )
                )
        } else if (menuItem.title == getString(R.string.relatorios)) {
            i = Intent(this, ActivityRelatorios::class.java)
        } else if (menuItem.title == getString(R.string.btnCancelarVistoriaPendente)) {
            i = Intent(this, ActivityCancelarVistoriaPendente::class.java)
        }
        // Any exception from startActivity is caught and printed, so a failed launch leaves the
        // user on this menu. This includes ActivityNotFoundException for the privacy URL when no
        // app can open it.
        try {
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Packs the user identity, session data and recognition settings into extras for the
     * registration screen. The four threshold values are converted with toFloat, so they go in as
     * float extras and must be read as floats. The name, login, token and IMEI may be null when
     * they are not stored.
     */
    private fun goToActivityCadastro() {
        val intent = Intent(this, ActivityCadastro::class.java)
        intent.putExtra("needPass", false)
        intent.putExtra("resize", true)
        intent.putExtra("nome", sharedPreferences.getString("nome", null))
        intent.putExtra("cpf", sharedPreferences.getString("login", null))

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
        intent.putExtra("token", sharedPreferences.getString("token", null))
        intent.putExtra("imei", sharedPreferences.getString("IMEI", null))

        try {
            // Goes through cadastroActivityResultLauncher so the returned code decides between
            // reloading the photo and verifying the registration again.
            cadastroActivityResultLauncher.launch(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Branches on the stored status. NAO_POSSUI_FOTO shows two error dialogs. APROVADO runs the
     * file checks and launches the comparison screen. Any other status, or a null enum value,
     * shows the validation error. For example, status APROVADO with the model directory missing
     * stops at the first file check.
     */
    private fun goToActivityTeste() {
        val situacao = sharedPreferences.getInt("statusCadastro", 0)
        if (SituacaoEnum.NAO_POSSUI_FOTO.value == null || situacao != SituacaoEnum.NAO_POSSUI_FOTO.value) {
            if (SituacaoEnum.APROVADO.value == null || situacao != SituacaoEnum.APROVADO.value) {
                showError(getString(br.com.branovia.cadastro.R.string.txt_validacao))
            } else {
                val context = this
                // Files at the face and face-mini paths are deleted first. The user image and
                // thumbnail checked below use different paths and are kept.
                FileHelper.deleteFile(
                    context,
                    CadastroPathUtil.getFacePath(context)
                )
                FileHelper.deleteFile(
                    context,
                    CadastroPathUtil.getFaceMiniPath(context)
                )
                // The checks run in order and only the first missing item is reported. The
                // comparison starts only when the model directory, the user image and the
                // thumbnail all exist.
                val faceLibDirectory = File(CadastroPathUtil.getModelPath())
                if (!faceLibDirectory.exists()) {
                    showError("Não foi possível carregar a lib de modelos.")
                } else if (!File(CadastroPathUtil.getUserImagePath(context)).exists()) {
                    showError("Não foi possível encontrar a imagem do usuário.")
                } else if (!File(CadastroPathUtil.getUserImageMiniPath(context)).exists()) {
                    showError("Não foi possível encontrar a miniatura do usuário.")
                } else {
                    val intent = Intent(context, ActivityComparar::class.java)
                    // Unlike the registration intent, this one also carries the recognition
                    // percentage, the antispoofing-enabled flag and isDebug.
                    intent.putExtra("porcentagem", ConfiguracoesUtil().getPorcentagemRec(null))
                    intent.putExtra(
                        "NEGATIVE_MAX",
                        ConfiguracoesUtil().getPorcentagemAntispoofingErro(null)
                    )
                    intent.putExtra(
                        "antiSpoofingFrames",
                        ConfiguracoesUtil().getQuantidadeFramesAntispoofing(null)
                    )
                    intent.putExtra(
                        "antiSpoofingLimiteNovo",
                        ConfiguracoesUtil().getValorAntispoofingNovo(null).toFloat()
                    )
                    intent.putExtra(
                        "antiSpoofingLimiteAntigo",
                        ConfiguracoesUtil().getValorAntispoofingAntigo(null).toFloat()
                    )
                    intent.putExtra(
                        "validarOculosEscuros",
                        ConfiguracoesUtil().getValidarOculosEscuros(null)
                    )
                    intent.putExtra(
                        "valorOculosEscuros",
                        ConfiguracoesUtil().getValorOculosEscuros(null).toFloat()
                    )
                    intent.putExtra(
                        "validarMascaraFacial",
                        ConfiguracoesUtil().getValidarMascaraFacial(null)
                    )
                    intent.putExtra(
                        "valorMascaraFacial",
                        ConfiguracoesUtil().getValorMascaraFacial(null).toFloat()
                    )
                    intent.putExtra(
                        "insideMin",
                        ConfiguracoesUtil().getReconhecimentoPorcentagemInternaMin(null)
                    )
                    intent.putExtra(
                        "outsideMin",
                        ConfiguracoesUtil().getReconhecimentoPorcentagemExternaMin(null)
                    )
                    intent.putExtra(
                        "validarPiscada",
                        ConfiguracoesUtil().getReconhecimentoValidacaoPiscadaAtivada(null)
                    )
                    intent.putExtra("validarSorriso", ConfiguracoesUtil().getSorrirRecFacial(null))
                    intent.putExtra("mostrarDebugRecFacial", VpConfig().isMostrarDebugRecFacial)
                    intent.putExtra("width", ConfiguracoesUtil().getReconhecimentoWidth(null))
                    intent.putExtra("height", ConfiguracoesUtil().getReconhecimentoHeight(null))
                    intent.putExtra("antiSpoofingEnabled", ConfiguracoesUtil().getReconhecimentoAntispoofingAtivado(null))
                    // The test flow always asks the comparison screen for debug mode.
                    intent.putExtra("isDebug", true)
                    // The result comes back to testeReconhecimentooActivityResultLauncher, and
                    // result code 3 from there calls this method again.
                    testeReconhecimentooActivityResultLauncher.launch(intent)
                }
            }
        } else {
            // Two dialogs are requested one after the other: a fixed support message and then the
            // library's "photo not found" text.
            showError("Não foram retornadas as fotos corretas. Por favor, entre em contato com o suporte.")
            showError(getString(br.com.branovia.cadastro.R.string.txt_foto_nao_encontrada))
        }
    }

    /**
     * Registered at construction like the registration launcher. Code 0 does nothing. Code 1 shows
     * approval. Code 3 reruns goToActivityTeste, which checks the status and files again before
     * relaunching. Code 2 and every other code, including RESULT_OK (-1), show the returned
     * error_mnsg. In each case the score is appended unless it is -1.0; for example, code 1 with
     * 0.87 shows "Aprovado \nResultado: 0.87".
     */
    private val testeReconhecimentooActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // A result without data is treated as having no score. A resultado of -1.0 means no
                // score was returned.
                val resultado = result.data
                    ?.getDoubleExtra("resultado", -1.0) ?: -1.0
                // Records the time of the first recognition test, if not set yet
                if (sharedPreferences.getLong("time_limpeza_rec", -1) == -1L)
                    // commit() writes synchronously, and the -1 check means later tests never
                    // overwrite the first timestamp.
                    sharedPreferences.edit().putLong(
                        "time_limpeza_rec",
                        Date().time
                    )
                        .commit()


                // Result code 0, the value of RESULT_CANCELED, is deliberately left without a
                // dialog.
                if (result.resultCode == 0) {

                } else if (result.resultCode == 1) {
                    if (resultado == -1.0) {
                        showDialogTesteRec("Aprovado")
                    } else {
                        showDialogTesteRec("Aprovado \nResultado: $resultado")
                    }
                } else if (result.resultCode == 2) {
                    if (resultado == -1.0) {
                        showDialogTesteRec(result.data?.getStringExtra("error_mnsg"))
                    } else {
                        showDialogTesteRec(
                            "${result.data?.getStringExtra("error_mnsg")}\nResultado: $resultado"
                        )
                    }
                } else if (result.resultCode == 3) {
                    this.goToActivityTeste()
                } else {
                    if (resultado == -1.0) {
                        showDialogTesteRec(result.data?.getStringExtra("error_mnsg"))
                    } else {
                        showDialogTesteRec(
                            "${result.data?.getStringExtra("error_mnsg")}\nResultado: $resultado"
                        )
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception in handling the result becomes a generic dialog instead of a
                // crash.
                showDialogTesteRec("Erro inesperado.")
                e.printStackTrace()
            }
        }

    /**
     * run() is empty, so closing the message triggers no further action. The message may be null
     * when the result had no error_mnsg extra.
     */
    private fun showDialogTesteRec(
        message: String?
    ) {
        object : DialogHelper(this, sharedPreferences) {
            override fun run() {}
        }.showMessage("Atenção", message)
    }

    /**
     * The callback reloads the photo only on true; false leaves the screen unchanged. Only
     * exceptions thrown while starting the call are caught here, not those thrown later inside the
     * callback.
     */
    fun verificarCadastro() {
        try {
            cadastro.verificarCadastro(object : CallBackImpl() {
                override fun onResultVerificar(value: Boolean) {
                    if (value) forceSetMiniatura()
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing unless the stored status equals APROVADO; a null enum value also counts as not
     * approved.
     */
    fun forceSetMiniatura() {
        val situacao = sharedPreferences.getInt("statusCadastro", 0)
        if (SituacaoEnum.APROVADO.value == null || situacao != SituacaoEnum.APROVADO.value) {
            return
        }

        // Disk and memory caching are both turned off, so a new photo written to the same path is
        // shown instead of a cached earlier image.
        val options = RequestOptions()
        options.diskCacheStrategy(DiskCacheStrategy.NONE)
        options.skipMemoryCache(true)

        try {
            // Reads the file's bytes and lets Glide decode them. A null result leaves imgUsuario
            // as it was, and exceptions while reading or loading are printed and ignored.
            val bs = FileHelper.getByte(
                this,
                CadastroPathUtil.getUserImagePath(this)
            )
            if (bs != null) {
                Glide.with(this)
                    .load(bs)
                    .circleCrop()
                    .apply(options)
                    .into(binding.imgUsuario)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A new DialogHelper is built for every error, so each call shows its own dialog.
     */
    private fun showError(msg: String) {
        DialogHelper(this, sharedPreferences).showErrorDialog(msg)
    }
}
