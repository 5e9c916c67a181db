/*
 * Tests interior and exterior redesign on HouseDesignActivity, and declares the top-level helpers
 * the tool tests in this package share. The helpers drive a paused main looper: idle advances it
 * in 100 ms steps, and waitFor polls a condition between idles. started drains started intents
 * until it finds one of a given class, and pickPhoto answers the pick request with a new JPEG.
 * generateAndOpenResult runs GenerateActivity until it finishes, waits for a new status-1 record
 * in the main screen's history list and taps it to get the result screen's intent. The tests walk
 * the photo, room, style and colour steps with next, then check the server task, the result
 * screen's panels, history de-duplication and the photo and paywall refusals.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.model.OperationType
import ai.interior.design.home.renovation.app.ui.customview.StyleTypeLayout
import adapter.StyleAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DesignOptionsBinding
import app.database.migrations.Migrations
import app.history2.HistoryDesignFragment
import app.history2.StyleSelectDialog
import app.ui.adapter.OperationAdapter
import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.DesignCategory
import app.upload.HistoryCacheManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.io.File
import java.time.Duration

/** Interior, exterior and garden redesign, from the tool's screen to its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class RoomDesignTest {

    /** The card's screen (interior unless named), with rooms, styles and hues fetched as the splash fetches them. */
    private fun designScreen(main: Activity, category: DesignCategory = DesignCategory.INTERIOR): HouseDesignActivity {
        // The refresh is started and its cache row awaited before the screen is built, so the room
        // and style lists have data to show.
        HistoryCacheManager.startRefresh()
        waitFor("rooms and styles") { runBlocking { Migrations.database.roomAndStyleNewCacheDao().getCacheBean() } != null }
        HouseDesignActivity.start(main, category)
        // The screen is built from the intent that start fired, with the category as start put it.
        return Robolectric.buildActivity(HouseDesignActivity::class.java, started(main, HouseDesignActivity::class.java)).setup().get()
    }

    /** The next/generate button, pressed once its 500 ms tap guard has passed. */
    private fun next(b: DesignOptionsBinding) {
        b.btnGenerate.performClick()
        // Six 100 ms steps pass the tap guard, so back-to-back next calls each count as a tap.
        idle(600)
    }

    /** Photo, first room, first style, colour step, generate. */
    private fun designAll(design: HouseDesignActivity, b: DesignOptionsBinding) {
        pickPhoto(design)
        waitFor("the photo") { b.layoutAddPhoto.isPhotoShown() }
        // The four presses move photo to rooms, rooms to styles and styles to colour, and the last
        // one generates with whatever the colour step holds.
        next(b)
        tapRow(b.roomLayout.contentBinding.recyclerView, 0)
        next(b)
        // The grid is checked while the style step is showing, before its first tile is picked.
        assertTilesFillTheGrid(b.styleLayout.binding.list)
        tapRow(b.styleLayout.binding.list, 0)
        next(b)
        next(b)
    }

    /** Each style tile fills its cell of the 3-column grid, with a square picture over its name. */
    private fun assertTilesFillTheGrid(list: RecyclerView) {
        waitFor("the style tiles") { list.childCount > 0 }
        for (i in 0 until list.childCount) {
            val tile = (list.getChildViewHolder(list.getChildAt(i)) as StyleAdapter.StyleHolder).binding
            // A tile wider than a quarter of the list rules out a layout of four or more columns;
            // on this 360dp xhdpi screen a full-width list is 720 px, so a tile must be over 180
            // px.
            assertTrue("tile $i fills its cell", tile.image.width > list.width / 4)
            assertEquals("tile $i is square", tile.image.width, tile.image.height)
        }
    }

    @Test
    fun interiorFromPhotoToTheResultKeptInHistory() {
        val server = StandInServer.ensureRunning()
        val main = mainScreen()
        val design = designScreen(main)
        val b = design.binding as DesignOptionsBinding
        designAll(design, b)

        val result = generateAndOpenResult(main, started(design, GenerateActivity::class.java), HouseResultActivity::class.java)
        val task = server.tasks[result.getStringExtra("requestId")]!!
        assertEquals(CreateType.REMODEL_INTERIOR.value.toString(), task["type"])
        // Style and room are compared with what the screen itself reports as selected, not with
        // fixed ids.
        assertEquals(design.getSelectedStyle()!!.styleId, task["styleId"])
        assertEquals(b.roomLayout.selectedRoom!!.roomId, task["roomId"])
        val screen = Robolectric.buildActivity(HouseResultActivity::class.java, result).setup().get()
        waitFor("the result image") { screen.imageFile?.exists() == true }
        // The operation tiles are listed; regenerate opens the mode panel.
        val ops = screen.getOperationRecycler()
        // Regenerate is found by its OperationType value; a missing row times out in tapRow at
        // position -1.
        tapRow(ops, (ops.adapter as OperationAdapter).currentList.indexOfFirst { (it as OperationBean).type == OperationType.REGENERATE.value })
        assertEquals(View.VISIBLE, screen.modeContainer.visibility)
    }

    @Test
    fun exteriorResultsStyleSheetListsTheExteriorStyles() {
        StandInServer.ensureRunning()
        val main = mainScreen()
        val design = designScreen(main, DesignCategory.EXTERIOR)
        val b = design.binding as DesignOptionsBinding
        designAll(design, b)
        val result = generateAndOpenResult(main, started(design, GenerateActivity::class.java), HouseResultActivity::class.java)
        val screen = Robolectric.buildActivity(HouseResultActivity::class.java, result).setup().get()
        idle(600)
        screen.myBinding.styleModule.performClick()
        idle(300)
        // The sheet is found by its fragment tag; the cast fails if another fragment holds that
        // tag.
        val sheet = screen.supportFragmentManager.findFragmentByTag("design_style_select_dialog_fragment") as StyleSelectDialog
        val list = (sheet.binding.third as StyleTypeLayout).binding.list
        // Height above zero means the list has been laid out, so the tile widths measured next are
        // real.
        waitFor("the style rows") { list.height > 0 && list.childCount > 0 }
        assertTilesFillTheGrid(list)
        val ids = { l: RecyclerView -> (l.adapter as StyleAdapter).currentList.map { it.styleId } }
        // The sheet must list the same style ids, in the same order, as the design screen's style
        // step.
        assertEquals(ids(b.styleLayout.binding.list), ids(list))
    }

    @Test
    fun aResultThatArrivesWhileTheUserIsAwayIsKeptOnce() {
        StandInServer.ensureRunning()
        val main = mainScreen()
        val design = designScreen(main)
        designAll(design, design.binding as DesignOptionsBinding)
        // The controller is kept, not just the activity, so the test can pause and resume the
        // screen.
        val progress = Robolectric.buildActivity(GenerateActivity::class.java, started(design, GenerateActivity::class.java)).setup()
        // Focus is gained, then the screen is paused and loses focus, as when the user leaves
        // while the task runs.
        progress.get().onWindowFocusChanged(true)
        progress.pause()
        progress.get().onWindowFocusChanged(false)
        waitFor("the result while away") { !progress.get().resultImagePath.isNullOrEmpty() }
        val requestId = progress.get().resultImagePath
        // The screen is resumed and regains focus, and the test waits for it to finish on its own.
        progress.resume()
        progress.get().onWindowFocusChanged(true)
        waitFor("the progress screen to finish") { progress.get().isFinishing }
        // The 1.5 s idle lets late history writes land before the records are counted.
        idle(1_500)
        val kept = runBlocking { Migrations.database.historyItemDao().getHistoryItemList() }.count { it.requestId == requestId }
        // Exactly one record: the result that arrived while away is neither lost nor stored twice
        // after the return.
        assertEquals(1, kept)
    }

    @Test
    fun withoutAPhotoTheScreenAsksForOne() {
        StandInServer.ensureRunning()
        val main = mainScreen()
        val design = designScreen(main)
        (design.binding as DesignOptionsBinding).btnGenerate.performClick()
        idle(200)
        assertEquals(design.getString(R.string.design_toast_room_photo_required), ShadowToast.getTextOfLatestToast())
        // The toast alone does not prove the refusal; a null next screen shows that no generate
        // screen opened.
        assertNull(shadowOf(design).nextStartedActivity)
    }

    @Test
    fun pastTheFreeCountANonVipUserGetsThePaywall() {
        StandInServer.ensureRunning()
        val main = mainScreen()
        val design = designScreen(main)
        val b = design.binding as DesignOptionsBinding
        pickPhoto(design)
        waitFor("the photo") { b.layoutAddPhoto.isPhotoShown() }
        // These are the same steps as designAll up to the colour step, without the grid check, so
        // the stored count can be set just before the final press.
        next(b)
        tapRow(b.roomLayout.contentBinding.recyclerView, 0)
        next(b)
        tapRow(b.styleLayout.binding.list, 0)
        next(b)
        // The server's daily count, as the start stores it, has reached the free count (3).
        MMKV.defaultMMKV().encode("pref_generate_record_count", 3)
        next(b)
        val open = started(design, BillingActivity::class.java)
        assertEquals("Generate", open.getStringExtra("SUBSCRIBE_ROUTE"))
    }
}

