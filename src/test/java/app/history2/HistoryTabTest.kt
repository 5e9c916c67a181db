/*
 * Drives the History tab inside MainActivity under Robolectric. historyTab seeds two designs
 * through the Room DAO, opens the tab, and waits until the design page lists both. The deletion
 * tests confirm in a dialog, then check both the adapter and the database. Chat rows are Compose
 * content without view ids, so node searches the semantics trees of every app window, and the
 * tests invoke semantics actions directly. Timing goes through the shared idle and waitFor
 * helpers, since loading and deletion finish asynchronously.
 */
package app.history2

import ai.interior.design.home.renovation.app.ui.activity.idle
import ai.interior.design.home.renovation.app.ui.activity.mainScreen
import ai.interior.design.home.renovation.app.ui.activity.started
import ai.interior.design.home.renovation.app.ui.activity.waitFor
import ai.interior.design.home.renovation.app.model.ChatMessageEntity
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import kotlinx.coroutines.flow.first
import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import app.database.migrations.Migrations
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File

/**
 * The History tab as the main screen joins it: stored designs are listed; the toolbar's
 * select button, a tapped row and the select-all bar's delete remove one from the list and the
 * database; so does a long-pressed row's own delete button. A stored chat opens from the chats
 * page and is renamed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class HistoryTabTest {

    /**
     * Writes a real 64×48 PNG into the cache directory, so the stored item's paths point to a file
     * that decodes.
     */
    private fun design(name: String, requestId: String): HistoryItem {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "$name.png")
        file.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The original and the result both point at the same file.
        return HistoryItem(originalFilePath = file.path, resultFilePath = file.path, requestId = requestId, funcType = 1, status = 1)
    }

    /** Two stored designs, the main screen on its History tab, and a getter of the tab's page. */
    private fun historyTab(): Pair<MainActivity, () -> HistoryDesignFragment?> {
        StandInServer.ensureRunning()
        runBlocking {
            // req-1 is inserted before req-2. The first test expects req-2 at row 0, so the list
            // is expected newest first.
            Migrations.database.historyItemDao().addHistoryItem(design("first", "req-1"))
            Migrations.database.historyItemDao().addHistoryItem(design("second", "req-2"))
        }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the main screen settle before its tab is clicked.
        idle(500)
        main.findViewById<View>(R.id.tab_mine)!!.performClick()
        // page is a lambda and not a value: each call looks the fragment up again. It yields null
        // while mineFragment is not added or holds no HistoryDesignFragment, which lets waitFor
        // poll it.
        val page = { main.mineFragment?.takeIf { it.isAdded }?.childFragmentManager?.fragments?.filterIsInstance<HistoryDesignFragment>()?.firstOrNull() }
        // The rows arrive asynchronously from the database, so the test polls until the adapter
        // counts exactly 2.
        waitFor("both designs listed") { page()?.binding?.list?.adapter?.itemCount == 2 }
        return main to page
    }

    @Test
    fun twoStoredDesignsAreListedAndASelectedOneIsDeleted() {
        val (main, page) = historyTab()
        val dao = Migrations.database.historyItemDao()
        val list = page()!!.binding.list
        assertEquals("req-2", page()!!.historyAdapter.items[0].requestId)

        // Select mode from the toolbar, one row picked, then the bar's delete and the dialog's.
        assertEquals(View.VISIBLE, main.getBtnSelect().visibility)
        // The toolbar button switches to select mode, which must show the select-all bar.
        main.getBtnSelect().performClick()
        idle(300)
        assertEquals(View.VISIBLE, main.binding.selectAll.visibility)
        // A view holder exists only once the list has laid out that row, so the test waits for it
        // before tapping.
        waitFor("the first row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle(300)
        // In select mode a row tap selects the row. Here exactly the top row, req-2, is selected.
        assertEquals(listOf("req-2"), page()!!.historyAdapter.getSelectedItems().map { it.requestId })
        // The bar's delete only opens the confirmation dialog. Nothing is removed until the
        // dialog's btn_delete is clicked.
        main.binding.selectAll.binding.delete.performClick()
        idle(300)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_delete)!!.performClick()

        waitFor("one design left in the list") { page()?.binding?.list?.adapter?.itemCount == 1 }
        assertEquals("req-1", page()!!.historyAdapter.items.single().requestId)
        // Checks the database as well as the adapter, so a removal done only on screen would fail
        // here.
        assertEquals(listOf("req-1"), runBlocking { dao.getHistoryItemList() }.map { it.requestId })
    }

    @Test
    fun aLongPressedRowIsDeletedWithItsOwnButton() {
        val (_, page) = historyTab()
        val list = page()!!.binding.list
        waitFor("the first row") { list.findViewHolderForAdapterPosition(0) != null }
        // A long press must reveal that row's own clDelete button.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        idle(300)
        // The holder is fetched again after the long press and idle rather than reusing an earlier
        // reference.
        val delete = (list.findViewHolderForAdapterPosition(0) as app.ui.adapter.HistoryViewHolder).binding.clDelete
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        idle(300)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_delete)!!.performClick()
        waitFor("one design left in the list") { page()?.binding?.list?.adapter?.itemCount == 1 }
        assertEquals("req-1", page()!!.historyAdapter.items.single().requestId)
    }

    /** The merged semantics node, in the topmost window of the app that has one (laid out first), whose text or field reads [text]. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun node(text: String): SemanticsNode {
        // The private mViews list of WindowManagerGlobal is read by reflection. It holds the root
        // view of every window, so the search also sees content shown in dialogs.
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        // Collects Compose roots (RootForTest) depth-first through view groups. The search stops
        // descending at the first root found in each branch.
        fun View.roots(): List<RootForTest> = (this as? RootForTest)?.let { listOf(it) }
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } }.orEmpty()
        // Depth-first search: a node matches when one of its Text entries, or its EditableText,
        // equals the text exactly. Otherwise the first match among its children is returned.
        fun SemanticsNode.find(): SemanticsNode? = this.takeIf {
            (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).any { it.text == text }
        } ?: children.firstNotNullOfOrNull { it.find() }
        val roots = (views.get(WindowManagerGlobal.getInstance()) as List<*>).flatMap { (it as View).roots() }
        // Each root is measured and laid out before its semantics tree is read, so the tree is
        // current. last() picks the match from the last-listed window. When no window matches,
        // last() throws, and the waitFor calls rely on that through runCatching.
        return roots.mapNotNull { it.measureAndLayoutForTest(); it.semanticsOwner.rootSemanticsNode.find() }.last()
    }

    /** The History tab's chats page: a tap on a stored chat opens it, its options rename it. */
    @Test
    fun aStoredChatOpensFromTheChatsPageAndIsRenamed() {
        StandInServer.ensureRunning()
        val dao = Migrations.database.chatMessageDao()
        // Stores one chat titled "Kitchen ideas".
        runBlocking { dao.insertMessage(ChatMessageEntity("Kitchen ideas", "[]")) }
        val main = mainScreen()
        main.findViewById<View>(R.id.tab_mine)!!.performClick()
        idle(300)
        (main.mineFragment as HistoryFragment).binding.tabs.getTabAt(1)!!.view.performClick()
        // node throws until the title is on screen, so runCatching turns it into a condition
        // waitFor can poll.
        waitFor("the chat listed") { runCatching { node("Kitchen ideas") }.isSuccess }

        // The click is made by calling the node's OnClick action, with no touch events involved.
        node("Kitchen ideas").config[SemanticsActions.OnClick].action!!()
        val open = started(main, AssistantsHistoryActivity::class.java)
        // The chat's id is read back from the DAO, and the opened screen must receive that same id
        // under key_msg_id.
        val id = runBlocking { dao.getAllMessagesByLastUpdated().first() }.single().messageId
        assertEquals(id, open.getLongExtra("key_msg_id", -1))

        // The long press opens the options, which include Rename.
        node("Kitchen ideas").config[SemanticsActions.OnLongClick].action!!()
        idle(500)
        node("Rename").config[SemanticsActions.OnClick].action!!()
        idle(500)
        // The rename field starts out holding the old title, so node finds it through
        // EditableText. SetText then replaces that title.
        node("Kitchen ideas").config[SemanticsActions.SetText].action!!(AnnotatedString("Kitchen plan"))
        idle(300)
        node("OK").config[SemanticsActions.OnClick].action!!()
        // The rename counts only once the new title is stored in the database.
        waitFor("the new title stored") { runBlocking { dao.getMessage(id) }.messageTitle == "Kitchen plan" }
    }

    /** Each time a page is shown, the select button follows whether that page lists anything. */
    @Test
    fun theSelectButtonFollowsThePageShown() {
        // Runs two rounds, so the button must follow the shown page every time and not only on the
        // first switch.
        val (main, _) = historyTab()
        val tabs = (main.mineFragment as HistoryFragment).binding.tabs
        for (round in 1..2) {
            tabs.getTabAt(1)!!.view.performClick()
            idle(500)
            // The chats page has no chats, so the button is GONE. The designs page holds two
            // designs, so it is VISIBLE.
            assertEquals("no chats, round $round", View.GONE, main.getBtnSelect().visibility)
            tabs.getTabAt(0)!!.view.performClick()
            idle(500)
            assertEquals("two designs, round $round", View.VISIBLE, main.getBtnSelect().visibility)
        }
    }
}
