package app.auth

import ai.interior.design.home.renovation.app.constants.PushType
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import app.lists.LazyListProvider
import app.resources2.ApplicationHolder
import app.task.TaskRunner
import app.ui3.AppUtils
import app.upload.HistoryCacheManager
import app.work.CoroutineStateMachine
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A suspend block whose body is chosen by caseIndex: 11 shows the notification of a push message.
 * The kinds nothing builds are in SuspendTaskUnbuilt.kt.
 */
class SuspendTask(
    val payload: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            11 -> {
                val push = payload as RemoteMessage
                for (holder in LazyListProvider.getItems()) {
                    val app = (holder as ApplicationHolder).application
                    val map = push.data
                    // "push_type" takes precedence, and "type" is read only when it is absent.
                    val type = map["push_type"] ?: map["type"]

                    if (type == PushType.PUSH_NEW.pushName) {
                        val title = map["title"]
                        val des = map["des"]
                        val toolType = map["toolType"]
                        val roomId = map["room_id"]
                        val styleId = map["style_id"]
                        val previewUrl = map["preview_url"]
                        val value = NotificationHelper.instance

                        // Title, des and toolType must be non-empty and notification permission
                        // must be granted. roomId and styleId may still be null.
                        if (AppUtils.hasNotificationPermission(app) &&
                            !title.isNullOrEmpty() &&
                            !des.isNullOrEmpty() &&
                            !toolType.isNullOrEmpty()
                        ) {
                            val intent = Intent(app, SplashActivity::class.java)
                                .putExtra("notification_from", 0)
                                .putExtra("toolType", toolType)
                                .putExtra("room_id", roomId)
                                .putExtra("style_id", styleId)
                            val pendingIntent = PendingIntent.getActivity(
                                app,
                                200,
                                intent,
                                if (Build.VERSION.SDK_INT >= 31) 67108864.toInt() or 134217728 else 268435456
                            )!!
                            val builder = value.createNotification(
                                app,
                                "notification_channel_id_push_new",
                                "New push notification",
                                pendingIntent,
                                title,
                                des
                            )
                            // With a preview URL, the notification is posted by
                            // NotificationImageTarget once the image request completes, not here.
                            if (previewUrl != null) {
                                Glide.with(app).asBitmap().load(previewUrl)
                                    .into(NotificationImageTarget(builder, value, app))
                            } else {
                                // A fixed id is used, so each new notification of this kind
                                // replaces the previous one.
                                value.getNotificationManager(app).notify(100, builder.build())
                            }
                        }
                    } else if (
                        type == PushType.PUSH_REMODEL_PRESET.pushName ||
                        type == PushType.PUSH_REMODEL_FLOOR.pushName ||
                        type == PushType.PUSH_REMODEL_WALL.pushName ||
                        type == PushType.PUSH_REMODEL_PRESET_OUTDOOR.pushName ||
                        type == PushType.PUSH_REPLACE.pushName ||
                        type == PushType.PUSH_CLEANUP.pushName ||
                        type == PushType.PUSH_IMG_REFER_INDOOR.pushName ||
                        type == PushType.PUSH_IMG_REFER_OUTDOOR.pushName
                    ) {
                        // Remodel pushes need both art_url and art_request_id. Without either, or
                        // without permission, nothing is shown.
                        val imageUrl = if (map.isNotEmpty()) map["art_url"] else null
                        val requestId = if (map.isNotEmpty()) map["art_request_id"] else null
                        val value2 = NotificationHelper.instance

                        if (AppUtils.hasNotificationPermission(app) &&
                            !imageUrl.isNullOrEmpty() &&
                            !requestId.isNullOrEmpty()
                        ) {
                            // The download runs in HistoryCacheManager.scope, so it does not
                            // depend on any activity being alive.
                            val callback = TaskRunner(app, requestId, value2, 1)
                            HistoryCacheManager.scope.launch(
                                block = CoroutineStateMachine(requestId, imageUrl, callback, 9)
                                        as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }

                    val data2 = push.data
                    if (!data2.isEmpty()) {
                        push.data
                    }

                    // Builds the message's notification from its bundle
                    push.notification
                }
                return Unit
            }
            else -> throw IllegalArgumentException("SuspendTask case $caseIndex")
        }
    }
}
