/*
 * Feeds the app's messaging service a hand-built push intent under Robolectric with the main
 * looper paused, steps that looper until the notification appears, then checks the notification's
 * title and the intent its tap would send.
 */
package com.evroria.air.firebase.fcm

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.Manifest
import app.lists.LazyListProvider
import app.resources2.ApplicationHolder
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PushNotificationTest {

    /**
     * A "new" push (title, text, the tool to open) delivered to the app's messaging service is
     * shown as a notification whose tap starts the app at the splash with that tool.
     */
    @Test
    fun newPushShowsANotificationThatOpensTheNamedTool() {
        StandInServer.ensureRunning()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The push listener registry is process-wide: keep only this test's application in it.
        LazyListProvider.getItems().removeAll { (it as ApplicationHolder).application !== app }
        // The action is the one Firebase messaging delivers messages under, and the extras carry
        // the push's fields; toolType and room_id are expected back on the tap intent.
        val push = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("push_type", "new")
            .putExtra("title", "New styles")
            .putExtra("des", "Try the new garden styles")
            .putExtra("toolType", "34")
            .putExtra("room_id", "7")
        Robolectric.buildService(AirFirebaseMessagingService::class.java, push).create().startCommand(0, 1)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Each round below moves the paused looper on 100 ms and sleeps 20 ms of real time, so
        // work on other threads can finish; the wait stops once id 100 is posted or after about 10
        // s.
        val deadline = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).getNotification(100) == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        val shown = shadowOf(manager).getNotification(100)
        assertNotNull("notification posted", shown)
        assertEquals("New styles", shadowOf(shown).contentTitle.toString())
        // The shadow gives back the intent the tap's PendingIntent was built from, so its target
        // and extras can be checked without sending it.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("34", tap.getStringExtra("toolType"))
        assertEquals("7", tap.getStringExtra("room_id"))
    }
}
