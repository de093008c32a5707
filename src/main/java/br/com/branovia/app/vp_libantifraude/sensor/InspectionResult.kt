/*
 * Final outcome of a rotation inspection; EMPTY is what stop() returns when tracking was not
 * running.
 */
package br.com.branovia.app.vp_libantifraude.sensor

data class InspectionResult(
    val completed: Boolean,
    val totalRotationDeg: Float,
    val durationMs: Long,
    val progressPercent: Float = 0f,
) {
    companion object {
        val EMPTY = InspectionResult(completed = false, totalRotationDeg = 0f, durationMs = 0L)
    }
}
