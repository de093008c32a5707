/*
 * Owns the notification through the system NotificationManager. createNotificationChannel
 * registers the channel, and buildNotification turns a LocationResult into a Notification with its
 * status title and formatted coordinates. updateNotification and cancelNotification post or remove
 * it under NOTIFICATION_ID. On Android 8 and later the channel has to be created before a
 * notification is posted, or the system does not show it.
 */
package br.com.welvanix.branovia.sp.domain.location

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import br.com.welvanix.branovia.sp.R

/**
 * The ongoing notification of LocationService: its channel, and the text showing the location
 * status and coordinates. Id 1 is the id LocationService passes to startForeground.
 */
class LocationNotificationManager(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun createNotificationChannel() {
        // Channels exist only from API 26; below that, the builder's PRIORITY_LOW sets the level
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            manager.createNotificationChannel(channel)
        }
    }

    fun buildNotification(locationResult: LocationResult): Notification {
        // A tap brings the app back to the front.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // getLaunchIntentForPackage returns null when the package has no launch activity; then no
        // content intent is set and a tap does nothing.
        val pendingIntent = launch?.let {
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.location_icon)
            .setContentTitle(locationResult.status.title)
            .setContentText(locationResult.formattedCoordenadas())
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setContentIntent(pendingIntent)
            .build()
    }

    fun updateNotification(locationResult: LocationResult) {
        // Posting again under the same id replaces the notification already shown, and
        // setOnlyAlertOnce keeps each update from alerting again.
        manager.notify(NOTIFICATION_ID, buildNotification(locationResult))
    }

    fun cancelNotification() {
        manager.cancel(NOTIFICATION_ID)
    }

    companion object {
        const val NOTIFICATION_ID = 1
        private const val CHANNEL_ID = "location_channel"
        private const val CHANNEL_NAME = "Localização"
    }
}
