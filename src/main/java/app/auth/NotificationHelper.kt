/*
 * Builds notifications and hands out a cached NotificationManagerCompat through a process-wide
 * singleton. createNotification only registers the channel and returns a configured builder. The
 * caller then adds extra content, builds the notification and posts it through
 * getNotificationManager.
 */
package app.auth

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.resources2.DrawableIds

class NotificationHelper {
    lateinit var notificationManagerCompat: NotificationManagerCompat

    fun createNotification(
        context: Context,
        channelId: String,
        channelName: String,
        pendingIntent: PendingIntent,
        title: String,
        shortText: String
    ): NotificationCompat.Builder {
        val sdkInt = Build.VERSION.SDK_INT
        // From API 26 the channel must exist before posting; registering an id that already exists
        // does not add a second channel.
        if (sdkInt >= 26) {
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            val manager = getNotificationManager(context)
            manager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, channelId)

        val iconResId = DrawableIds.img_noti_logo_white

        return builder.apply {
            setSmallIcon(iconResId)
            priority = 2
            setVisibility(1)
            setContentIntent(pendingIntent)
            setContentTitle(title)
            setContentText(shortText)
            setAutoCancel(true)
            // Channels carry the vibration pattern from API 26 on
            if (sdkInt < 26) {
                // The pattern waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms.
                setVibrate(longArrayOf(0L, 1000L, 500L, 1000L))
            }
        }
    }

    fun getNotificationManager(context: Context): NotificationManagerCompat {
        // The manager comes from the first context passed in and is reused for later calls,
        // whatever context they pass.
        if (!::notificationManagerCompat.isInitialized) {
            notificationManagerCompat = NotificationManagerCompat.from(context)
        }
        return notificationManagerCompat
    }

    companion object {
        val lazyManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotificationHelper() }

        @JvmStatic
        val instance: NotificationHelper get() = lazyManager.value
    }
}