/**
 * The paused main looper is advanced by ms in 100 ms steps, with 20 ms of real sleep between steps
 * so other threads can post their results. ms rounds up to whole steps: idle(250) runs 3 steps,
 * and zero or less runs none.
 */
internal fun idle(ms: Long) {
    var left = ms
    while (left > 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
        left -= 100
    }
}

/**
 * The condition is checked up to 300 times with idle(100) between, which is up to 30 s of looper
 * time and about 6 s of sleep. The final check after the loop makes a failure name what was
 * awaited.
 */
internal fun waitFor(what: String, condition: () -> Boolean) {
    repeat(300) {
        if (condition()) return
        idle(100)
    }
    assertTrue("timed out waiting for $what", condition())
}

/** The next screen the activity opened that is of the given class (others it opened are passed over). */
internal fun started(activity: Activity, type: Class<out Activity>): Intent {
    // Each pass takes off one intent, from the activity's queue first and then the application's,
    // and drops intents of other classes. When both queues are empty, assertNotNull fails instead
    // of looping forever.
    while (true) {
        val next = shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull("${type.simpleName} opened", next)
        if (next.component?.className == type.name) return next
    }
}

/**
 * Builds MainActivity, runs it for 500 ms and drops every screen it started from its own queue, so
 * tests begin with that queue empty.
 */
