package app.auth

import ai.interior.design.home.renovation.app.BaseApplication
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import notifycompat.NotificationBuilder
import notifycompat.NotificationChannelHelper
import notifycompat.NotificationManagerWrapper

/**
 * The wrapper is created on the first getNotificationManager call and reused; contexts passed to
 * later calls are ignored.
 */
class NotificationHelper {
    lateinit var notificationManagerCompat: NotificationManagerWrapper

    fun createNotification(
        context: BaseApplication,
        channelId: String,
        channelName: String,
        pendingIntent: PendingIntent,
        title: String,
        shortText: String
    ): NotificationBuilder {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 26) {
            com.facebook.ads.internal.dynamicloading.n02z.m044()
            val channel: NotificationChannel =
                com.facebook.ads.internal.dynamicloading.n02z.m011(channelId, channelName)
            val manager = getNotificationManager(context)
            if (sdkInt >= 26) {
                NotificationChannelHelper.createNotificationChannel(manager.notificationManager, channel)
            }
        }

        val builder = NotificationBuilder(context, channelId)

        val iconResId = app.resources2.R.drawable.img_noti_logo_white
        val notification: Notification = builder.notification

        return builder.apply {
            notification.icon = iconResId
            // 2 and 1 are the platform's maximum priority and public lock-screen visibility.
            priority = 2
            visibility = 1
            contentIntent = pendingIntent
            // Title and text are passed through limitLength before being set.
            contentTitle = NotificationBuilder.limitLength(title)
            contentText = NotificationBuilder.limitLength(shortText)
            setAutoCancel(true)
            // Channels carry the vibration pattern from API 26 on
            if (sdkInt < 26) {
                // Pattern in milliseconds: no delay, vibrate 1000, pause 500, vibrate 1000.
                notification.vibrate = longArrayOf(0L, 1000L, 500L, 1000L)
            }
        }
    }

    fun getNotificationManager(context: Context): NotificationManagerWrapper {
        if (!::notificationManagerCompat.isInitialized) {
            notificationManagerCompat = NotificationManagerWrapper(context)
        }
        return notificationManagerCompat
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first accesses share a single helper.
         */
        val lazyManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NotificationHelper() }
    }
}
