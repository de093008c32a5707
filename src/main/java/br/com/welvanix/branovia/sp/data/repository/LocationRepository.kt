/*
 * Tracks the device position through the fused location client and publishes it as StateFlows.
 * startLocationUpdates registers the one callback object, which writes each result's lastLocation
 * into _lastLocation, and stopLocationUpdates removes that same object. The _isReceivingUpdates
 * flag makes repeated start or stop calls do nothing. setLastLocation lets outside code overwrite
 * the published position directly.
 */
package br.com.welvanix.branovia.sp.data.repository

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LocationRepository @Inject constructor(
    private val fusedLocationProviderClient: FusedLocationProviderClient
) {

    /**
     * Kept in a field so removeLocationUpdates gets the same instance that was registered; a fresh
     * object would unregister nothing.
     */
    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            _lastLocation.value = result.lastLocation
        }
    }

    private val _isReceivingUpdates = MutableStateFlow(false)
    val isReceivingLocationUpdates: StateFlow<Boolean> = _isReceivingUpdates.asStateFlow()

    private val _lastLocation = MutableStateFlow<Location?>(null)
    val lastLocation: StateFlow<Location?> = _lastLocation.asStateFlow()

    /**
     * Inicia o recebimento da localização do dispositivo em alta precisão,
     * a cada 5 segundos (no mínimo a cada 2,5 segundos).
     * Não faz nada se as atualizações já estiverem ativas.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates(
    ) {

        if(_isReceivingUpdates.value) return

        val locationRequest =
            LocationRequest
                .Builder(
                    /* priority = */ Priority.PRIORITY_HIGH_ACCURACY,
                    /* intervalMillis = */ 5_000L,
                )
                .setMinUpdateIntervalMillis(2_500L)
                .build()

        // Callbacks run on the calling thread's looper, falling back to the main looper when the
        // caller's thread has none.
        fusedLocationProviderClient.requestLocationUpdates(
            /* request = */ locationRequest,
            /* callback = */ callback,
            /* looper = */ Looper.myLooper() ?: Looper.getMainLooper()
        )

        _isReceivingUpdates.value = true
    }

    fun stopLocationUpdates(){
        if(!_isReceivingUpdates.value) return

        fusedLocationProviderClient.removeLocationUpdates(callback)
        _isReceivingUpdates.value = false
        // Clearing here means observers see null after stopping rather than a stale position.
        _lastLocation.value = null
    }

    fun setLastLocation(value: Location?){
        _lastLocation.value = value
    }
}
