package br.com.welvanix.branovia.sp.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil
import com.google.android.material.textfield.MaterialAutoCompleteTextView

/**
 * AutoCompleteTextView com dropdown visual (estilo "menu popup") no modo
 * claro — mesmo acabamento do [MenuSpinner]: fundo arredondado e LARGURA
 * igual à do campo.
 *
 * No modo escuro deixa o fundo padrão, como o MenuSpinner.
 */
class MenuAutoCompleteTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  // Mantém o estilo de autocomplete (ver VpViewInflater.createAutoCompleteTextView).
  defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) : MaterialAutoCompleteTextView(
  ContextThemeWrapper(
    context,
    br.com.welvanix.branovia.sp.R.style.ThemeOverlay_BranoVia_MenuDropdown
  ), attrs, defStyleAttr
) {

  /**
   * The dark-mode check runs once, at construction, so switching modes only takes effect on views
   * created afterwards.
   */
  init {
    if (!isModoEscuro()) {
      // Fundo arredondado de menu popup.
      setDropDownBackgroundResource(br.com.welvanix.branovia.sp.R.drawable.bg_menu_popup)
    }
    // Alinha o topo do menu logo abaixo do campo (sem deslocamento vertical).
    setDropDownVerticalOffset(0)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Recomputed only when the bounds change. It comes after super.onLayout so that width is
    // already the laid-out value.
    if (changed) {
      // Largura do dropdown = largura do campo.
      dropDownWidth = width
      // Ancora na borda externa do campo, sem deslocamento horizontal.
      setDropDownHorizontalOffset(0)
    }
  }

  /**
   * Any exception while reading the preference counts as light mode, so the rounded background is
   * applied in that case.
   */
  private fun isModoEscuro(): Boolean = runCatching {
    DarkUtil.isAtivado(BranoViaApplication.getComponent().sharedPreferences)
  }.getOrDefault(false)
}
