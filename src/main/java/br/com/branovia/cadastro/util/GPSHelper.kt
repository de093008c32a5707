/*
 * Keeps the device's latest location in one shared object: Inicializa registers a high-accuracy
 * fused-provider request, and each delivered result goes through onLocationChanged into the
 * location property. The context, request, callback and client sit in the companion object, so
 * they outlive each call. location stays null until Inicializa has run and a first update has
 * arrived. Two private helpers rescale integer-scaled coordinates and measure great-circle
 * distance.
 */
package br.com.branovia.cadastro.util

import android.content.Context
import android.location.Location
import android.os.Looper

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

    companion object {
        private var mContext: Context? = null
        private var mLocationRequest: LocationRequest? = null
        private var mLocationCallback: LocationCallback? = null
        private var mFusedLocationClient: FusedLocationProviderClient? = null
        val instance = GPSHelper()
    }

    var location: Location? = null
    /**
     * Both intervals are 0 ms, so updates may arrive as often as the provider produces them.
     */
    private val UPDATE_INTERVAL: Long = 0
    private val FASTEST_INTERVAL: Long = 0

    /**
     * Each call builds a new request and replaces the previous callback. Updates are delivered on the
     * Looper of the calling thread.
     */
    fun Inicializa(context: Context) {
        try {
            // Only the application context is kept, so the static field does not hold on to an
            // Activity.
            mContext = context.applicationContext
            mLocationRequest = LocationRequest.create()
            mLocationRequest!!.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            mLocationRequest!!.interval = UPDATE_INTERVAL
            mLocationRequest!!.fastestInterval = FASTEST_INTERVAL
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(mLocationRequest!!)
            val locationSettingsRequest = builder.build()
            val settingsClient = LocationServices.getSettingsClient(mContext!!)
            settingsClient.checkLocationSettings(locationSettingsRequest)
            val locationCallback: LocationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    onLocationChanged(locationResult.lastLocation)
                }
            }
            val fusedLocationClient = mFusedLocationClient
                ?: LocationServices.getFusedLocationProviderClient(mContext!!).also { mFusedLocationClient = it }
            // The earlier callback is removed before the new one is registered, so calling
            // Inicializa again leaves one active listener, not several.
            mLocationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
            mLocationCallback = null
            fusedLocationClient.requestLocationUpdates(
                mLocationRequest!!,
                locationCallback,
                Looper.myLooper()
            )
            mLocationCallback = locationCallback
        } catch (err: Exception) {
            // Any exception ends setup silently: the message is read and dropped, and location
            // keeps its last value.
            err.message
        }
    }

    fun onLocationChanged(location: Location?) {
        this.location = location
    }

    private fun fixScale(value: Double): Double {
        // corrige coordenadas em escala inteira, ex.: -18123456 → -18.123456
        var v = value
        // Example: -18123456 exceeds 10000 and becomes -18.123456, while 1234.5 skips this step
        // and the loop divides it once to 123.45.
        if (abs(v) > 10000) v /= 1_000_000
        while (abs(v) > 180) v /= 10
        return v
    }

    private fun haversineDistanceMeters(
        lat1: Double, lon1: Double, lat2: Double, lon2: Double
    ): Double {
        val R = 6371000.0 // em metros
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = sin(dLat / 2).pow(2.0) +
                cos(Math.toRadians(lat1)) *
                cos(Math.toRadians(lat2)) *
                sin(dLon / 2).pow(2.0)
        // This is the haversine formula on a sphere of radius R, so one degree of latitude at
        // equal longitude gives about 111195 m.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }
}
