/*
 * Property delegate that swaps btnFoco's icon after every assignment, even an unchanged one: true
 * shows the center-focus icon, false the weak-focus icon. The initial value sets no icon.
 */
package br.com.branovia.camerax.view.camera

import br.com.branovia.camerax.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FocusObserver(initialValue: Boolean, private val fragment: CameraFragment) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        fragment.btnFoco.setImageResource(when (newValue) {
            true -> R.drawable.baseline_filter_center_focus_24
            false -> R.drawable.baseline_center_focus_weak_24
        })
    }
}
