package ai.interior.design.home.renovation.app

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.SplashActivity
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ProcessLifecycleInitializer
import app.actions.AgentPointsStore
import app.database.migrations.Migrations
import app.interop.DesignerChatSender
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    private fun idle(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun started(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test
    fun theLauncherOpensTheMainScreenWhoseTabsShowTheirPages() {
        val server = StandInServer.ensureRunning()
        // A design made today, which the server's daily count (api/task/daily/count) includes.
        val uid = DesignerChatSender.uid()
        server.tasks["start-$uid"] = mutableMapOf<String, Any>("uid" to uid, "created" to System.currentTimeMillis())
        // A chat pack bought before a restart that the server had not yet counted: the start counts it.
        server.points[uid] = 10
        MMKV.defaultMMKV().encode("pending_agent_points_purchase", """[{"order_id":"GPA.5","product_id":"aid_agent_5","purchase_token":"t5"}]""")
        val app = RuntimeEnvironment.getApplication()
        // As in a new process: androidx.startup keeps what it ran for an earlier test's application
        // in this JVM, so the process lifecycle (the app's foreground flag) is attached here.
        ProcessLifecycleInitializer().create(app)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // After the progress, a first start's welcome pages go on with their arrow (the rate page
        // with its next) until the main screen is opened.
        var next: Intent? = null
        for (step in 0 until 30) {
            next = started(splash) ?: next
            if (next != null) break
            idle(600)
            listOf(R.id.ivArrow, R.id.ivNext).mapNotNull { splash.findViewById<View>(it) }.firstOrNull { it.isShown }?.performClick()
        }
        assertEquals(MainActivity::class.java.name, next?.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(500)
        // A user without a subscription gets the paywall first; Home is the page shown.
        assertEquals(BillingActivity::class.java.name, started(main)?.component?.className)
        assertTrue(main.firstFragment!!.isVisible)
        // The main screen fetches the count the free-count guards and the toolbar badge read.
        val today = server.tasks.values.count { it["uid"] == uid }
        repeat(50) { if (MMKV.defaultMMKV().decodeInt("pref_generate_record_count", -1) != today) idle(100) }
        assertEquals(today, MMKV.defaultMMKV().decodeInt("pref_generate_record_count", -1))
        val tabs = listOf(R.id.tab_tools, R.id.tab_mine, R.id.tab_assistants, R.id.tab_home)
        for (tab in tabs) {
            main.findViewById<View>(tab)!!.performClick()
            idle(600)
            val pages = listOf(main.firstFragment, main.exploreFragment, main.mineFragment, main.assistantsFragment)
            assertEquals("tab ${main.resources.getResourceEntryName(tab)}", listOf(main.currentFragment), pages.filter { it?.isVisible == true })
        }
        assertEquals(15, server.points[uid])
        assertEquals(15, AgentPointsStore.agentPoints.value?.remain)
        assertEquals(4, listOf(main.firstFragment, main.exploreFragment, main.mineFragment, main.assistantsFragment).distinct().size)
    }
}
