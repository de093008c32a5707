/*
 * Builds a watcher that turns whatever is typed into a value with exactly two decimals, using only
 * the digits and treating the last two as the fraction.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun getOnlyDecimalTextWatcher(editText: EditText): TextWatcher {
    return object : TextWatcher {
        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(et: Editable?) {
            // The flag is cleared again after setText, so only the nested call triggered by that
            // write is skipped.
            if (isUpdating) return
            isUpdating = true

            val digitsOnly = et.toString().filter { it.isDigit() }
            // Cap at 5 integer digits + 2 decimal digits = 7 total
            val capped = if (digitsOnly.length > 7) digitsOnly.takeLast(7) else digitsOnly
            // With no digits the field shows "0.00"; "5" pads to "005" and gives "0.05";
            // "12345678" keeps "2345678" and gives "23456.78".
            val formatted = if (capped.isEmpty()) {
                "0.00"
            } else {
                val padded = capped.padStart(3, '0')
                // Leading zeros are trimmed from the integer part, keeping a single zero when
                // nothing is left.
                val intPart = padded.dropLast(2).trimStart('0').ifEmpty { "0" }
                val decPart = padded.takeLast(2)
                "$intPart.$decPart"
            }

            editText.setText(formatted)
            editText.setSelection(formatted.length)
            isUpdating = false
        }
    }
}
