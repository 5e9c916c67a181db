/*
 * Runs one of two UI side effects when invoked as a no-argument function, and caseIndex decides
 * how the three untyped fields are cast. Case 1 posts a "design completed" notification that opens
 * SplashActivity with the request id. Case 7 opens a URL in an outside app, or shows a toast when
 * no app can handle it. Any other index throws IllegalArgumentException. Fields of the wrong type
 * fail with ClassCastException at the casts, and both handled cases return Unit.
 */
package app.task

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import com.safedk.android.utils.Logger
import app.auth.NotificationHelper
import app.resources2.StringIds
import app.ui3.AppUtils

class TaskRunner(
    @JvmField val element: Any?,
    @JvmField val outputGetter: Any?,
    @JvmField val attributeGetter: Any?,
    @JvmField val caseIndex: Int,
) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (caseIndex) {
            1 -> {
                // In this case element is the application, outputGetter the request id and
                // attributeGetter the notification helper.
                val context = element as BaseApplication
                val requestUUIDString = outputGetter as String
                val packageContextFactory = attributeGetter as NotificationHelper
                val detailIntent = Intent(context, SplashActivity::class.java).apply {
                    putExtra("notification_from", 1)
                    putExtra("requestId", requestUUIDString)
                }

                // The request code 201 is fixed, so from Android 12 on, FLAG_UPDATE_CURRENT reuses
                // one pending intent with the newest extras, which also needs FLAG_IMMUTABLE
                // there. Older versions cancel the previous pending intent instead.
                val pendingIntent: PendingIntent = PendingIntent.getActivity(
                    context,
                    201,
                    detailIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    else
                        PendingIntent.FLAG_CANCEL_CURRENT
                )

                val title = context.getString(StringIds.notification_design_title)
                val message = context.getString(StringIds.notification_design_des)

                val builder = packageContextFactory.createNotification(
                    context,
                    "notification_channel_id_design_completed",
                    "Design completed notification",
                    pendingIntent,
                    title,
                    message
                )
                // Notification id 101 is constant, so each new notification replaces the one
                // already shown.
                packageContextFactory.getNotificationManager(context).notify(101, builder.build())
                Unit
            }
            7 ->{
                // Here outputGetter holds the context and attributeGetter the URL, and element is
                // not read.
                val context = outputGetter as Context
                val url = attributeGetter as String
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

                // resolveActivity returns null when no installed activity handles the view intent.
                if (intent.resolveActivity(context.packageManager) != null) {
                    startActivityWithLogging(context, intent)
                } else {
                    val text = context.getString(StringIds.msg_no_app_open_link)
                    AppUtils.showShortToast(context, text)
                }
                Unit
            }
            else -> throw IllegalArgumentException("TaskRunner case $caseIndex")
        }
    }

    companion object {
        @JvmStatic
        fun startActivityWithLogging(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it also appears for a null intent
            // that is then skipped.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
