/*
 * Tests the Home and Explore view models. Each one loads from the server, publishes the result as
 * a value, and leaves a JSON row in its Room cache table reached through Migrations.database. The
 * looper is paused, so after every runBlocking load the main looper is idled before the published
 * value is read. A second HomeCacheViewModel then loads again and must produce the same tool types
 * in the same order.
 */
package app.chat

import ai.interior.design.home.renovation.app.ProcessStartApplication
import android.os.Looper
import app.database.migrations.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import server.StandInServer

/**
 * The data of the Home and Explore tabs: fetched from the stand-in server, shown, and kept in the
 * app's cache tables for the next start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TabDataTest {

    @Before
    fun server() {
        // Runs before every test, so each one finds the server up.
        StandInServer.ensureRunning()
    }

    @Test
    fun homeToolsComeFromTheServerAndAreCached() {
        val vm = HomeCacheViewModel()
        runBlocking { vm.loadHomeData() }
        // In PAUSED mode, work posted to the main thread does not run until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val tools = vm.homeCache.value?.tools
        assertNotNull(tools)
        // The expected count of 12 tools and the presence of tool type 26 are tied to the server's
        // home data and must change with it.
        assertEquals(12, tools!!.size)
        assertTrue(tools.any { it.toolType == 26 })
        val cached = runBlocking { Migrations.database.homeCacheDao().getCacheBean() }
        assertNotNull("home tools cached", cached?.json)

        // The next start shows the cached tools first, the same ones.
        val again = HomeCacheViewModel()
        runBlocking { again.loadHomeData() }
        shadowOf(Looper.getMainLooper()).idle()
        // The whole toolType list is compared, so the second load must keep the first load's order
        // as well as its contents.
        assertEquals(tools.map { it.toolType }, again.homeCache.value?.tools?.map { it.toolType })
    }

    @Test
    fun exploreReferencesComeFromTheServerAndAreCached() {
        val vm = ExplorationCacheViewModel()
        runBlocking { vm.tryFetchCacheData() }
        shadowOf(Looper.getMainLooper()).idle()

        val rooms = vm.cacheData.value
        assertNotNull(rooms)
        // Six rooms are expected, and each must have at least one reference.
        assertEquals(6, rooms!!.size)
        assertTrue(rooms.all { it.references.isNotEmpty() })
        val cached = runBlocking { Migrations.database.explorationCacheDao().getCacheBean() }
        assertNotNull("references cached", cached?.json)
    }
}
