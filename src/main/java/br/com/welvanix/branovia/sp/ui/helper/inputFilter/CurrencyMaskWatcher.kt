package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.text.Regex

/**
 * TextWatcher que formata o valor digitado como moeda brasileira (R$).
 * O usuário digita apenas números, que são tratados como centavos.
 * Ex: digitar "1234" formata para "12,34".
 * Ex: digitar "100000" formata para "1.000,00".
 */
class CurrencyMaskWatcher(private val editText: EditText) : TextWatcher {

    companion object {
        /**
         * One formatter is shared by all instances. It uses a dot for thousands and a comma for
         * decimals, as in "1.234,56".
         */
        private val formatter = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale("pt", "BR")))

        /**
         * This is the inverse of format, so "1.234,56" gives 1234.56. Text that cannot be parsed
         * gives 0.0 instead of throwing.
         */
        fun parse(text: String): Double {
            val cleaned = text.replace(".", "").replace(",", ".")
            return cleaned.toDoubleOrNull() ?: 0.0
        }

        fun format(value: Double): String {
            return formatter.format(value)
        }
    }

    private var isUpdating = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (isUpdating) {
            isUpdating = false
            return
        }

        // Every non-digit is removed, including the separators this watcher inserted, so the whole
        // field is read as a count of cents.
        val clean = s.toString().replace(Regex("[^0-9]"), "")
        // The digits are read as a BigDecimal, so any count of digits is accepted.
        val formatted = if (clean.isEmpty()) "" else formatter.format(clean.toBigDecimal().movePointLeft(2))

        // The flag is set before setText, so the nested onTextChanged returns at once and clears
        // it.
        isUpdating = true
        editText.setText(formatted)
        editText.setSelection(formatted.length)
    }

    override fun afterTextChanged(s: Editable?) {}
}
