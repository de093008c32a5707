/*
 * Screen that lets the user pick a borescope from a spinner and start a test stream for it.
 * onCreate reads the preselected id and the dark-mode flag from the intent. It then builds a
 * TestBoroscopioManager whose listener only shows errors as toasts, fills the spinner from
 * BoroscopioHelper and selects the entry for that id. The button hands the selected entry to the
 * manager, which runs the connection checks and opens the stream screen.
 */
package br.com.branovia.stream.example

import android.os.Bundle
import android.view.MenuItem
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import br.com.branovia.stream.R
import br.com.branovia.stream.StreamListener
import br.com.branovia.stream.dto.BoroscopioDTO
import br.com.branovia.stream.helper.BoroscopioHelper
import br.com.branovia.stream.helper.SpinnerBoroscopioAdapter

class ActivityBoroscopioTest : AppCompatActivity() {
    private val TAG = "MainActivity2"
    private lateinit var spinnerBoroscopio: Spinner
    private lateinit var btnTesteBoroscopioVlc: Button
    private lateinit var testBoroscopioManager: TestBoroscopioManager

    private var isDarkAtivo: Boolean = false
    private var toolbar: Toolbar? = null
    private var id_2: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_example)
        // Defaults to -1 when no id extra is passed; configurarSpinnerBoroscopio later turns this
        // value into the spinner's initial position.
        id_2 = intent.getIntExtra("id", -1)
        isDarkAtivo = intent.getBooleanExtra("darkMode", false)

        //bind
        spinnerBoroscopio = findViewById(R.id.spinner2)
        btnTesteBoroscopioVlc = findViewById(R.id.btnTesteBoroscopioVlc)

        //inicializando objeto para gerenciar a conexão com o boroscópio
        this.testBoroscopioManager = TestBoroscopioManager(
            this, object : StreamListener {
                override fun onSucess() {}

                override fun onError(message: String?) {
                    message?.let { showMessage(it) }
                }
            })

        //conectando ao boroscopio
        btnTesteBoroscopioVlc.setOnClickListener {
            // An entry whose id is -1 is skipped silently, so clicking while it is selected does
            // nothing and the manager's own -1 message is not reached from here.
            if ((spinnerBoroscopio.selectedItem as BoroscopioDTO).id != -1) {
                testBoroscopioManager.start(spinnerBoroscopio.selectedItem as BoroscopioDTO)
            }
        }

        // supportActionBar is force-unwrapped, so the theme used by this screen must provide an
        // action bar.
        supportActionBar!!.title = "Teste boroscópio"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //setando spinner
        configurarSpinnerBoroscopio()

        setDarkmode()
    }

    private fun setDarkmode() {
        if (isDarkAtivo) {
            this.spinnerBoroscopio.backgroundTintList = ContextCompat.getColorStateList(
                applicationContext, R.color.greyHint
            )
            this.btnTesteBoroscopioVlc.setTextColor(resources.getColor(R.color.greyDark))
            this.btnTesteBoroscopioVlc.setTextColor(resources.getColor(R.color.greyDark))
        }
    }

    private fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun configurarSpinnerBoroscopio() {
        val adapter = SpinnerBoroscopioAdapter(this, BoroscopioHelper.getList(), isDarkAtivo)
        spinnerBoroscopio.adapter = adapter

        spinnerBoroscopio.setSelection(BoroscopioHelper.getPositionById(id_2))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onCreate arrives as android.R.id.home and just closes this
        // screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
