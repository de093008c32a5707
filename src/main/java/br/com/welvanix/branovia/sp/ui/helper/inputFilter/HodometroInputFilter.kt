/*
 * Accepts an edit only if the resulting text is a whole number of at most ten digits with no
 * leading zero; otherwise the edit is discarded.
 */
package br.com.welvanix.branovia.sp.ui.helper.inputFilter

import android.text.InputFilter
import android.text.Spanned

import kotlin.text.Regex

class HodometroInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null

        // Splices the incoming characters into the current text over the replaced range, giving
        // the text the field would hold after the edit.
        val keep = "" + dest?.subSequence(0, dstart) + source.subSequence(start, end) + dest?.subSequence(dend, dest.length)
        val proposed = keep.toString()

        val isValid = proposed.length <= 10 &&
            proposed.matches(Regex("^[1-9][0-9]*$")) &&
            !proposed.contains(" ")

        // Returning null keeps the edit as typed; returning an empty string drops it.
        return if (isValid) null else ""
    }
}
