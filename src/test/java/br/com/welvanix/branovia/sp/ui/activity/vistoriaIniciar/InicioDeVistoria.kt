package br.com.welvanix.branovia.sp.ui.activity.vistoriaIniciar

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.EditText
import android.widget.Spinner
import br.com.branovia.cadastro.ActivityComparar
import br.com.branovia.cadastro.util.CadastroPathUtil
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.data.local.file.FileHelper
import br.com.welvanix.branovia.sp.di.DatabaseModule
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDAOModalidadeFactory
import br.com.welvanix.branovia.sp.di.DatabaseModule_ProvideDaoSessionFactory
import br.com.welvanix.branovia.sp.domain.location.LocationResult
import br.com.welvanix.branovia.sp.ui.activity.ActivitySplashTest
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.vistoria.ActivityVistoria
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Date

/**
 * The start of a vistoria (J17) as the user runs it, from ActivityVistoriaIniciarSelecao, for the tests of the jobs
 * that follow it: the device as login, the facial enrolment and the update leave it (GPS on), the backend stand-in
 * started by the test, the seed's modalities.
 */
object InicioDeVistoria {

    fun preparar(app: Application) {
        ActivitySplashTest.grantAll()
        val edit = DispositivoAtivado.preferencias(app).edit()
        for (q in listOf("current", "last")) {
            edit.putString("latitude_$q", "-23.5505").putString("longitude_$q", "-46.6333")
                .putString("status_geo_$q", "ATIVADO").putString("accuracy_$q", "5")
        }
        edit.commit()
        DispositivoAtivado.logado(app)
        // What the facial enrolment leaves: the dlib model, the user's photo and thumbnail, the document with its metadata.
        File(CadastroPathUtil.getModelPath()).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(16)) }
        for (arquivo in listOf(CadastroPathUtil.getUserImagePath(app), CadastroPathUtil.getUserImageMiniPath(app), CadastroPathUtil.getDocumentPath(app))) {
            FileHelper.savePrivate(app, arquivo, jpeg(), Date(), LocationResult(-23.5505, -46.6333, 5f), "127.0.0.1", DispositivoAtivado.CHAVE)
        }
        DispositivoAtivado.atualizado(app)
        val session = DatabaseModule_ProvideDaoSessionFactory.provideDaoSession(DatabaseModule(), app)
        val modalidades = DatabaseModule_ProvideDAOModalidadeFactory.provideDAOModalidade(DatabaseModule(), session)
        assertTrue(DispositivoAtivado.aguardar { modalidades.all.isNotEmpty() })
    }

    /**
     * The start form with the face check passed, the modality chosen by its type and place in the list, and the
     * fields typed (a null key: the one the screen fills in itself).
     */
    fun formulario(app: Application, tipo: Int, posicao: Int, chaveDetran: String?, placa: String, renavam: String): Activity {
        val tela = abrirDaSelecao(R.id.btnIniciarVistoria, ActivityVistoriaIniciar::class.java)
        rostoConfere(app, tela)
        escolher(tela.findViewById(R.id.spinnerTipoModalidade), tipo)
        escolher(tela.findViewById(R.id.spinnerModalidade), posicao)
        val tipoVeiculo = tela.findViewById<Spinner>(R.id.spinnerTipoVeiculo)
        assertTrue(DispositivoAtivado.aguardar { !tipoVeiculo.isShown || (tipoVeiculo.adapter?.count ?: 0) > 1 })
        // the key is typed in its row, which the modality shows (usaCPFCondutor)
        chaveDetran?.let { tela.findViewById<EditText>(R.id.etChaveDetran).apply { assertTrue(isShown) }.setText(it) }
        tela.findViewById<EditText>(R.id.etPlaca).setText(placa)
        tela.findViewById<EditText>(R.id.etRenavam).setText(renavam)
        return tela
    }

    /** Consultar pressed on the form; the intent of the ActivityVistoria it opens. */
    fun iniciar(tela: Activity): Intent {
        DispositivoAtivado.tocar(tela.findViewById(R.id.btnConsultar))
        return vistoriaAberta(tela)
    }

    /** The intent of the ActivityVistoria that the start form opens. */
    fun vistoriaAberta(tela: Activity): Intent {
        var intent: Intent? = null
        assertTrue("ActivityVistoria not opened", DispositivoAtivado.aguardar {
            intent = generateSequence { shadowOf(tela).nextStartedActivity }
                .firstOrNull { it.component?.className == ActivityVistoria::class.java.name } ?: intent
            intent != null
        })
        return intent!!
    }

    fun abrirDaSelecao(botao: Int, tela: Class<out Activity>): Activity {
        val selecao = Robolectric.buildActivity(ActivityVistoriaIniciarSelecao::class.java).setup().get()
        selecao.findViewById<android.view.View>(botao).performClick()
        val intent = shadowOf(selecao).nextStartedActivity
        assertEquals(tela.name, intent?.component?.className)
        return Robolectric.buildActivity(tela, intent).setup().get()
    }

    /** The face check the screen starts at once passes: ActivityComparar leaves the face photo and answers 1. */
    fun rostoConfere(app: Application, tela: Activity) {
        val comparar = shadowOf(tela).nextStartedActivityForResult
        assertEquals(ActivityComparar::class.java.name, comparar.intent.component!!.className)
        File(CadastroPathUtil.getFacePath(app)).writeBytes(jpeg())
        shadowOf(tela).receiveResult(comparar.intent, 1, Intent().putExtra("resultado", 0.93))
    }

    private fun escolher(spinner: Spinner, posicao: Int) {
        spinner.setSelection(posicao)
        spinner.onItemSelectedListener!!.onItemSelected(spinner, spinner.selectedView, posicao, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun jpeg(): ByteArray {
        val bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(170, 130, 110)) }
        return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
    }
}
