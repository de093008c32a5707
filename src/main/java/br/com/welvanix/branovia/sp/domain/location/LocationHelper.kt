/*
 * Classifies an Android Location into a LocationResult with a StatusLocationEnum, tests whether a
 * result falls within a radius of a reference point, and persists results in SharedPreferences.
 * There are two key sets: "_current" keys, rewritten on every saveLocation, and "_last" keys,
 * rewritten only when the status is ATIVADO, so they keep the most recent usable fix.
 * getCurrentLocation and getLastLocation read each set back into a LocationResult, and
 * deleteLocation clears both sets.
 */
package br.com.welvanix.branovia.sp.domain.location

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado

/**
 * Objeto singleton responsável por interagir com a API de geolocalização
 * do Android e oferecer métodos utilitários para manipulação de localização.
 */

object LocationHelper {
    /**
     * Verifica se a localização atual está dentro ou fora do raio permitido
     */
    fun isInsideRaio(local: LocalAutorizado, atual: LocationResult): Boolean {
        // Missing coordinates count as outside, so a BUSCANDO result, which formatLocation builds
        // without coordinates, is never inside any radius.
        if (atual.latitude == null || atual.longitude == null) return false

        // Wraps the authorized point in a Location only so it can be passed to atual.distanceTo.
        // The provider name is not used here.
        val destino = Location("").apply {
            latitude = local.latitude
            longitude = local.longitude
        }

        val distancia = atual.distanceTo(destino).toDouble()
        // The boundary is inclusive: with raio 50.0, a distance of exactly 50.0 returns true.
        return distancia <= local.raio
    }

    /**
     * Same inclusive comparison as the overload above, but the centre and the radius are passed
     * directly.
     */
    fun isInsideRaio(local: Location, atual: LocationResult, raio: Double): Boolean {
        val destino = Location("").apply {
            latitude = local.latitude
            longitude = local.longitude
        }

        val distancia = atual.distanceTo(destino).toDouble()
        return distancia <= raio
    }

