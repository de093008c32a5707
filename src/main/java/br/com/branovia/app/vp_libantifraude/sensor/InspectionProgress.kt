/*
 * Immutable snapshot of rotation progress that InspectionSensorManager publishes through its state
 * flow.
 */
package br.com.branovia.app.vp_libantifraude.sensor

data class InspectionProgress(
    val isRunning: Boolean = false,
    val progressDegrees: Float = 0f,
    val progressPercent: Float = 0f,
    val currentAzimuthDeg: Float = 0f,
)
