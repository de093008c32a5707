/*
 * Formats a key into four dash-separated groups of four characters while the user types,
 * rebuilding the text from the mask after removing existing dashes.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class ChaveDetranMaskWatcher(private val editText: EditText) : TextWatcher {

    private val mask = "####-####-####-####"

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    private var isUpdating: Boolean = false

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var strNew = ""
        val str = s.toString().replace("-", "")

        // setText below calls back into this method synchronously; the flag makes that nested call
        // only clear itself and return.
        if (isUpdating) {
            isUpdating = false;
            return
        }

        isUpdating = true;

        var m = 0;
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

        // When the text already has the masked form, no setText happens, so no nested call will
        // clear the flag and it is cleared here; "1234-5" stays as it is, while a typed "12345"
        // becomes "1234-5".
        if (strNew == editText.text.toString()) {
            isUpdating = false;
            return
        }

        editText.setText(strNew)
        editText.setSelection(strNew.length)
    }

    override fun afterTextChanged(s: Editable?) {}
}
