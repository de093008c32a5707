/*
 * Applies the CPF mask to an EditText as text is typed: dots and dashes are removed, and the
 * remaining characters are placed one per # with separators between them. The flag set before
 * writing lets the nested onTextChanged caused by setText return at once and clear it.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import kotlin.text.Regex

class CPFMaskWatcher(private val editText: EditText) : TextWatcher {

    private val mask = "###.###.###-##"

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private var isUpdating: Boolean = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var str = s.toString().replace(Regex("[.\\-]"), "")
        var strNew = ""

        if (isUpdating) {
            isUpdating = false;
            return
        }

        isUpdating = true;

        var m = 0;
        // Input "123456789" yields "123.456.789": the dash is left out because no character
        // follows the ninth, and anything past eleven characters is ignored.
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

        if (strNew.equals(editText.text)) return

        editText.setText(strNew)

        editText.setSelection(strNew.length)
    }

    override fun afterTextChanged(s: Editable?) {}
}
