/*
 * Property delegate that swaps btnTorch's icon after every assignment, even an unchanged one: true
 * shows the flashlight-on icon, false the off icon. The initial value sets no icon.
 */
package br.com.branovia.camerax.view.camera

import br.com.branovia.camerax.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TorchObserver(initialValue: Boolean, private val fragment: CameraFragment) : ObservableProperty<Boolean>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        fragment.btnTorch.setImageResource(when (newValue) {
            true -> R.drawable.baseline_flashlight_on_24
            false -> R.drawable.baseline_flashlight_off_24
        })
    }
}
