/*
 * Sets up a compact back app bar in one call: an optional toolbar title, the visibility of the
 * subtitle container, and the handler for the navigation button.
 */
package br.com.welvanix.branovia.sp.ui.helper

import android.view.View

import br.com.welvanix.branovia.sp.databinding.LayoutAppbarVoltarMiniBinding

fun LayoutAppbarVoltarMiniBinding.configurar(
    titulo: CharSequence? = null,
    exibirSubTitulo: Boolean = true,
    onVoltar: View.OnClickListener
) {
    // A null title leaves the toolbar's current title unchanged.
    titulo?.let { toolbar.title = it }
    containerSubTitle.visibility = if (exibirSubTitulo) View.VISIBLE else View.GONE
    toolbar.setNavigationOnClickListener(onVoltar)
}
