package app.task3

import android.content.Context
import callbacks.ListenerEvent
import com.applovin.impl.h2_2
import com.applovin.impl.z4_2
import com.facebook.internal.n_2
import events.RenderedFrameEvent
import video.VideoEventDispatcher

// Kinds of app.task3.DispatchTask that the program never builds: library runnables merged in with
// the chat-history one (Facebook's ad-show session tracking, two AppLovin internals, media3's
// rendered-first-frame event). They stay out of the build (README).
//
// Members of the moved kinds, as they stood in the hub:
/*
    constructor(
        context: Context,
        intentAction: String,
        timeMs: Long
    ) : this(intentAction, context, timeMs, 0)

*/
internal fun DispatchTask.runUnbuilt() {
        when (kind) {
            0 -> {
                val time = timestamp
                val action: String = payload as String
                val appContext: Context = context as Context
                val session = AdShowTracker.session
                val sessionStart: Long? = session?.startTime

                if (AdShowTracker.session == null) {
                    // 首次进入，创建新 session
                    AdShowTracker.session = TrackingSession(time, null)
                    StateMachineOwner.start(appContext, action, AdShowTracker.adKey)
                } else if (sessionStart != null) {
                    val diff = time - sessionStart
                    val loop = n_2.m022(
                        com.facebook.k_2.m022()
                    )?.m022 ?: 60
                    if (diff > loop * 1000) {
                        // 超过循环间隔，发射旧 session 并重置
                        StateMachineOwner.stop(action, AdShowTracker.session, AdShowTracker.adKey)
                        StateMachineOwner.start(appContext, action, AdShowTracker.adKey)
                        AdShowTracker.session = TrackingSession(time, null)
                    } else if (diff > 1000) {
                        // 间隔超过一秒，计数加一
                        AdShowTracker.session?.let { it.count = it.count + 1 }
                    }
                }

                // 更新最后事件时间
                AdShowTracker.session?.startTime = time
                // 持久化到本地
                AdShowTracker.session?.flush()
            }
            1 -> {
                h2_2.m044(payload as h2_2, context as Context, timestamp)
            }
            2 -> {
                z4_2.m011(payload as z4_2, context as Thread, timestamp)
            }
            3 -> {
                val dispatcher = payload as VideoEventDispatcher
                val output = context
                val renderTimeMs = timestamp
                val player = dispatcher.listener.player
                val collector = player.analyticsCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 26, RenderedFrameEvent(eventTime, output, renderTimeMs))
                if (player.videoOutput === output) {
                    player.listeners.sendEvent(26, ListenerEvent(17))
                }
            }
            else -> {}
        }
}
