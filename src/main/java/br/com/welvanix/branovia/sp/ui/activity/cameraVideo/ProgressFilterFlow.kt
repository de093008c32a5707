/*
 * Wraps an InspectionProgress flow so collectors only receive updates with a numeric percentage;
 * each collect call subscribes to the source flow through a new ProgressFilterCollector.
 */
package br.com.welvanix.branovia.sp.ui.activity.cameraVideo

import br.com.branovia.app.vp_libantifraude.sensor.InspectionProgress

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressFilterFlow(private val flow: Flow<InspectionProgress>) :
    Flow<InspectionProgress> {
    override suspend fun collect(collector: FlowCollector<InspectionProgress>) {
        flow.collect(
            ProgressFilterCollector(
                collector
            )
        )
    }
}
