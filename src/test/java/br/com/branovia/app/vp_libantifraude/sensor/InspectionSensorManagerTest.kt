/*
 * Drives InspectionSensorManager with game rotation-vector events sent through the shadow
 * SensorManager. The first test registers the sensor before start, feeds turns about the vertical
 * axis in 10° steps, and checks progress, running state, completion, and that stop removes the
 * listener. The second test starts with no such sensor and expects no progress.
 */
package br.com.branovia.app.vp_libantifraude.sensor

import android.app.Application
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.cos
import kotlin.math.sin

/** The 360° walk-around: game rotation-vector events turning the phone about the vertical add up to progress. */
@RunWith(RobolectricTestRunner::class)
class InspectionSensorManagerTest {

    @Test
    fun turningAroundTheCarReportsProgressAndCompletes() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR)
        // The sensor is added before start; the second test shows that without it no turn is
        // reported.
        shadowOf(sensorManager).addSensor(sensor)

        val inspection = InspectionSensorManager(app, 360f)
        inspection.start()
        // a turn of deg degrees about the vertical axis, as a rotation-vector quaternion (x, y, z, w)
        fun turn(deg: Int) {
            // Half the angle goes into the quaternion: z = sin(deg/2) and w = cos(deg/2), with x
            // and y zero, describe a rotation of deg about z. For 90°, z and w are both about
            // 0.707.
            val half = Math.toRadians(deg / 2.0)
            val event = SensorEventBuilder.newBuilder().setSensor(sensor)
                .setValues(floatArrayOf(0f, 0f, sin(half).toFloat(), cos(half).toFloat())).build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
        }

        for (deg in 0..90 step 10) turn(deg)
        // The ten events from 0° to 90° add up to a 90° turn, a quarter of the 360° target, so
        // progress is 25%.
        assertEquals(25f, inspection.inspectionState.value.progressPercent, 0.5f)
        assertTrue(inspection.inspectionState.value.isRunning)

        for (deg in 100..370 step 10) turn(deg)
        val result = inspection.stop()
        assertTrue(result.completed)
        // The events continue to 370°, past the target: total rotation keeps counting above 360,
        // while progress is expected to stop at 100.
        assertEquals(370f, result.totalRotationDeg, 1f)
        assertEquals(100f, result.progressPercent, 0.01f)
        assertFalse(shadowOf(sensorManager).hasListener(inspection))
    }

    @Test
    fun withoutTheRotationSensorNoTurnIsReported() {
        val inspection = InspectionSensorManager(ApplicationProvider.getApplicationContext<Application>(), 360f)
        inspection.start()
        val result = inspection.stop()
        assertFalse(result.completed)
        assertEquals(0f, result.progressPercent, 0.01f)
    }
}
