/*
 * Reformats an EditText into the CNPJ pattern on every change by stripping dots, dashes and
 * slashes and laying the remaining characters back over the mask. Writing the result back
 * re-enters onTextChanged, and the isUpdating flag makes that nested call return without work.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import kotlin.text.Regex

class CNPJMaskWatcher(private val editText: EditText) : TextWatcher {

    private val mask = "##.###.###/####-##"

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private var isUpdating: Boolean = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var strNew = ""

        val str = s.toString().replace(Regex("[.\\-/]"), "")

        if (isUpdating) {
            isUpdating = false;
            return
        }

        isUpdating = true

        var m = 0;
        // A separator is added only while characters remain past it, and a missing character
        // throws so return@forEach skips just that mask position; "1234" becomes "12.34", and
        // characters beyond the 14th are dropped.
        mask.toCharArray().forEach {
            if (it != '#') {
                if (str.length > m) {
                    strNew += it.toString()
                }
            } else {
                try {
                    strNew += str[m]
                } catch (e: Exception) {
                    return@forEach
                }
                m++
            }
        }

        editText.setText(strNew)
        editText.setSelection(strNew.length)
    }

    override fun afterTextChanged(s: Editable?) {}
}
