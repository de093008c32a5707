/*
 * Callback through which the analyzer reports each frame's two-vehicle result.
 */
package br.com.branovia.app.vp_libantifraude.vehicleDetectorX

interface VehicleDuploAnalyzerListener {
    fun isVeiculoDuplicado(
        temDoisVeiculos: Boolean
    )
}
