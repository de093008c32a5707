/*
 * Highlights chosen character positions of an EditText in bold and a fixed colour. It rebuilds the
 * text as a spannable, writes it back to the field and puts the cursor back where it was.
 */
package br.com.welvanix.branovia.sp.domain.helper

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.EditText
import kotlin.jvm.JvmStatic

object DigitacaoOcrHelper {

    @JvmStatic
    fun applyRedColorToIndices(editText: EditText, indices: IntArray) {
        val text: Editable? = editText.text
        if (text != null) {
            val textString = text.toString()
            // The builder is made from the plain string, so any spans already on the text are
            // dropped and only these indices end up styled.
            val spannable: Spannable = SpannableStringBuilder(textString)
            val color: Int = Color.parseColor("#004485")
            // Percorrer os índices e aplicar a cor e negrito a cada caractere correspondente
            for (index in indices) {
                // Out-of-range indices are skipped without error, so for text "ABC" and indices
                // [1, 5] only 'B' is marked.
                if (index in textString.indices) {
                    val colorSpan = ForegroundColorSpan(color)
                    // Each span covers one character, [index, index + 1), and EXCLUSIVE_EXCLUSIVE
                    // keeps text typed at either edge unstyled.
                    spannable.setSpan(
                        colorSpan,
                        index,
                        index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Adiciona negrito ao caractere específico
                    spannable.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // The cursor is read before setText, which resets the selection, and is clamped to the
            // text length.
            val cursorPosition = editText.selectionStart.coerceAtMost(spannable.length)
            editText.setText(spannable)
            editText.setSelection(cursorPosition)
        }
    }
}
