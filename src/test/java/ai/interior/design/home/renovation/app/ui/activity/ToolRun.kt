package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.MundoBean
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.DialogHelper
import app.database.migrations.Migrations
import app.ui.holder.MultiTypeAdapter
import app.resources2.ViewIds
import app.ui3.AppUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** What the tool tests do as a user would: the home card, the gallery pick and crop, the generation. */
internal object ToolRun {

    fun started(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** The first row of the first list under [view], tapped. */
    fun tapFirstRow(view: View) {
        waitFor("a row to tap") { lists(view).any { it.findViewHolderForAdapterPosition(0) != null } }
        lists(view).first { it.findViewHolderForAdapterPosition(0) != null }.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(300)
    }

    private fun lists(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The main screen as it starts; the home tool card of [toolType] tapped: the screen it opens. */
    fun homeCard(toolType: Int): Intent {
        // Frames come only as the clock moves on, so a screen that animates for good (the progress
        // screen's scan) leaves the main looper idle in between.
        ShadowChoreographer.setPaused(true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(500)
        while (started(main) != null) { /* the paywall the main screen opens for a non-VIP user */ }
        val cards = { lists(main.window.decorView).firstOrNull { list -> (list.adapter as? MultiTypeAdapter)?.currentList.orEmpty().any { it is MundoBean } } }
        waitFor("the home tool cards") { cards() != null }
        waitFor("the rooms and styles the home page fetches") { runBlocking { Migrations.database.roomAndStyleNewCacheDao().getCacheBean() } != null }
        val list = cards()!!
        val position = (list.adapter as MultiTypeAdapter).currentList.indexOfFirst { (it as MundoBean).toolType == toolType }
        list.scrollToPosition(position)
        idle(300)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle(300)
        return started(main)!!
    }

    /** A room photo (640x800) picked from the gallery through [screen]'s photo sheet, then cropped. */
    fun pickFromGallery(screen: Activity, addPhoto: View) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*AppUtils.mediaPermissions)
        val photo = File(app.cacheDir, "room.jpg")
        photo.outputStream().use { Bitmap.createBitmap(640, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        addPhoto.performClick()
        waitFor("the photo sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet's tiles: camera, then gallery.
        val tiles = lists(sheet.window!!.decorView).first { (it.adapter?.itemCount ?: 0) >= 2 }
        waitFor("the gallery tile") { tiles.findViewHolderForAdapterPosition(1) != null }
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle(300)
        val gallery = shadowOf(screen).nextStartedActivityForResult
        assertEquals(gallery.intent.action, started(screen)!!.action)
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        var crop: Intent? = null
        waitFor("the crop screen") { crop = started(screen); crop != null }
        assertEquals(CropActivity::class.java.name, crop!!.component!!.className)
        val cropping = Robolectric.buildActivity(CropActivity::class.java, crop).setup().get()
        idle(1_000)
        cropping.findViewById<View>(ViewIds.btnComplete)!!.performClick()
        idle(300)
        shadowOf(screen).receiveResult(crop, shadowOf(cropping).resultCode, shadowOf(cropping).resultIntent)
        idle(300)
    }

    /** The generation screen [generate] names, run to its end: the history record it keeps. */
    fun generate(generate: Intent): HistoryItem {
        assertEquals(GenerateActivity::class.java.name, generate.component!!.className)
        val progress = Robolectric.buildActivity(GenerateActivity::class.java, generate).setup().get()
        progress.onWindowFocusChanged(true)
        var kept: HistoryItem? = null
        waitFor("the history record") {
            kept = runBlocking { Migrations.database.historyItemDao().getHistoryItemList() }.firstOrNull()
            kept != null
        }
        waitFor("the progress screen to close") { progress.isFinishing }
        return kept!!
    }

    /** The history's stored result opened as the history list opens it. */
    fun openResult(item: HistoryItem): Intent {
        val app = RuntimeEnvironment.getApplication()
        DialogHelper.openHistoryResult(app, item)
        return shadowOf(app).nextStartedActivity
    }
}
