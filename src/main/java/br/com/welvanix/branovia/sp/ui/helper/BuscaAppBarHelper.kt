package br.com.welvanix.branovia.sp.ui.helper

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import br.com.welvanix.branovia.sp.databinding.LayoutBuscaAppbarBinding
import com.google.android.material.textfield.TextInputEditText

/**
 * Search field shown in the app bar in place of the search menu item (layout_busca_appbar). Each
 * change of the text is handed to the callback given to configurar; collapsing the item clears
 * the text, so the full list comes back.
 */
class BuscaAppBarHelper private constructor(val binding: LayoutBuscaAppbarBinding) {

    /**
     * The text field; its current text is what the lists reapply after a reload.
     */
    val campo: TextInputEditText
        get() = binding.etBusca

    companion object {

        @JvmStatic
        fun configurar(activity: Activity, aoBuscar: (CharSequence?) -> Unit): BuscaAppBarHelper {
            val binding = LayoutBuscaAppbarBinding.inflate(activity.layoutInflater)
            binding.etBusca.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    aoBuscar(s)
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            return BuscaAppBarHelper(binding)
        }

        /**
         * Puts the field into the menu item as its collapsible action view. Called from
         * onCreateOptionsMenu, which may run again: the field is taken out of its old parent
         * first.
         */
        @JvmStatic
        fun vincular(item: MenuItem?, helper: BuscaAppBarHelper) {
            if (item == null) return
            val root = helper.binding.root
            (root.parent as? ViewGroup)?.removeView(root)
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
            item.actionView = root
            item.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    // The toolbar puts the field in with wrap_content; once it is in, it fills the bar.
                    root.post { root.layoutParams = root.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT } }
                    helper.campo.requestFocus()
                    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.showSoftInput(helper.campo, InputMethodManager.SHOW_IMPLICIT)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    helper.campo.setText("")
                    val imm = root.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(root.windowToken, 0)
                    return true
                }
            })
        }
    }
}
