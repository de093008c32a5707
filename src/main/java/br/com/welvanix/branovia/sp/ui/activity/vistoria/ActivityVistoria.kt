/*
 * Shows one inspection as a six-tab screen. The screen loads its Vistoria record by a code taken
 * from the launching intent or from saved state, then builds the tabs and a countdown to the
 * vehicle query's expiry. onCreate must resolve codigoVistoria before initBundle runs, and
 * initBundle must succeed before configTabs and the countdown, because both read vistoriaAtual.
 * RotacaoHelper runs only while page 2 is showing and is stopped on any other page or on pause.
 * The countdown is cancelled before a new one starts and in onDestroy.
 */
package br.com.welvanix.branovia.sp.ui.activity.vistoria

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.data.local.db.dto.Vistoria
import br.com.welvanix.branovia.sp.databinding.ActivityVistoriaBinding
import br.com.welvanix.branovia.sp.domain.usecase.LocaisAutorizadosUseCase
import br.com.welvanix.branovia.sp.domain.usecase.OrdemServicoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.ServicoIaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.TentativaReconhecimentoFacialUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaChecklistUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaDadosVeiculoUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaHashUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaJustificativaOcrUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaMidiaUseCase
import br.com.welvanix.branovia.sp.domain.usecase.VistoriaUseCase
import br.com.welvanix.branovia.sp.ui.activity.BaseVistoriaActivity
import br.com.welvanix.branovia.sp.ui.helper.DialogHelper
import br.com.welvanix.branovia.sp.ui.helper.configurar
import br.com.welvanix.branovia.sp.util.DataHelper
import br.com.welvanix.branovia.sp.util.essential.RotacaoHelper

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ActivityVistoria : BaseVistoriaActivity() {

    /**
     * Stays false until initBundle copies the record's flag into it.
     */
    var permiteEditar: Boolean = false

    /**
     * -1 means "not resolved yet"; onCreate and onSaveInstanceState both test for this value.
     */
    var codigoVistoria = -1L

    /**
     * Cached record, filled by initBundle or by the vistoria setter and read through the vistoria
     * getter.
     */
    private var vistoriaAtual: Vistoria? = null

    private lateinit var binding: ActivityVistoriaBinding

    @Inject
    lateinit var vistoriaUseCase: VistoriaUseCase

    @Inject
    lateinit var servicoIaUseCase: ServicoIaUseCase

    @Inject
    lateinit var vistoriaMidiaHashUseCase: VistoriaMidiaHashUseCase

    @Inject
    lateinit var vistoriaMidiaJustificativaOcrUseCase: VistoriaMidiaJustificativaOcrUseCase

    @Inject
    lateinit var vistoriaMidiaUseCase: VistoriaMidiaUseCase

    @Inject
    lateinit var ordemServicoUseCase: OrdemServicoUseCase

    @Inject
    lateinit var vistoriaDadosVeiculoUseCase: VistoriaDadosVeiculoUseCase

    @Inject
    lateinit var locaisAutorizadosUseCase: LocaisAutorizadosUseCase

    @Inject
    lateinit var tentativaReconhecimentoFacialUseCase: TentativaReconhecimentoFacialUseCase

    @Inject
    lateinit var vistoriaChecklistUseCase: VistoriaChecklistUseCase

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Kept in a field so a running timer can be cancelled before it is replaced or the activity is
     * destroyed.
     */
    private var contadorExpiracaoConsulta: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        BranoViaApplication.getComponent().inject(this)

        // The intent extra is tried first; saved state is used only when the intent carries no
        // code.
        if (codigoVistoria == -1L)
            codigoVistoria = intent.getLongExtra("codVistoria", -1)

        if (codigoVistoria == -1L)
            codigoVistoria = savedInstanceState?.getLong("codVistoria", -1) ?: -1

        setAutomaticCheck(true)

        // initBundle runs before super.onCreate. On failure super.onCreate is still called before
        // returning, which Android requires. The error key comes from the intent, because
        // vistoriaAtual may not have loaded.
        try {
            initBundle()
        } catch (e: Exception) {
            super.onCreate(savedInstanceState)

            mostrarErro("Erro ao carregar vistoria")
            registrarErro(
                intent.getLongExtra("codVistoriaChave", -1).toString(),
                "vistoria.onVistoriaClick",
                "",
                e
            )
            return
        }

        super.onCreate(savedInstanceState)
        binding = ActivityVistoriaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Here vistoriaAtual is non-null, since initBundle succeeded, so the record can be
        // serialized into the error log.
        try {
            configTabs()
        } catch (e: Exception) {
            mostrarErro("Erro ao carregar vistoria")
            registrarErro(
                vistoriaAtual!!.codVistoriaChave.toString(),
                "vistoria.onVistoriaClick",
                Gson().toJson(vistoriaAtual),
                e
            )
            return
        }

        binding.includeAppbar.configurar(null, false) { finish() }
        applyTreinamentoBadge(binding.includeAppbar.txtAuxiliar)

        // Posting waits until layout has measured the badge. When the badge is visible, the timer
        // shifts left by its width plus 8dp. For example, at density 2.0 with a 100px badge,
        // translationX becomes -(100+16) = -116.
        binding.txtTimer.post {
            if (binding.includeAppbar.txtAuxiliar.visibility == View.VISIBLE) {
                val marginDp = 8
                val marginPx = (marginDp * resources.displayMetrics.density).toInt()
                binding.txtTimer.translationX =
                    -(binding.includeAppbar.txtAuxiliar.width + marginPx).toFloat()
            }
        }

        // Both the record's id and the vehicle data must exist here; nothing catches a failure at
        // this point.
        val expiracaoConsulta = vistoriaDadosVeiculoUseCase.getById(vistoriaAtual!!.id!!).dataExpiracaoConsulta
        iniciarContadorExpiracaoConsulta(expiracaoConsulta)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Index 2 is the third entry in configTabs' order, tab_midia.
                if (position == 2) { // aba Mídia índice 2
                    RotacaoHelper.iniciar(this@ActivityVistoria, sharedPreferences)
                } else {
                    RotacaoHelper.parar(this@ActivityVistoria)
                }
            }
        })
    }

    // Reativa a rotação automática quando o usuário está na aba Mídia
    override fun onResume() {
        super.onResume()
        // binding is unset if onCreate returned early after initBundle failed, and onResume can
        // still run in that case.
        if (::binding.isInitialized && binding.viewPager.currentItem == 2) {
            RotacaoHelper.iniciar(this, sharedPreferences)
        }
    }

    override fun onPause() {
        super.onPause()
        RotacaoHelper.parar(this)
    }

    /**
     * Builds the dialog on the UI thread; the dialog's run callback closes the activity.
     */
    private fun mostrarErro(erro: String) {
        runOnUiThread {
            object : DialogHelper(this, sharedPreferences) {
                override fun run() {
                    this@ActivityVistoria.finish()
                }
            }.showErrorDialog(erro)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // An unresolved code (-1) is not saved, so a restore falls back to -1 again.
        if (codigoVistoria != -1L)
            outState.putLong("codVistoria", codigoVistoria)
    }

    private fun initBundle() {
        // The record is fetched only once. A record set through the vistoria setter is kept. A
        // null permiteEditar throws here, and onCreate catches it.
        if (vistoriaAtual == null) {
            vistoriaAtual = vistoriaUseCase.getById(codigoVistoria)
        }

        permiteEditar = vistoriaAtual!!.permiteEditar!!
        setupVistoriaMonitor(vistoriaAtual!!)
    }

    private fun iniciarContadorExpiracaoConsulta(dataExpiracaoConsulta: String) {
        contadorExpiracaoConsulta?.cancel()
        // The timer counts down this many milliseconds and ticks every 1000 ms.
        val tempoRestanteMilisegundos = DataHelper.obterTempoRestanteMilisegundos(dataExpiracaoConsulta)

        contadorExpiracaoConsulta = object : CountDownTimer(tempoRestanteMilisegundos, 1000) {
            override fun onTick(milisegundaosExpiracao: Long) {
                atualizarContadorExpiracao(milisegundaosExpiracao)
            }

            override fun onFinish() {
                // The last tick may show a nonzero minute, so the final text is set explicitly.
                binding.txtTimer.text = "00:00"
            }
        }
        contadorExpiracaoConsulta!!.start()
    }

    /**
     * Seconds are dropped and hours do not wrap. For example, 5,430,000 ms gives 1 hour and 90 %
     * 60 = 30 minutes, shown as "01:30", while 25 hours shows as "25:00".
     */
    internal fun atualizarContadorExpiracao(milisegundaosExpiracao: Long) {
        val horas = TimeUnit.MILLISECONDS.toHours(milisegundaosExpiracao)
        val minutos = TimeUnit.MILLISECONDS.toMinutes(milisegundaosExpiracao) % 60
        binding.txtTimer.text = String.format("%02d:%02d", horas, minutos)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to binding after the activity is gone.
        contadorExpiracaoConsulta?.cancel()
        contadorExpiracaoConsulta = null
    }

    private fun configTabs() {

        // This order fixes the page indices, including the index 2 used for rotation.
        val tabTitles = arrayOf(
            getString(R.string.tab_consulta),
            getString(R.string.tab_os),
            getString(R.string.tab_midia),
            getString(R.string.tab_checklist),
            getString(R.string.tab_obs),
            getString(R.string.tab_envio)
        )

        val sectionsPagerAdapter = SectionsPagerAdapter(supportFragmentManager, tabTitles)

        binding.viewPager.adapter = sectionsPagerAdapter
        binding.tabs.setupWithViewPager(binding.viewPager)

        val tabIcons = intArrayOf(
            R.drawable.ico_consulta_veiculo,
            R.drawable.ico_relatorios,
            R.drawable.ico_midia,
            R.drawable.ico_checklist,
            R.drawable.ico_observacao,
            R.drawable.ico_enviar
        )

        // Icons match tabs by index, so both arrays must keep the same order and length.
        tabIcons.forEachIndexed { index, icon ->
            binding.tabs.getTabAt(index)?.apply {
                setCustomView(R.layout.tab_custom)
                customView?.findViewById<ImageView>(R.id.tab_icon)?.setImageResource(icon)
                customView?.findViewById<TextView>(R.id.tab_text)?.text = tabTitles[index]
            }
        }
    }

    /**
     * Reading triggers initBundle when nothing is cached, which also refreshes permiteEditar and
     * the monitor. Writing only replaces the cache and leaves permiteEditar as it was.
     */
    var vistoria: Vistoria
        get() = if (vistoriaAtual != null) vistoriaAtual!! else {
            initBundle()
            vistoriaAtual!!
        }
        set(vistoria) {
            vistoriaAtual = vistoria
        }
}
