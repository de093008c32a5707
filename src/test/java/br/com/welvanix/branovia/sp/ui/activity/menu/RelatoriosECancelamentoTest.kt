/*
 * Exercises the reports screen and the cancel-pending-inspection screen against the stub backend,
 * with an activated, logged-in device. baixarLaudo searches one laudo by its number and period,
 * checks the single result and presses its download button. The two download tests then check the
 * saved PDF and the view intent that follows it. periodo drives the Material date range picker
 * through its private selector. mensagem reads the text of whichever dialog is still showing, and
 * the cancel test polls on it.
 */
package br.com.welvanix.branovia.sp.ui.activity.menu

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.camerax.view.qrCode.ActivityQrCode
import br.com.welvanix.branovia.sp.R
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado
import br.com.welvanix.branovia.sp.ui.activity.DispositivoAtivado.aguardar
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.ChavesNoBackend
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.mediastore.MediaStoreStandIn
import java.io.File
import java.util.concurrent.TimeUnit

/** J5 reports (search, laudo PDF saved and opened; a long period without filter refused) and J6 cancel pending vistoria, behind the activation check. */
@RunWith(RobolectricTestRunner::class)
class RelatoriosECancelamentoTest {
    /**
     * Assigned in setUp before each test and stopped in tearDown after it.
     */
    private lateinit var server: BackendServer
    /**
     * A getter, so the context always belongs to the current Robolectric run.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The backend starts first; the preferences and login state are then written for every
        // test.
        server = DispositivoAtivado.backend()
        DispositivoAtivado.preferencias(app)
        DispositivoAtivado.logado(app)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Null when no dialog was shown or the latest one is already dismissed, so polling on it only
     * matches a dialog still on screen; the text comes from the platform's message view.
     */
    private fun mensagem(): String? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The seed's laudo SP202500000803 (inspected 2 Jan 2025), found by its number in January 2025. */
    @Test
    fun j5BuscaPorLaudoEPeriodoESalvaEAbreOLaudo() {
        // The search and the download are started inside baixarLaudo; this test checks what
        // follows.
        val tela = baixarLaudo()

        // peek leaves the intent queued, and the next line consumes it.
        assertTrue(aguardar { shadowOf(tela).peekNextStartedActivity() != null })
        val abrir = shadowOf(tela).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, abrir.action)
        assertEquals("application/pdf", abrir.type)
        // ISO-8859-1 maps each byte to one char, so the check on the %PDF header cannot be upset
        // by byte sequences that are not valid text.
        assertTrue(String(pdf.readBytes(), Charsets.ISO_8859_1).startsWith("%PDF"))
        assertArrayEquals(pdf.readBytes(), app.contentResolver.openInputStream(abrir.data!!)!!.readBytes())
    }

    /** On a device with no PDF viewer the laudo is still saved, and the screen stays. */
    @Test
    fun j5SemLeitorDePdfOLaudoFicaSalvo() {
        // With checkActivities on, Robolectric throws when no activity matches an intent, as on a
        // device with no PDF viewer.
        shadowOf(app).checkActivities(true)
        val tela = baixarLaudo()
        // The file must still be written even though opening it fails.
        assertTrue(aguardar { pdf.exists() })
        // Pending main-thread work runs before the check that the failed open did not close the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(tela.isFinishing)
    }

    /**
     * A getter, so the path is built from the external storage of the current run; the file name
     * carries the laudo number searched.
     */
    private val pdf get() = File(Environment.getExternalStorageDirectory(), "Download/BranoVia/Laudo_SP202500000803.pdf")

    /** The laudo found by its number in January 2025, and its download button pressed. */
    private fun baixarLaudo(): ActivityRelatorios {
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        val tela = Robolectric.buildActivity(ActivityRelatorios::class.java).setup().get()
        tela.findViewById<EditText>(R.id.etNumeroLaudo).setText("SP202500000803")
        // Both bounds are UTC millisecond day starts, handed straight to the picker's selector.
        periodo(tela, 1735689600000L, 1738281600000L)
        // btnCaDadastrar is this screen's search button.
        DispositivoAtivado.tocar(tela.findViewById<View>(R.id.btnCaDadastrar))

        val lista = tela.findViewById<RecyclerView>(R.id.listView)
        // The latest toast goes into the failure message, because a refused search reports through
        // a toast and leaves the list empty.
        assertTrue("toast=" + ShadowToast.getTextOfLatestToast(), aguardar { lista.adapter?.itemCount == 1 })
        // The result count label must agree with the single row.
        assertEquals("1 registros", tela.findViewById<TextView>(R.id.txtResultados).text.toString())
        val a = lista.adapter!!
        // View type 0 is used for the single row; the holder is created and bound by hand instead
        // of waiting for a layout pass.
        @Suppress("UNCHECKED_CAST") val holder = (a as RecyclerView.Adapter<RecyclerView.ViewHolder>).createViewHolder(lista, 0)
        a.bindViewHolder(holder, 0)
        // Starts the download; the caller checks the PDF and the view intent.
        holder.itemView.findViewById<View>(R.id.btnBaixar).performClick()
        return tela
    }

    @Test
    fun j5RecusaPeriodoAcimaDe30DiasSemFiltro() {
        val tela = Robolectric.buildActivity(ActivityRelatorios::class.java).setup().get()
        // The range ends on the picker's own today in UTC, so it spans 40 days whatever the clock
        // says.
        val hoje = MaterialDatePicker.todayInUtcMilliseconds()
        // Forty days is over the 30-day limit, and no plate, chassis or laudo is typed, so the
        // search must be refused.
        periodo(tela, hoje - TimeUnit.DAYS.toMillis(40), hoje)
        DispositivoAtivado.tocar(tela.findViewById<View>(R.id.btnCaDadastrar))
        assertEquals("Período acima de 30 dias: informe placa, chassi ou laudo.", ShadowToast.getTextOfLatestToast())
        // A missing adapter counts as zero rows, because a refused search may never set one.
        assertEquals(0, tela.findViewById<RecyclerView>(R.id.listView).adapter?.itemCount ?: 0)
    }

    @Test
    fun j6CancelaAVistoriaPendenteDaChaveDetran() {
        // The stub backend gets an open key for the company; the returned record is read again
        // after the cancel to see how the backend changed it.
        val chave = ChavesNoBackend.aberta(server, "1A2B-3C4D-5E6F-7A8B", DispositivoAtivado.EMPRESA)
        val tela = Robolectric.buildActivity(ActivityCancelarVistoriaPendente::class.java).setup().get()
        val campo = tela.findViewById<EditText>(R.id.etChaveDetran)
        // A tap on the QR icon at the field's end opens the scanner.
        shadowOf(Looper.getMainLooper()).idle()
        for (acao in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down then up at the middle of the field's right compound padding, where the end icon
            // sits, and at half the field's height.
            campo.dispatchTouchEvent(MotionEvent.obtain(0, 0, acao, campo.right - campo.totalPaddingRight / 2f, campo.height / 2f, 0))
        }
        // Only the start of the scanner is checked; the key is then typed by hand.
        assertEquals(ActivityQrCode::class.java.name, shadowOf(tela).nextStartedActivity?.component?.className)
        // Typed without dashes, while the backend holds the key with them; the cancel must still
        // reach that key.
        campo.setText("1A2B3C4D5E6F7A8B")
        tela.findViewById<View>(R.id.btnCancelar).performClick()

        // The dialog text and the field content go into the failure message.
        assertTrue("dialog=" + mensagem() + " campo=" + campo.text, aguardar { mensagem() == "Vistoria cancelada com sucesso." })
        // POST api/Vistoria/CancelarVistoria {CodigoVistoriaChave 0, ChaveDetran, motivo}: the key's open movement is cancelled.
        assertEquals(5, chave["Situacao"].asInt)
        assertEquals("Outro", chave["MotivoCancelamento"].asString)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the success dialog clears the field, possibly after a further main-thread
        // step.
        assertTrue(aguardar { campo.text.isEmpty() })
    }

    /** The user picks the days from..to (UTC) in the period picker and confirms. */
    private fun periodo(tela: ActivityRelatorios, de: Long, ate: Long) {
        // Clicking the period field shows the picker as a fragment; idling the main looper commits
        // that transaction, so findFragmentByTag can find it.
        tela.findViewById<View>(R.id.etPeriodo).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = tela.supportFragmentManager.findFragmentByTag("periodoPicker") as MaterialDatePicker<*>
        // The picker offers no public way to pick days, so its private dateSelector field is read
        // by reflection; this depends on that field's name inside the Material library.
        val seletor = MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>
        // Two selects on the range selector set the start and then the end.
        seletor.select(de)
        seletor.select(ate)
        // The confirm button hands the range to the screen's listener; the last idle lets the
        // screen handle it.
        picker.requireView().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun keyStore() = AndroidKeyStoreStandIn.install()
    }
}
