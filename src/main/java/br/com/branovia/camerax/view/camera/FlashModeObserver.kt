/*
 * Property delegate that sets the fragment's flash button icon after every assignment.
 * FLASH_MODE_AUTO and FLASH_MODE_ON each get their own icon, and any other value gets the off
 * icon. The initial value does not trigger afterChange.
 */
package br.com.branovia.camerax.view.camera

import androidx.camera.core.ImageCapture
import br.com.branovia.camerax.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FlashModeObserver(initialValue: Int, private val fragment: CameraFragment) : ObservableProperty<Int>(initialValue) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        when (newValue) {
            ImageCapture.FLASH_MODE_AUTO -> fragment.btnFlash.setImageResource(R.drawable.ic_flash_auto)
            ImageCapture.FLASH_MODE_ON -> fragment.btnFlash.setImageResource(R.drawable.ic_flash_on)
            else -> fragment.btnFlash.setImageResource(R.drawable.ic_flash_off)
        }
    }
}
