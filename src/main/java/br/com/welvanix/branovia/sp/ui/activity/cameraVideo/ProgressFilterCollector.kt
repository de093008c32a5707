/*
 * Forwards progress values to the wrapped collector, dropping any whose percentage is NaN.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import br.com.branovia.app.vp_libantifraude.sensor.InspectionProgress

import kotlinx.coroutines.flow.FlowCollector

internal class ProgressFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values of any other type make this cast throw.
        val progress = value as InspectionProgress
        if (!progress.progressPercent.isNaN()) {
            collector.emit(value)
        }
    }
}
