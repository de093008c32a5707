/*
 * Shows the AI-service result for captured media and returns the user's choice to the calling
 * screen. onCreate picks one of two modes from the launch extras. With a media code it loads that
 * media and its AI result, lists the returned services and sets a status icon. With a serialized
 * error list it shows those errors instead. With neither it finishes. The editar flag decides
 * whether the bottom buttons show and whether leaving reports one of the three companion result
 * codes with the launching intent as data.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.Converter
import br.com.welvanix.branovia.sp.data.local.db.dto.ServicoIA
import br.com.welvanix.branovia.sp.data.local.db.dto.VistoriaMidia
import br.com.welvanix.branovia.sp.databinding.ActivityServicoIaBinding
import br.com.welvanix.branovia.sp.domain.enumerators.StatusServicoIaEnum
import br.com.welvanix.branovia.sp.domain.helper.ServicoIaHelper
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.adapter.ListaServicoIaAdapter
import br.com.welvanix.branovia.sp.ui.adapter.checklist.DataServicoIaErrorAdapter
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.essential.RotacaoHelper
import javax.inject.Inject

/**
 * Dagger fields are injected before super.onCreate, so they are set before the base class runs.
 */
class ActivityServicoIa : BaseVistoriaActivity() {

    private lateinit var binding:ActivityServicoIaBinding

    @Inject
    lateinit var servicoIaUseCase: ServicoIaUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Set only in the media mode, together with servicoIaLocal.
     */
    private var vistoriaMidiaLocal: VistoriaMidia? = null
    private var servicoIaLocal: ServicoIA? = null
    private var editar = false
    private var ocrObrigatorio = false
    /**
     * True only in the error-list mode; the exit handlers check it before copying the error JSON
     * into the result intent.
     */
    private var isList = false