    fun formatLocation(context: Context, location: Location?): LocationResult {
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only fine location permission is checked, so a user who granted coarse permission alone
        // gets PERMISSAO_NEGADA.
        val permissaoFine = ActivityCompat.checkSelfPermission(
            context, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)

        // The fix's age is in milliseconds. For example, a fix taken 3 minutes ago gives 180000,
        // which is more than 120000, so it is marked desatualizado.
        val timeDiff = if (location != null) (System.currentTimeMillis() - location.time) else 0L
        val doisMinutos = 2 * 60 * 1000L
        val desatualizado = location != null && timeDiff > doisMinutos

        // Branch order matters. Permission is tested before GPS, so with both missing the status
        // is PERMISSAO_NEGADA. The location == null branch is reached only with GPS on, so it
        // yields BUSCANDO. A stale fix keeps its coordinates, but accuracy is forced to 100f and
        // mockado is left unset.
        return when {
            //Permissao negada ou GPS desativado
            !permissaoFine || !gpsEnabled -> LocationResult(
                status = when {
                    !permissaoFine -> StatusLocationEnum.PERMISSAO_NEGADA
                    else -> StatusLocationEnum.DESATIVADO
                })

            //Possui permissao e GPS mas sem dados ainda
            location == null -> LocationResult(
                status = if (gpsEnabled) StatusLocationEnum.BUSCANDO else StatusLocationEnum.DESATIVADO
            )

            //Localização desatualizada: precisão fixa e mockado não verificado
            desatualizado -> LocationResult(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = 100f,
                status = StatusLocationEnum.ATIVADO,
            )

            //Ativado
            else -> LocationResult(
                latitude = location.latitude,
                longitude = location.longitude,
                accuracy = location.accuracy,
                status = StatusLocationEnum.ATIVADO,
                mockado = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On API 31 and above, isMock is used; older versions fall back to the
                    // deprecated isFromMockProvider.
                    location.isMock
                } else {
                    @Suppress("DEPRECATION")
                    location.isFromMockProvider
                }
            )
        }
    }

    fun saveLocation(sharedPreferences: SharedPreferences, location: LocationResult) {
        // The current keys are always overwritten, even with null coordinates and a non-ATIVADO
        // status. The last keys are untouched in that case.
        saveActualLocation(sharedPreferences, location)
        if(location.status != StatusLocationEnum.ATIVADO) return
        saveLastLocation(sharedPreferences, location)
    }

    private fun saveLastLocation(
        sharedPreferences: SharedPreferences,
        location: LocationResult
    ) {
        // commit = true writes synchronously, so the values are on disk when the call returns.
        sharedPreferences.edit(commit = true) {
            // Null latitude or longitude is stored as a null string, which reads back as null.
            putString("latitude_last", location.latitude?.toString())
            putString("longitude_last", location.longitude?.toString())
            putString("status_geo_last", location.status.name)
            putString("accuracy_last", location.accuracy?.toString())
            // A null mockado is persisted as false.
            putBoolean("mockado_last", location.mockado ?: false)
        }
    }

    fun saveActualLocation(
        sharedPreferences: SharedPreferences,
        location: LocationResult
    ) {
        sharedPreferences.edit(commit = true) {
            putString("latitude_current", location.latitude?.toString())
            putString("longitude_current", location.longitude?.toString())
            putString("status_geo_current", location.status.name)
            putString("accuracy_current", location.accuracy?.toString())
            putBoolean("mockado_current", location.mockado ?: false)
        }
    }

    fun getLastLocation(sharedPreferences: SharedPreferences): LocationResult? {
        val latitude = sharedPreferences.getString("latitude_last", null)
            ?.toDoubleOrNull()
        val longitude = sharedPreferences.getString("longitude_last", null)
            ?.toDoubleOrNull()
        // With nothing saved, status defaults to "BUSCANDO". valueOf throws if a stored name
        // matches no enum constant.
        val status = sharedPreferences.getString("status_geo_last", "BUSCANDO")
        // A missing accuracy defaults to "0", giving 0.0f.
        val accuracy = sharedPreferences.getString("accuracy_last", "0")?.toFloatOrNull()
        if (status != null) {
            return LocationResult(
                latitude = latitude,
                longitude = longitude,
                status = StatusLocationEnum.valueOf(status),
                accuracy = accuracy,
                mockado = sharedPreferences.getBoolean("mockado_last", false)
            )
        } else { return null }
    }

    /**
     * Mirrors getLastLocation, but reads the "_current" keys written on every save.
     */
    fun getCurrentLocation(sharedPreferences: SharedPreferences): LocationResult? {
        val latitude = sharedPreferences.getString("latitude_current", null)
            ?.toDoubleOrNull()
        val longitude = sharedPreferences.getString("longitude_current", null)
            ?.toDoubleOrNull()
        val status = sharedPreferences.getString("status_geo_current", "BUSCANDO")
        val accuracy = sharedPreferences.getString("accuracy_current", "0")?.toFloatOrNull()
        if (status != null) {
            return LocationResult(
                latitude = latitude,
                longitude = longitude,
                status = StatusLocationEnum.valueOf(status),
                accuracy = accuracy,
                mockado = sharedPreferences.getBoolean("mockado_current", false)
            )
        } else { return null }
    }

    //Remove as localizações atual e última salvas.
    fun deleteLocation(sharedPreferences: SharedPreferences) {
        // Clears the two key sets in two separate synchronous commits, the current keys first.
        sharedPreferences.edit(commit = true) {
            remove("latitude_current")
            remove("longitude_current")
            remove("status_geo_current")
            remove("accuracy_current")
            remove("mockado_current")
        }
        sharedPreferences.edit(commit = true) {
            remove("latitude_last")
            remove("longitude_last")
            remove("status_geo_last")
            remove("accuracy_last")
            remove("mockado_last")
        }
    }
}
