/*
 * Runs StyleTransferActivity with the ToolRun helpers against StandInServer. openScreen starts it
 * from the home card and waits for the reference examples, and chooseAll walks steps one to three.
 * After that, one test generates, reopens and regenerates, one checks the first-step guard and the
 * reference sheet, and one reaches the paywall. generate returns the HistoryItem that the progress
 * screen stored, and openResult turns it into the result screen's intent. The tasks StandInServer
 * records are compared with the screen's referId and interiorRoom.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.generate
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.homeCard
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.openResult
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.pickFromGallery
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.started
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.tapFirstRow
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.history2.ExplorationReferenceDialog
import app.interop.DesignerChatSender
import callbacks.StyleTransferStep
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.net.URL

/**
 * Style transfer from the home card against the stand-in server: a reference example,
 * the room photo, the room type, then the generation, its history record and the result screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class StyleTransferTest {

    /** The screen the home card opens, with the server's reference examples listed. */
    private fun openScreen(): StyleTransferActivity {
        // homeCard taps the home card whose toolType matches and returns the intent it started, so
        // this screen gets the same extras the app passes.
        val open = homeCard(CreateType.REMODEL_IMG_REFER_INDOOR.value)
        val screen = Robolectric.buildActivity(StyleTransferActivity::class.java, open).setup().get()
        // The ?: 0 covers the moment before the list has an adapter.
        waitFor("the reference examples") { (screen.binding.styleReferenceExample.list.adapter?.itemCount ?: 0) > 0 }
        assertExampleIsThreeByFour(screen.binding.styleReferenceExample.list)
        return screen
    }

    /** The first 768x1024 example card is 120dp high and 90dp wide. */
    private fun assertExampleIsThreeByFour(list: RecyclerView) {
        // A view holder has height 0 until it is laid out, so this waits for both its existence
        // and its layout.
        waitFor("the first example") { (list.findViewHolderForAdapterPosition(0)?.itemView?.height ?: 0) > 0 }
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Integer arithmetic: at xhdpi a 120dp card is 240 px high, and 240 * 3 / 4 = 180 px,
        // which is 90dp wide, the 3:4 shape of a 768x1024 example.
        assertEquals(card.height * 3 / 4, card.width)
    }

    /** Step 1 to 3: the first example as the reference, a gallery photo of the room, the first room type. */
    private fun chooseAll(screen: StyleTransferActivity) {
        // The first example becomes the reference; without it Continue keeps step one, as the
        // second test shows.
        tapFirstRow(screen.binding.styleReferenceExample.list)
        screen.binding.btnContinue.performClick()
        // The step changes after the click, so the photo is picked only once step two is current.
        waitFor("the room photo step") { screen.currentStep == StyleTransferStep.STEP2 }
        pickFromGallery(screen, screen.binding.layoutRoomAddPhoto.binding.vPhotoAreaBg)
        idle(600) // Continue takes one tap per 500 ms.
        screen.binding.btnContinue.performClick()
        waitFor("the room type step") { screen.currentStep == StyleTransferStep.STEP3 }
        tapFirstRow(screen.binding.roomLayout)
        // 600 ms again clears the 500 ms Continue throttle.
        idle(600)
        screen.binding.btnContinue.performClick()
        // The third Continue starts either GenerateActivity or the paywall, which started() reads
        // next.
        idle(300)
    }

    @Test
    fun fromTheHomeCardTheRedesignIsGeneratedKeptAndShown() {
        val server = StandInServer.ensureRunning()
        val screen = openScreen()
        chooseAll(screen)

        // started(screen) yields the GenerateActivity intent; generate runs it and returns the
        // history record it kept.
        val kept = generate(started(screen)!!)
        // The newest task is read as the map's last value.
        val task = server.tasks.values.last()
        // Both sides go through toString, so the server's stored value types need not match the
        // app's.
        assertEquals(CreateType.REMODEL_IMG_REFER_INDOOR.value.toString(), task["type"].toString())
        assertEquals(screen.referId.toString(), task["styleId"].toString())
        assertEquals(screen.interiorRoom!!.roomId, task["roomId"].toString())
        assertNotNull("the reference picture is sent", task["mask"])
        assertEquals(CreateType.REMODEL_IMG_REFER_INDOOR.value, kept.funcType)
        assertEquals(screen.interiorRoom!!.roomId, kept.roomId)

        // openResult opens the record the way the history list does, which must lead to
        // StyleTransferResultActivity.
        val result = openResult(kept)
        assertEquals(StyleTransferResultActivity::class.java.name, result.component!!.className)
        val shown = Robolectric.buildActivity(StyleTransferResultActivity::class.java, result).setup().get()
        idle(1_000)
        // The room chosen in step three reaches the result screen through the history record.
        assertEquals(screen.interiorRoom!!.roomName, shown.roomName)

        // The mode panel's Reference module slides the photo panel in; its Room module lists the rooms.
        shown.myBinding.moduleSelectReference.performClick()
        idle(600)
        assertEquals(View.VISIBLE, shown.resultPanel!!.visibility)
        // The panel's photo opens the sheet; the second example picked there and applied.
        shown.resultPanel!!.addPhotoView.binding.vPhotoAreaBg.performClick()
        waitFor("the photo sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val examples = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.exampleList)!!
        assertExampleIsThreeByFour(examples)
        waitFor("the second example") { examples.findViewHolderForAdapterPosition(1) != null }
        examples.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // pendingItems backs the sheet's list, so index 1 is the example at the tapped position 1,
        // and its referId is the one expected.
        val example = shown.pendingItems!![1] as StyleReferenceExample
        waitFor("the picked example") { shown.referId == example.referId }
        shown.resultPanel!!.findViewById<View>(R.id.regenerateCl)!!.performClick()
        idle(300)
        shown.myBinding.moduleSelectRoom.performClick()
        idle(300)
        // The cast fails if the Room module showed no fragment under this tag.
        val sheet = shown.supportFragmentManager.findFragmentByTag("design_type_select_dialog_fragment") as DialogFragment
        val rooms = sheet.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        // A height above 0 and at least one child mean the room rows are laid out.
        waitFor("the room rows") { rooms.height > 0 && rooms.childCount > 0 }

        // Regenerate sends the picked example's picture and its refer id.
        shown.myBinding.regenerateCl.performClick()
        generate(started(shown)!!)
        val again = server.tasks.values.last()
        assertEquals(example.referId.toString(), again["styleId"].toString())
        // The sent mask's bytes are compared with the picture downloaded from the example's url,
        // so the exact reference image must be uploaded.
        assertArrayEquals(URL(example.url).readBytes(), (again["mask"] as StandInServer.Part).data)
    }

    @Test
    fun withoutAReferenceContinueStaysOnTheFirstStep() {
        StandInServer.ensureRunning()
        val screen = openScreen()
        // Continue with no reference chosen keeps STEP1 and shows the upload toast.
        screen.binding.btnContinue.performClick()
        idle(300)
        assertEquals(StyleTransferStep.STEP1, screen.currentStep)
        assertEquals(screen.getString(R.string.please_upload_your_style_reference), ShadowToast.getTextOfLatestToast())

        // "See all" opens the reference sheet on the interior list; the exterior segment is picked,
        // a reference of its first room opened, and back returns to the exterior list.
        screen.binding.styleReferenceExample.seeAllText.performClick()
        // A lambda, so each call looks the fragment up afresh; it yields null until the fragment
        // is added.
        val sheet = { (screen.supportFragmentManager.findFragmentByTag("StyleReferenceBottomSheet") as? ExplorationReferenceDialog)?.viewBinding }
        // The !! fail fast if a list view holds no RecyclerView or adapter.
        val listed = { list: View -> list.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount > 0 }
        waitFor("the interior references") { sheet()?.let { it.interiorListView.visibility == View.VISIBLE && listed(it.interiorListView) } == true }
        val views = sheet()!!
        // rightText is the exterior segment.
        views.rightText.performClick()
        idle(300)
        val rooms = views.exteriorListView.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor("the first exterior room") { rooms.findViewHolderForAdapterPosition(0) != null }
        // tapFirstRow searches the RecyclerViews inside the first exterior row and taps the first
        // row it finds, which opens the try layout.
        tapFirstRow(rooms.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(View.VISIBLE, views.tryLayout.visibility)
        views.ivBack.performClick()
        idle(300)
        // After back, the sheet keeps the exterior segment and its list, not the interior default.
        assertTrue("the exterior segment stays picked", views.rightText.isSelected)
        assertEquals("the exterior list is shown after back", View.VISIBLE, views.exteriorListView.visibility)
        assertEquals("the interior list stays hidden after back", View.GONE, views.interiorListView.visibility)
    }

    @Test
    fun aNonVipUserPastTheServersFreeCountGetsThePaywall() {
        val server = StandInServer.ensureRunning()
        // The server counts three tasks for this user today (the free count the app allows).
        repeat(3) { server.tasks["used-$it"] = mutableMapOf("uid" to DesignerChatSender.uid(), "created" to System.currentTimeMillis()) }
        val screen = openScreen()
        chooseAll(screen)

        // With three tasks counted for this uid, the third Continue opens BillingActivity with
        // route Generate instead of GenerateActivity.
        val open = started(screen)!!
        assertEquals(BillingActivity::class.java.name, open.component!!.className)
        assertEquals("Generate", open.getStringExtra("SUBSCRIBE_ROUTE"))
        // No further intent shows that generation did not start behind the paywall.
        assertNull(started(screen))
    }
}
