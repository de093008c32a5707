/*
 * Keeps one shared device location, fed by fused location updates, and checks whether it lies
 * within the radius of any PatioX. Inicializa builds a high-accuracy request and asks the settings
 * client to check it. It then replaces any earlier callback with one that passes each result to
 * onLocationChanged, which stores it in location. dentroDoRaio reads that stored value and
 * measures the distance to each patio through distanceTo. distanceTo normalizes the coordinates
 * with fixScale, rejects out-of-range values and calls Location.distanceBetween, with haversine as
 * a fallback.
 */
package br.com.branovia.camerax.utils

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import br.com.branovia.camerax.models.PatioX
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class GPSHelper private constructor() {
    /**
     * Neither interval is reassigned in this class, so the request is built with 0 for both.
     */
    private var FASTEST_INTERVAL: Long = 0
    private var UPDATE_INTERVAL: Long = 0
    /**
     * Stays null until the first update arrives; dentroDoRaio returns false while it is null.
     */
    var location: Location? = null

    @SuppressLint("MissingPermission")
    fun Inicializa(context: Context) {
        try {
            // The application context is stored because the companion field outlives any Activity
            // passed in.
            mContext = context.applicationContext
            mLocationRequest = LocationRequest.create()
            mLocationRequest!!.apply {
                priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                interval = UPDATE_INTERVAL
                fastestInterval = FASTEST_INTERVAL
            }
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(mLocationRequest!!)
            val locationSettingsRequest = builder.build()
            val settingsClient = LocationServices.getSettingsClient(mContext!!)
            settingsClient.checkLocationSettings(locationSettingsRequest)
            val mFusedLocationClient = mLocationClient
                ?: LocationServices.getFusedLocationProviderClient(mContext!!).also { mLocationClient = it }
            // Removes the previous callback from the shared client so that repeated calls do not
            // leave several callbacks active.
            mLocationCallback?.let { mFusedLocationClient.removeLocationUpdates(it) }
            mLocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    onLocationChanged(locationResult.lastLocation)
                }
            }
            // Updates are delivered on the looper of the thread that calls Inicializa.
            mFusedLocationClient.requestLocationUpdates(
                mLocationRequest!!, mLocationCallback!!, Looper.myLooper()
            )
        } catch (ex: Exception) {
            ex.message
        }
    }

    fun onLocationChanged(l: Location?) {
        location = l
    }

    /**
     * Stops at the first patio whose distance is at most raio. An empty list gives false. Example:
     * a patio with raio 50 at 42.7 m returns true.
     */
    fun dentroDoRaio(list: List<PatioX>): Boolean {
        if (location == null) return false
        return list.any { patioX ->
            val dest = Location("")
            dest.longitude = patioX.longitude
            dest.latitude = patioX.latitude
            // Invalid coordinates yield Float.MAX_VALUE, so they fail the comparison against any
            // smaller finite radius.
            val dist = distanceTo(location!!, dest);
            dist <= patioX.raio
        }
    }

    fun distanceTo(location: Location, location1: Location): Float {
        val la1 = fixScale(location.latitude)
        val lo1 = fixScale(location.longitude)
        val la2 = fixScale(location1.latitude)
        val lo2 = fixScale(location1.longitude)
        // guarda: se algo inválido → devolve MAX (não clama no raio)
        if (!isValidLatLon(la1, lo1) || !isValidLatLon(la2, lo2)) return Float.MAX_VALUE
        // Calcula via API
        val results = FloatArray(1)
        // The !! operators hold because isValidLatLon has already rejected nulls. The distance in
        // meters is written to results[0].
        android.location.Location.distanceBetween(la1!!, lo1!!, la2!!, lo2!!, results)
        val m = results[0]
        // The haversine fallback is used only when the platform returns NaN or infinity.
        return if (m.isNaN() || m.isInfinite()) {
            // fallback (muito improvável)
            val approx = haversineDistanceMeters(la1!!, lo1!!, la2!!, lo2!!)
            approx.toFloat()
        } else m
    }

    /**
     * Returns true only for finite, non-null values with latitude in [-90, 90] and longitude in
     * [-180, 180].
     */
    private fun isValidLatLon(lat: Double?, lon: Double?): Boolean {
        if (lat == null || lon == null) return false
        if (lat.isNaN() || lon.isNaN()) return false
        if (lat.isInfinite() || lon.isInfinite()) return false
        if (lat !in -90.0..90.0) return false
        if (lon !in -180.0..180.0) return false
        return true
    }

    /**
     * Null, NaN and infinite inputs become null. Example: 23550000 exceeds 10000 and becomes
     * 23.55. Example: 1234.5 stays below 10000 and is divided by 10 once, giving 123.45.
     */
    private fun fixScale(v: Double?): Double? {
        if (v == null) return null
        if (v.isNaN() || v.isInfinite()) return null
        // Se vier como micrograus
        var out = v
        if (abs(out) > 10_000.0) out /= 1_000_000.0   // micrograus -> graus
        // se ainda estiver maior que ±180, tenta reduzir por 10
        while (abs(out) > 180.0) out /= 10.0
        return out
    }

    /**
     * Great-circle distance on a sphere of radius R. Example: a latitude difference of 0.001°
     * gives about 111 m.
     */
    private fun haversineDistanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val R = 6371000.0 // metros
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2.0) +
                cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) *
                sin(dLon / 2).pow(2.0)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    /**
     * Shared by the single instance, so every caller sees the same request, callback and client.
     */
    companion object {
        val instance = GPSHelper()
        private var mLocationRequest: LocationRequest? = null
        private var mContext: Context? = null
        private var mLocationCallback: LocationCallback? = null
        private var mLocationClient: FusedLocationProviderClient? = null
    }
}