    override fun onCreate(savedInstanceState: Bundle?) {

        BranoViaApplication.getComponent().inject(this)
        setAutomaticCheck(true)

        super.onCreate(savedInstanceState)
        binding = ActivityServicoIaBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        // -1L marks that no media code was passed, which sends control to the error-list or finish
        // branch.
        val codVistoriaMidia = intent.getLongExtra("codVistoriaMidia",-1L)
        val dataServicoIaErrors = intent.getStringExtra("dataServicoIaErrors")

        if (codVistoriaMidia != -1L){


            // The owning inspection code is looked up first so the base class can monitor that
            // inspection.
            val codVistoria = vistoriaMidiaUseCase.getById(codVistoriaMidia).codVistoria
            setupVistoriaMonitorById(codVistoria)

            editar = intent.getBooleanExtra("editar",false)
            ocrObrigatorio = intent.getBooleanExtra("ocrObrigatorio",false)
            val vistoriaMidia = vistoriaMidiaUseCase.getById(codVistoriaMidia)
            // The non-null assertion throws if the media has no AI record, so callers must open
            // this screen only for media that has one.
            val servicoIA = servicoIaUseCase.getByFoto(vistoriaMidia)!!
            vistoriaMidiaLocal = vistoriaMidia
            servicoIaLocal     = servicoIA

            //primeiro pegar o resultado da foto
            val responseExecutarServicosFoto = Converter.deserializeResponseExecutarServicosFoto(servicoIA.resultadoStr)
            // The leading spaces pad the label away from the compound icon set further down.
            binding.txtStatusIa.text = "   ${StatusServicoIaEnum.fromInt(servicoIA.status)?.toString()}"

            // Services are filtered through ServicoIaHelper.exceptConfere before listing.
            val listaServicoIaAdapter = ListaServicoIaAdapter(
                application,
                ServicoIaHelper.exceptConfere(responseExecutarServicosFoto.resultadoServico),
                isDarkAtivado
            )
            binding.recyclerView.layoutManager = LinearLayoutManager(application)
            binding.recyclerView.adapter = listaServicoIaAdapter


            binding.includeAppbar.txtSubTitle.text = vistoriaMidia.nome
            // Button labels change only when the screen is editable and OCR is required.
            if (editar && ocrObrigatorio) {
                // A null isMidiaAusenteNaoAplicavel also passes the != true test. For example,
                // with tentativaIa 2 and the flag null the second button reads "Cancelar"; with
                // tentativaIa 3 it keeps its layout label.
                if (vistoriaMidia.tentativaIa < 3 && (vistoriaMidia.isMidiaAusenteNaoAplicavel != true || ServicoIaHelper.reprovadoPorServicoFotoDeFoto(
                        responseExecutarServicosFoto
                    ))) {
                    binding.btnContinuarMesmoAssim.text = "Cancelar"
                }
                binding.btnCapturarNovamente.text = "Tentar novamente"
            }

            // Pendente gets no icon; any status value not listed here also leaves the text without
            // one.
            when (servicoIA.status) {

                StatusServicoIaEnum.Pendente.value -> {
                }
                StatusServicoIaEnum.Confere.value -> changeDrawableTextView(
                    R.drawable.ico_thumb_up,
                    binding.txtStatusIa
                )
                StatusServicoIaEnum.NaoConfere.value -> changeDrawableTextView(
                    R.drawable.ico_thumb_down,
                    binding.txtStatusIa
                )
                StatusServicoIaEnum.Erro.value -> changeDrawableTextView(
                    R.drawable.ico_error,
                    binding.txtStatusIa
                )

            }


        }else if (dataServicoIaErrors != null){

            // The error JSON is rendered as-is; this mode always counts as editable with OCR
            // required.
            val list = Converter.deserializeListDataServicoIaError(dataServicoIaErrors)
            binding.recyclerView.layoutManager = LinearLayoutManager(application)
            binding.recyclerView.adapter = DataServicoIaErrorAdapter(application, list, isDarkAtivado)
            editar = true
            ocrObrigatorio = true
            isList = true

            binding.includeAppbar.txtSubTitle.text = "Erros do serviço de IA"
            changeDrawableTextView(R.drawable.ico_error,binding.txtStatusIa)

            binding.btnContinuarMesmoAssim.text = "Cancelar"
            binding.btnCapturarNovamente.text = "Tentar novamente"

        } else {
            finish()
        }

        // Without editar the result buttons stay hidden, so leaving can only come from the app bar
        // or back.
        binding.linearBottom.visibility = if (editar) View.VISIBLE else View.GONE

        // In edit mode the app-bar action reports RESULT_CODE_CANCELAR, sending the launching
        // intent back as result data.
        binding.includeAppbar.configurar {
            if(editar){
                val intent = this.intent
                if (dataServicoIaErrors != null && isList) {
                    intent.putExtra("dataServicoIaErrors",dataServicoIaErrors)
                }
                setResult(RESULT_CODE_CANCELAR,intent)
                finish()
            }else{
                finish()
            }
        }

        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        // The callback stays enabled so edit mode can return a result on back.
        onBackPressedDispatcher.addCallback(this, object :OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                if (editar){
                    setResult(RESULT_CODE_CANCELAR)
                    finish()
                }else{
                    // Disabling this callback before re-dispatching lets the next handler, by
                    // default finishing the activity, take the back press instead of looping here.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                }
            }

        })


        // Both result buttons return the launching intent, so the caller gets back its own extras,
        // including the error JSON in list mode.
        binding.btnCapturarNovamente.setOnClickListener {
            val intent = this.intent
            if (dataServicoIaErrors != null && isList) {
                intent.putExtra("dataServicoIaErrors",dataServicoIaErrors)
            }
            setResult(RESULT_CODE_CAPTURAR_NOVAMENTE,intent)
            finish()
        }

        binding.btnContinuarMesmoAssim.setOnClickListener {
            val intent = this.intent
            if (dataServicoIaErrors != null && isList) {
                intent.putExtra("dataServicoIaErrors",dataServicoIaErrors)
            }
            setResult(RESULT_CODE_CONTINUAR_MESMO_ASSIM,intent)
            finish()
        }


    }

    override fun onResume() {
        super.onResume()
        // Started here and stopped in onPause so it runs only while the screen is visible.
        RotacaoHelper.iniciar(this, sharedPreferences)
    }

    override fun onPause() {
        super.onPause()
        RotacaoHelper.parar(this)
    }

    /**
     * Puts the icon on the left; 0 leaves the other three sides without a drawable.
     */
    private fun changeDrawableTextView(drawableId: Int,textView: TextView){
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0)
    }

    companion object{
        /**
         * The value 0 is the same as Activity.RESULT_CANCELED, so a caller sees a system cancel
         * and this code alike.
         */
        const val RESULT_CODE_CANCELAR = 0
        const val RESULT_CODE_CAPTURAR_NOVAMENTE = 1
        const val RESULT_CODE_CONTINUAR_MESMO_ASSIM = 2
    }

}
