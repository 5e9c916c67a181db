package ai.interior.design.home.renovation.app

import android.os.Looper
import app.database.migrations.Migrations
import app.interop.DesignerChatSender
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import server.StandInServer
import java.time.Duration

/**
 * The app's Application starting as in a phone's process (providers, then BaseApplication.onCreate)
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartTest {

    @Test
    fun applicationStartsAndRegistersTheDevice() {
        val server = StandInServer.ensureRunning()
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, BaseApplication.instance)

        // The database is open on the app's migrations and answers.
        assertNotNull(runBlocking { Migrations.database.explorationCacheDao() })
        // The first start is counted once.
        assertTrue(MMKV.defaultMMKV().getBoolean("has_all_install_recorded", false))

        // The user check runs on the process lifecycle's scope: an unknown device is registered.
        val uid = DesignerChatSender.uid()
        val deadline = System.currentTimeMillis() + 10_000
        while (!server.devices.containsKey(uid) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertTrue("device $uid registered with the stand-in server", server.devices.containsKey(uid))
    }
}
