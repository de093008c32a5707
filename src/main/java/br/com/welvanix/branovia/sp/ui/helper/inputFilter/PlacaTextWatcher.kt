/*
 * Checks vehicle plate input one character at a time while the field has focus. It undoes a change
 * whose last character breaks the expected pattern and calls requestChassiFocus once a complete
 * plate is entered. beforeTextChanged records the prior text, which restorePlaca receives to undo
 * a change. Text longer than seven characters is not checked.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.Editable
import android.text.TextWatcher

import kotlin.text.Regex

class PlacaTextWatcher(
    private val hasFocus: () -> Boolean,
    private val restorePlaca: (String?) -> Unit,
    private val requestChassiFocus: () -> Unit
) : TextWatcher {

    private var placaBefore: String? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        placaBefore = s.toString()
    }

    /**
     * Tests the single character at position against the pattern; callers only pass positions
     * below the text's length.
     */
    private fun placaMatcher(regex: String, position: Int, placa: String): Boolean {
        return placa.get(position).toString().matches(regex.toRegex())
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val placa = s.toString()
        val hasFocus = hasFocus()

        if (hasFocus) {
            if (placa.length == 1 && !placaMatcher("[A-Z]*", 0, placa)) {
                restorePlaca(placaBefore)
            } else if (placa.length == 2 && !placaMatcher("[A-Z]*", 1, placa)) {
                restorePlaca(placaBefore)
            } else if (placa.length == 3 && !placaMatcher("[A-Z0-9]*", 2, placa)) {
                restorePlaca(placaBefore)
            } else if (placa.length == 4 && placaMatcher("[A-Z]*", 2, placa) && !placaMatcher("[0-9]*", 3, placa)) {
                restorePlaca(placaBefore)
            } else if (placa.length == 5 && !placaMatcher("[0-9]*", 4, placa) &&
                !placa.matches(Regex("^[A-Z]{3}[0-9][A-Z]$"))
            ) {
                restorePlaca(placaBefore)
            } else if (placa.length == 6 && !placaMatcher("[0-9]*", 5, placa)) {
                restorePlaca(placaBefore)
            } else if (placa.length == 7 && !placaMatcher("[0-9]*", 6, placa)) {
                restorePlaca(placaBefore)
            } else if (placa.length == 7 && (
                    placa.matches(Regex("^[A-Z]{3}[0-9]{4}$")) ||
                    placa.matches(Regex("^[A-Z]{3}[0-9][A-Z][0-9]{2}$"))
                )
            ) {
                requestChassiFocus()
            }
        }
    }

    override fun afterTextChanged(et: Editable?) {}
}
