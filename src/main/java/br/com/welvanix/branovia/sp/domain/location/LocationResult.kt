package br.com.welvanix.branovia.sp.domain.location

import android.location.Location
import br.com.welvanix.branovia.sp.data.local.db.dto.LocalAutorizado
import java.io.Serializable
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Serializable so an instance can travel as an Intent extra. All coordinates are nullable, and a
 * missing pair makes distanceTo return Float.MAX_VALUE.
 */
data class LocationResult(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val accuracy: Float? = null,
    val status: StatusLocationEnum = StatusLocationEnum.BUSCANDO,
    val mockado: Boolean? = false,
) : Serializable {
    /**
     * Calcula a distância entre esta localização e um ponto de referência.
     *
     * @param localAutorizado O ponto de referência.
     * @return A distância em metros ou Float.MAX_VALUE se um dos pontos for inválido.
     */


    fun distanceTo(localAutorizado: LocalAutorizado): Float {
        // Both points are normalized first, so integer-scaled coordinates can be compared with
        // decimal degrees.
        val lat1 = fixScale(latitude)
        val lon1 = fixScale(longitude)
        val lat2 = fixScale(localAutorizado.latitude)
        val lon2 = fixScale(localAutorizado.longitude)

        if (!isValidLatLon(lat1, lon1) || !isValidLatLon(lat2, lon2)) {
            return Float.MAX_VALUE
        }

        // results[0] precisa ser índice válido e Location.distanceBetween requer arrays mínimos
        val results = FloatArray(1)

        // The !! assertions cannot fail, because isValidLatLon returned false for any null.
        Location.distanceBetween(lat1!!, lon1!!, lat2!!, lon2!!, results)
        val dist = results[0]
        // NaN or infinite results fall back to the haversine formula on the same normalized
        // values.
        return if (dist.isNaN() || dist.isInfinite()) {
            // fallback razoável: calcula distância aproximada via haversine manual (fallback)
            haversineDistanceMeters(lat1, lon1, lat2, lon2).toFloat()
        } else dist
    }

    /**
     * Calcula a distância entre este resultado de localização e um objeto Location do Android.
     *
     * @param localAutorizado O ponto de referência como um objeto Location.
     * @return A distância em metros como Float. Retorna Float.MAX_VALUE se um dos pontos for inválido.
     */
    fun distanceTo(localAutorizado: Location): Float {
        val lat1 = fixScale(latitude)
        val lon1 = fixScale(longitude)
        val lat2 = fixScale(localAutorizado.latitude)
        val lon2 = fixScale(localAutorizado.longitude)

        if (!isValidLatLon(lat1, lon1) || !isValidLatLon(lat2, lon2)) {
            return Float.MAX_VALUE
        }

        val results = FloatArray(1)

        Location.distanceBetween(lat1!!, lon1!!, lat2!!, lon2!!, results)
        val dist = results[0]
        return if (dist.isNaN() || dist.isInfinite()) {
            haversineDistanceMeters(lat1, lon1, lat2, lon2).toFloat()
        } else dist
    }

    // ----------------------------
    // Helpers
    // ----------------------------

    private fun isValidLatLon(lat: Double?, lon: Double?): Boolean {
        if (lat == null || lon == null) return false
        if (lat.isNaN() || lon.isNaN()) return false
        if (lat.isInfinite() || lon.isInfinite()) return false
        // fixScale already caps magnitude at 180, so a latitude between 90 and 180 is rejected
        // only here.
        return lat in -90.0..90.0 && lon in -180.0..180.0
    }

    /**
     * Tenta normalizar coordenadas que foram armazenadas em formatos inteiros (ex: micrograus).
     * Ex.: -22215400 -> -22.2154
     *
     * Estratégia:
     * - Se |v| > 10000, divide por 1_000_000 (assume formato micrograus).
     * - Se depois ainda fora do range, divide por 10^k até estar dentro do range.
     *
     * Essa heurística cobre os casos de /1e6, /1e7, etc.
     */
    private fun fixScale(v: Double?): Double? {
        if (v == null) return null
        if (v.isNaN() || v.isInfinite()) return null
        var x = v

        // se o módulo indicar que está em micrograus (valor grande) tenta ajustar
        if (Math.abs(x) > 10000.0) {
            x /= 1_000_000.0
        }

        // se ainda não estiver dentro do intervalo, tenta reduzi-lo sucessivamente
        while (Math.abs(x) > 180.0) {
            // Example: -222154000 / 1e6 = -222.154, then / 10 = -22.2154. A value between 180 and
            // 10000, such as 1234.5, is only divided by 10 until it fits: 123.45.
            x /= 10.0
        }

        return x
    }

    /**
     * Haversine manual fallback (em metros)
     */
    private fun haversineDistanceMeters(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Double {
        val R = 6371000.0 // raio médio da Terra em metros
        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dLat / 2).pow(2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                Math.sin(dLon / 2).pow(2)
        // a stays within 0..1. c is the central angle in radians, and R scales it to metres.
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return R * c
    }

    fun formattedCoordenadas(): String {
        val lat = latitude
        val lon = longitude
        // Without both coordinates, only the status description is shown.
        return if (lat != null && lon != null) {
            // Uses the default locale, so the decimal separator may be a comma.
            val latStr = String.format("%.6f", lat)
            val lonStr = String.format("%.6f", lon)
            "Lat: $latStr | Lon: $lonStr"
        } else {
            "${status.description}"
        }
    }
}
