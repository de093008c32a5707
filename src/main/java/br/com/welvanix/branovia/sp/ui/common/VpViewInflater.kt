package br.com.welvanix.branovia.sp.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatSpinner
import com.google.android.material.theme.MaterialComponentsViewInflater

/**
 * Inflater do Material que troca Spinner e AutoCompleteTextView pelas versões
 * com dropdown de "menu popup" ([MenuSpinner] e [MenuAutoCompleteTextView]).
 */
class VpViewInflater : MaterialComponentsViewInflater() {
  /**
   * Only attrs is forwarded, so the XML attributes apply on top of the default spinnerStyle.
   */
  override fun createSpinner(context: Context, attrs: AttributeSet?): AppCompatSpinner =
    MenuSpinner(context, attrs)

  /**
   * Only attrs is forwarded, so the default autoCompleteTextViewStyle applies underneath the XML
   * attributes.
   */
  override fun createAutoCompleteTextView(
    context: Context,
    attrs: AttributeSet?
  ): AppCompatAutoCompleteTextView = MenuAutoCompleteTextView(context, attrs)
}
