/*
 * Limits a field to max characters, cutting an insertion down to the space left.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(private val max: Int) : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destLen = dest?.length ?: 0
        // Room left once the replaced range is removed: with max 5, "abcd" and "xyz" inserted
        // without replacement, keep is 1 and only "x" is accepted.
        val keep = max - (destLen - (dend - dstart))

        if (keep <= 0) return ""
        if (keep >= (end - start)) return null
        return source?.subSequence(start, start + keep)
    }
}