internal fun mainScreen(): MainActivity {
    // Frames run only as the clock moves (the progress screen's scan animation restarts endlessly).
    ShadowChoreographer.setPaused(true)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle(500)
    while (shadowOf(main).nextStartedActivity != null) Unit
    return main
}

/** The gallery's answer to the screen's pick request (request code 102) with a room photo. */
internal fun pickPhoto(screen: BaseSelectPhotoActivity<*>) {
    // nanoTime keeps each picked file's name distinct within the process; the photo is a 640x480
    // JPEG at quality 90.
    val file = File(RuntimeEnvironment.getApplication().cacheDir, "room-${System.nanoTime()}.jpg")
    file.outputStream().use { Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
    // The result is delivered straight to the screen as a RESULT_OK intent carrying the file Uri;
    // no gallery is launched.
    screen.onActivityResult(102, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
}

/**
 * Waits until the row at position is bound, clicks its item view and then idles 300 ms. A position
 * the list never binds, such as -1, fails by timing out in waitFor.
 */
internal fun tapRow(list: RecyclerView, position: Int) {
    waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle(300)
}

/**
 * A depth-first search: each fragment is taken in order, returned if it has the type, else its
 * child fragments are searched; the first match wins, and null means none was found.
 */
private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? = fm.fragments.firstNotNullOfOrNull {
    if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type)
}

/**
 * Runs the progress screen until the task is created and kept in history, then lets the main
 * screen's history list fetch the result and taps the record: the intent of its result screen.
 */
internal fun generateAndOpenResult(main: MainActivity, generate: Intent, result: Class<out Activity>): Intent {
    // This is a lambda so each call looks again, since the history fragment may not exist yet when
    // the function starts.
    val history = { find(main.supportFragmentManager, HistoryDesignFragment::class.java) }
    // Records of earlier tests in this process may be listed already.
    val earlier = runBlocking { Migrations.database.historyItemDao().getHistoryItemList() }.map { it.requestId }
    val progress = Robolectric.buildActivity(GenerateActivity::class.java, generate).setup().get()
    // Window focus is given by hand before waiting, as the away test also does for this screen.
    progress.onWindowFocusChanged(true)
    waitFor("the progress screen to finish") { progress.isFinishing }
    // The top history row must have status 1 and a requestId not listed before, so an older record
    // cannot satisfy the wait.
    waitFor("the finished record in history") { history()?.items?.firstOrNull()?.let { it.status == 1 && it.requestId !in earlier } == true }
    idle(500) // the row is bound again with the finished record
    tapRow(history()!!.binding.list, 0)
    // Tapping the first row opens the result screen; started skips any other screens the main
    // screen opened.
    return started(main, result)
}
