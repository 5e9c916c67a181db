package app.consent

import ads.loader.AdLoader
import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import server.StandInServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashAdStartTest {

    /**
     * A returning user's start: the launcher's splash runs the consent check, loads the splash
     * interstitial through the ad SDK stand-in and, when its countdown ends, opens the main screen.
     */
    @Test
    fun startGoesThroughConsentAndTheSplashAdToTheMainScreen() {
        StandInServer.ensureRunning()
        val app = RuntimeEnvironment.getApplication()
        MMKV.defaultMMKV().encode("pref_bool_first_open_activity", false)
        // The splash's load is process-wide: drop one an earlier test left.
        AdLoader.clearAd()
        // The process lifecycle is made once per JVM and follows the first test's application:
        // the launcher's start brings the process to the foreground, as on a phone.
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(Lifecycle.Event.ON_START)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        repeat(35) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        val events = ShadowLog.getLogsForTag("FA").map { it.msg }
        assertTrue(events.any { it.startsWith("Logging event: show_sdk_consent_init") })
        // Outside the GDPR area neither the ad SDK nor the UMP consent request counts the user as subject to it.
        assertFalse(ConsentInitHelper.isSubjectToGdpr)
        assertSame(splash, AdLoader.pendingAd!!.activity)
        assertTrue(AdLoader.pendingAd!!.adMap.values.single().isReady())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
