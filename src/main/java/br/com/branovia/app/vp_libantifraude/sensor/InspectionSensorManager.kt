/*
 * Measures how far the device turns around the vertical axis with the game rotation vector sensor
 * and checks whether the turn reached videoVeiculoGraus. start() resets all counters and registers
 * this listener. Each sensor event becomes an azimuth, and processAzimuth adds its signed change
 * to a running total while keeping separate positive and negative peaks. Progress is pushed to
 * inspectionState after each accepted change. stop() unregisters and reports the larger peak,
 * while positiveStop() forces a completed result.
 */
package br.com.branovia.app.vp_libantifraude.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.abs

class InspectionSensorManager(
    context: Context,
    private val videoVeiculoGraus: Float,
) : SensorEventListener {

    companion object {
        private const val TAG = "InspectionSensorManager"
        /**
         * Changes below this many degrees are skipped without moving the reference azimuth, so
         * slow turns still add up until they pass 0.5° and are then counted.
         */
        private const val NOISE_THRESHOLD_DEG = 0.5f
    }

    private val sensorManager =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    private val rotationSensor: Sensor? =
        sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR)

    // acúmulo e pico por sinal de giro
    private var accumulatedRotationDeg = 0f
    /**
     * NaN means there is no reference azimuth yet, so the first event after start() only sets it.
     */
    private var previousAzimuthRad = Float.NaN
    private var startTimeMs = 0L
    private var eventCount = 0L

    // rastreamento de picos independente por sinal
    private var peakPositiveDeg = 0f
    /**
     * Holds the most negative accumulated value as a negative number; abs() is applied wherever it
     * is compared with the positive peak.
     */
    private var peakNegativeDeg = 0f

    /**
     * Checked by onSensorChanged so that events arriving after a stop are dropped.
     */
    @Volatile var isRunning = false
        private set

    private val _inspectionState = MutableStateFlow(InspectionProgress())
    val inspectionState: StateFlow<InspectionProgress> = _inspectionState.asStateFlow()

    private val rotationMatrix = FloatArray(9)
    private val remappedMatrix = FloatArray(9)
    private val orientationAngles = FloatArray(3)

    fun start() {
        if (isRunning) {
            Log.w(TAG, "start() chamado com rastreamento já ativo. Ignorado.")
            return
        }
        // Without the sensor, isRunning stays false, so a later stop() returns
        // InspectionResult.EMPTY.
        if (rotationSensor == null) {
            Log.e(TAG, "Sensor TYPE_GAME_ROTATION_VECTOR não encontrado neste dispositivo.")
            return
        }

        accumulatedRotationDeg = 0f
        peakPositiveDeg = 0f
        peakNegativeDeg = 0f
        previousAzimuthRad = Float.NaN
        startTimeMs = System.currentTimeMillis()
        eventCount = 0L
        isRunning = true

        sensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_GAME)
        Log.d(TAG, "Rastreamento 360° (Horizontal) iniciado. Threshold: ${videoVeiculoGraus}°")
        _inspectionState.value = InspectionProgress(isRunning = true)
    }

    /**
     * Ends tracking even if it was not running and reports the full target angle at 100% with
     * durationMs 0, whatever rotation was measured.
     */
    fun positiveStop(): InspectionResult {
        isRunning = false
        sensorManager.unregisterListener(this)
        _inspectionState.value = InspectionProgress(isRunning = false, progressDegrees = videoVeiculoGraus, progressPercent = 100f, currentAzimuthDeg = videoVeiculoGraus)
        return InspectionResult(completed = true, totalRotationDeg = videoVeiculoGraus, durationMs = 0L, progressPercent = 100f)
    }

    fun stop(): InspectionResult {
        if (!isRunning) {
            return InspectionResult.EMPTY
        }
        isRunning = false
        val elapsedMs = System.currentTimeMillis() - startTimeMs
        sensorManager.unregisterListener(this)

        // For example, with peaks of +120° and -200° and a target of 360°, bestDeg is 200,
        // completed is false and progressPercent is about 55.6.
        val bestDeg = maxOf(peakPositiveDeg, abs(peakNegativeDeg))
        val completed = bestDeg >= videoVeiculoGraus
        Log.d(TAG, "Encerrado | totalEventos=$eventCount | CW=%.1f° | CCW=%.1f° | Melhor=%.1f° | OK=%b | %dms"
            .format(peakPositiveDeg, abs(peakNegativeDeg), bestDeg, completed, elapsedMs))

        // copy() keeps the last degrees and azimuth so observers still see the final values.
        _inspectionState.value = _inspectionState.value.copy(isRunning = false)
        return InspectionResult(
            completed = completed,
            totalRotationDeg = bestDeg,
            durationMs = elapsedMs,
            progressPercent = minOf(100f, (bestDeg / videoVeiculoGraus) * 100f),
        )
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (!isRunning || event == null) return
        eventCount++

        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

        // remapeia os eixos antes de extrair o azimute
        SensorManager.remapCoordinateSystem(
            rotationMatrix,
            SensorManager.AXIS_Y,
            SensorManager.AXIS_MINUS_X,
            remappedMatrix,
        )

        // Index 0 of getOrientation's output is the azimuth in radians, in the range -π to π.
        SensorManager.getOrientation(remappedMatrix, orientationAngles)
        val azimuthRad = orientationAngles[0]

        if (eventCount % 50L == 0L) {
            Log.d(TAG, "Sensor ativo | eventos=$eventCount | azimuth=%.2f° | acum=%.1f°"
                .format(Math.toDegrees(azimuthRad.toDouble()).toFloat(), accumulatedRotationDeg))
        }

        processAzimuth(azimuthRad)
    }

    private fun processAzimuth(azimuthRad: Float) {
        // The first event only records a baseline, because there is no earlier azimuth to
        // subtract.
        if (previousAzimuthRad.isNaN()) {
            previousAzimuthRad = azimuthRad
            return
        }

        val twoPi = (2 * Math.PI).toFloat()
        var delta = azimuthRad - previousAzimuthRad

        // trata wrap-around (passagem por ±180/0°)
        if (delta >  Math.PI.toFloat()) delta -= twoPi
        if (delta < -Math.PI.toFloat()) delta += twoPi

        val deltaDeg = Math.toDegrees(delta.toDouble()).toFloat()
        if (abs(deltaDeg) < NOISE_THRESHOLD_DEG) return

        // The reference only moves once the change passes the noise threshold.
        previousAzimuthRad = azimuthRad
        accumulatedRotationDeg += deltaDeg

        // Peaks only move outward, and the running total is net, so turning back first cancels
        // earlier progress before the opposite peak can grow.
        if (accumulatedRotationDeg > peakPositiveDeg) {
            peakPositiveDeg = accumulatedRotationDeg
        } else if (accumulatedRotationDeg < peakNegativeDeg) {
            peakNegativeDeg = accumulatedRotationDeg
        }

        val bestDeg = maxOf(peakPositiveDeg, abs(peakNegativeDeg))
        // For example, a 90° best turn with a 360° target gives 25%; the value is capped at 100.
        val progressPct = minOf(100f, (bestDeg / videoVeiculoGraus) * 100f)
        // azimuth normalizado para 0–360° para exibição de bússola
        val azimuthDisplayDeg = ((Math.toDegrees(azimuthRad.toDouble())
            .toFloat() + 360f) % 360f)

        _inspectionState.value = InspectionProgress(
            isRunning = true,
            progressDegrees = bestDeg,
            progressPercent = progressPct,
            currentAzimuthDeg = azimuthDisplayDeg,
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
