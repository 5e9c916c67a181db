/*
 * Each screen is built with Robolectric from the Intent the previous one started, taken with
 * shadowOf(...).nextStartedActivity, so the test follows the app's own navigation. Lists, pictures
 * and steps fill in asynchronously under the paused looper, so each check waits with waitFor until
 * its condition holds. holder() waits for a row to be bound, and assertThreeByFour checks an idea
 * card's width to height ratio. The run ends at a server task whose type and styleId are checked.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.ExplorationBinding
import app.binding.MainBinding
import app.ui.adapter.CardViewHolder
import app.ui.adapter.RoomViewHolder
import callbacks.StyleTransferStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import server.StandInServer
import java.io.File

/**
 * Explore against the stand-in server: the Explore tab lists the interior and exterior
 * ideas of api/resource/explores/references, 'see all' lists a kind's ideas by room and then one
 * room's, an exterior idea opens with its picture, and 'try this' hands it to the style transfer as
 * its reference: the task it creates has the exterior type and the idea's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class ExploreTest {

    /**
     * findViewHolderForAdapterPosition stays null until layout binds the row, so the wait comes
     * first.
     */
    private fun RecyclerView.holder(position: Int): RecyclerView.ViewHolder {
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!
    }

    /**
     * Height is zero before layout, so the ratio would not be a number; a 270 by 360 card gives
     * 0.75, inside the 0.01 tolerance.
     */
    private fun assertThreeByFour(card: View) {
        waitFor("the card's size") { card.height > 0 }
        assertEquals(0.75, card.width.toDouble() / card.height, 0.01)
    }

    @Test
    fun exploreListsIdeasOpensOneAndTriesIt() {
        val server = StandInServer.ensureRunning()
        val main = mainScreen()
        (main.binding as MainBinding).bottomNav.binding.tabTools.performClick()
        idle(200)
        val sections = main.exploreFragment!!.binding.list
        // Two sections are expected; position 1 is the one whose see all carries is_exterior true,
        // as checked below.
        waitFor("the explore sections") { (sections.adapter?.itemCount ?: 0) == 2 }

        (sections.holder(1) as CardViewHolder).binding.seeAll.performClick()
        val seeAll = shadowOf(main).nextStartedActivity
        assertEquals(ExploreActivity::class.java.name, seeAll.component!!.className)
        assertTrue(seeAll.getBooleanExtra("is_exterior", false))

        // visible() attaches the window, so the lists are measured and bind rows with real sizes.
        val explore = Robolectric.buildActivity(ExploreActivity::class.java, seeAll).setup().visible().get()
        val rooms = explore.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the exterior ideas") { (rooms.adapter?.itemCount ?: 0) > 0 }
        // A room's row shows its 768x1024 ideas 3:4, as does the room's own grid below.
        assertThreeByFour((rooms.holder(0) as RoomViewHolder).binding.recyclerView.holder(0).itemView)
        (rooms.holder(0) as RoomViewHolder).binding.seeAll.performClick()
        val room = shadowOf(explore).nextStartedActivity
        assertEquals(ExplorationDetailActivity::class.java.name, room.component!!.className)

        val detail = Robolectric.buildActivity(ExplorationDetailActivity::class.java, room).setup().visible().get()
        assertThreeByFour(detail.findViewById<RecyclerView>(R.id.recyclerView)!!.holder(0).itemView)
        // Tapping the first idea of the room's grid starts its detail with the picture's url.
        tapRow(detail.findViewById<RecyclerView>(R.id.recyclerView)!!, 0)
        val idea = shadowOf(detail).nextStartedActivity
        assertEquals(ExplorationTryActivity::class.java.name, idea.component!!.className)
        // The picture is served from the server under test.
        assertTrue(idea.getStringExtra("url")!!.startsWith(server.url()))

        val tryScreen = Robolectric.buildActivity(ExplorationTryActivity::class.java, idea).setup().get()
        val binding = tryScreen.binding as ExplorationBinding
        // The button becomes enabled only once the picture has loaded.
        waitFor("the idea's picture") { binding.tryThis.isEnabled }
        binding.tryThis.performClick()
        // Peeking leaves the intent in the queue for the next line to take.
        waitFor("the style transfer") { shadowOf(tryScreen).peekNextStartedActivity() != null }
        val transfer = shadowOf(tryScreen).nextStartedActivity
        assertEquals(StyleTransferActivity::class.java.name, transfer.component!!.className)
        // reference_url holds a local file path; the saved picture must not be empty.
        assertTrue(File(transfer.getStringExtra("reference_url")!!).length() > 0)
        val style = Robolectric.buildActivity(StyleTransferActivity::class.java, transfer).setup().get()
        // The reference photo is already shown, so the first step needs no pick.
        assertTrue(style.binding.layoutReferenceAddPhoto.isPhotoShown())
        style.binding.btnContinue.performClick()
        // Each continue moves one step only after the previous one's input is set, so each step is
        // awaited before its photo or building type is chosen.
        waitFor("the building photo step") { style.currentStep == StyleTransferStep.STEP2 }
        ToolRun.pickFromGallery(style, style.binding.layoutBuildingAddPhoto.binding.vPhotoAreaBg)
        idle(600)
        style.binding.btnContinue.performClick()
        waitFor("the building type step") { style.currentStep == StyleTransferStep.STEP3 }
        ToolRun.tapFirstRow(style.binding.buildingLayout)
        idle(600)
        style.binding.btnContinue.performClick()
        idle(300)
        // generate runs the started intent, creating the task on the server.
        ToolRun.generate(ToolRun.started(style)!!)
        val task = server.tasks.values.last()
        assertEquals(CreateType.REMODEL_IMG_REFER_OUTDOOR.value.toString(), task["type"].toString())
        // The task's styleId is the tried idea's id, compared as text like the type.
        assertEquals("50", task["styleId"].toString())
    }
}
