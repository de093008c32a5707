package br.com.welvanix.branovia.sp.domain.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager

/**
 * Listens for android.location.PROVIDERS_CHANGED and reports whether the GPS provider is on
 * after the change.
 */
class GpsProviderReceiver(private val onGpsStatusChanged: (Boolean) -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != LocationManager.PROVIDERS_CHANGED_ACTION) return
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        onGpsStatusChanged(lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
    }
}
