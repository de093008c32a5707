package br.com.welvanix.branovia.sp.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatSpinner
import br.com.welvanix.branovia.sp.BranoViaApplication
import br.com.welvanix.branovia.sp.ui.helper.DarkUtil

/**
 * Spinner com dropdown visual de "menu popup": fundo arredondado (no modo
 * claro) e mesma largura do próprio campo.
 */
class MenuSpinner @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  // Mantém o estilo original de spinner (ver VpViewInflater.createSpinner).
  defStyleAttr: Int = R.attr.spinnerStyle
) : AppCompatSpinner(
  // Tema explícito, o mesmo do MenuAutoCompleteTextView.
  ContextThemeWrapper(
    context,
    br.com.welvanix.branovia.sp.R.style.ThemeOverlay_BranoVia_MenuDropdown
  ), attrs, defStyleAttr
) {
  /** True entre abrir o dropdown e a janela recuperar o foco. */
  private var aberto = false

  init {
    // Modo escuro: deixa o padrão. No claro: fundo arredondado de menu popup.
    if (!isModoEscuro()) {
      setPopupBackgroundResource(br.com.welvanix.branovia.sp.R.drawable.bg_menu_popup)
    }
  }

  /**
   * Only a handled click marks the spinner open. When super returns false, neither the flag nor
   * isActivated changes.
   */
  override fun performClick(): Boolean {
    val handled = super.performClick()
    if (handled) {
      aberto = true
      // Marca o campo como ativo enquanto o dropdown está aberto.
      isActivated = true
    }
    return handled
  }

  override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
    super.onWindowFocusChanged(hasWindowFocus)
    // Foco voltando à janela (dropdown fechou): desmarca o estado ativo.
    if (aberto && hasWindowFocus) {
      aberto = false
      isActivated = false
    }
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Runs only when the bounds change. Width and padding are read after super.onLayout has
    // applied them.
    if (changed) {
      // Largura do dropdown = largura do próprio campo.
      dropDownWidth = width
      // Desloca o dropdown para a esquerda pelo padding esquerdo,
      // alinhando-o à borda do campo.
      dropDownHorizontalOffset = -paddingLeft
      // Unlike MenuAutoCompleteTextView, which sets this once in init, the vertical offset is
      // reapplied on every bounds change.
      dropDownVerticalOffset = 0
    }
  }

  /**
   * Any exception while reading the preference counts as light mode, so the rounded popup
   * background is applied.
   */
  private fun isModoEscuro(): Boolean = runCatching {
    DarkUtil.isAtivado(BranoViaApplication.getComponent().sharedPreferences)
  }.getOrDefault(false)
}
