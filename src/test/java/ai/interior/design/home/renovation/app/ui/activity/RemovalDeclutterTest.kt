/*
 * Tests the furniture removal and room declutter tools. Each tool is built from the intent
 * homeCard returns for its CreateType and given a photo through pickFromGallery. Successful runs
 * pass the started intent to generate, then check both the last task StandInServer recorded and
 * the kept record that generate returns. The refusal tests check the toast and that nothing
 * started. A stored generate count of 3 routes Continue to BillingActivity with the "Generate"
 * route. One test deletes a saved photo from the photo sheet and checks both the database and the
 * sheet's list.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.generate
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.homeCard
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.pickFromGallery
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.started
import app.binding.ActivityFurnitureRemovalBinding
import app.binding.AddPhotoSheetBinding
import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import ai.interior.design.home.renovation.app.model.UserCustomPhotoBean
import androidx.recyclerview.widget.RecyclerView
import app.database.migrations.Migrations
import app.resources2.ViewIds
import app.ui.adapter.LinkViewHolder
import app.ui.adapter.MultiTypeAdapter
import app.ui3.AppUtils
import app.ui3.DemoType
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** Furniture removal and room declutter from their home cards against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class RemovalDeclutterTest {

    /** The removal screen from its home card, with a room photo picked. */
    private fun removalWithAPhoto(): FurnitureRemovalActivity {
        val open = homeCard(CreateType.REMODEL_FURNITURE_REMOVAL.value)
        val screen = Robolectric.buildActivity(FurnitureRemovalActivity::class.java, open).setup().get()
        pickFromGallery(screen, screen.binding.layoutAddPhoto.binding.vPhotoAreaBg)
        return screen
    }

    @Test
    fun aSavedPhotoDeletedOnThePhotoSheetIsForgotten() {
        StandInServer.ensureRunning()
        val dao = Migrations.database.userCustomPhotoDao()
        // A saved photo is stored before the screen opens so the sheet lists it; runBlocking waits
        // for the insert before the screen reads the table.
        runBlocking { dao.insert(UserCustomPhotoBean(demoType = DemoType.DEMO_INTERIOR.value, photosPath = "/saved.jpg")) }
        val open = homeCard(CreateType.REMODEL_FURNITURE_REMOVAL.value)
        val screen = Robolectric.buildActivity(FurnitureRemovalActivity::class.java, open).setup().get()
        // Media permissions are granted up front, so tapping the photo area is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*AppUtils.mediaPermissions)
        screen.binding.layoutAddPhoto.binding.vPhotoAreaBg.performClick()
        waitFor("the photo sheet") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The sheet's tiles: camera, gallery, then the saved photo with its delete button.
        val tiles = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ViewIds.topRv)!!
        // Position 2 comes after the camera and gallery tiles; the wait holds until that row is
        // bound as a LinkViewHolder, the saved-photo row.
        waitFor("the saved photo") { tiles.findViewHolderForAdapterPosition(2) is LinkViewHolder }
        (tiles.findViewHolderForAdapterPosition(2) as LinkViewHolder).binding.photo.performClick()
        // Both storage and the open sheet are checked: the DAO must return no paths, and the
        // adapter's items must no longer hold "/saved.jpg".
        waitFor("the saved photo forgotten") { runBlocking { dao.getAllPhotosPaths() }.isEmpty() }
        assertTrue((tiles.adapter as MultiTypeAdapter).items.none { (it as SelectPhotoBean).filePath == "/saved.jpg" })
    }

    @Test
    fun furnitureRemovalFromPhotoAndInstructionToTheKeptDesign() {
        val server = StandInServer.ensureRunning()
        val screen = removalWithAPhoto()
        val binding: ActivityFurnitureRemovalBinding = screen.binding
        binding.editPromptAndColor.setEditContent("remove the sofa")
        // Continue is activated only once the photo and the instruction are both in place.
        assertTrue(binding.btnContinue.isActivated)
        binding.btnContinue.performClick()
        idle(300)

        // This single-argument started returns any screen, and the !! fails if none started;
        // generate returns the kept record checked below.
        val kept = generate(started(screen)!!)
        // No requestId is read in this test, so the last recorded task is taken as this run's.
        val task = server.tasks.values.last()
        // Both sides go through toString, so the check holds however the type field was stored.
        assertEquals(CreateType.REMODEL_FURNITURE_REMOVAL.value.toString(), task["type"].toString())
        assertEquals("remove the sofa", task["prompts"])
        assertEquals(CreateType.REMODEL_FURNITURE_REMOVAL.value, kept.funcType)
        assertEquals("remove the sofa", kept.prompts)
    }

    @Test
    fun furnitureRemovalWithoutAnInstructionStartsNothing() {
        StandInServer.ensureRunning()
        val screen = removalWithAPhoto()
        screen.binding.btnContinue.performClick()
        idle(300)
        // Nothing started and the toast asks for an instruction: an empty prompt is refused before
        // any request.
        assertNull(started(screen))
        assertEquals(screen.getString(R.string.please_type_detailed_edit_instructions), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun furnitureRemovalPastTheFreeCountGetsThePaywall() {
        StandInServer.ensureRunning()
        val screen = removalWithAPhoto()
        // The count is stored after the photo is picked but before Continue, so Continue sees it.
        MMKV.defaultMMKV().encode("pref_generate_record_count", 3)
        screen.binding.editPromptAndColor.setEditContent("remove the sofa")
        screen.binding.btnContinue.performClick()
        idle(300)
        val open = started(screen)!!
        // The class name is checked because started(screen) returns whatever screen opened first.
        assertEquals(BillingActivity::class.java.name, open.component!!.className)
        assertEquals("Generate", open.getStringExtra("SUBSCRIBE_ROUTE"))
    }

    @Test
    fun roomDeclutterFromAPhotoToTheKeptDesign() {
        val server = StandInServer.ensureRunning()
        val open = homeCard(CreateType.REMODEL_ROOM_DECLUTTER.value)
        val screen = Robolectric.buildActivity(RoomDeclutterActivity::class.java, open).setup().get()
        val binding: AddPhotoSheetBinding = screen.binding
        // Continue is pressed with no photo first, which must be refused with the room-photo toast
        // before the photo is picked.
        binding.btnContinue.performClick()
        idle(300)
        assertNull(started(screen))
        assertEquals(screen.getString(R.string.design_toast_room_photo_required), ShadowToast.getTextOfLatestToast())

        pickFromGallery(screen, binding.layoutAddPhoto.binding.vPhotoAreaBg)
        binding.btnContinue.performClick()
        idle(300)
        val kept = generate(started(screen)!!)
        assertEquals(CreateType.REMODEL_ROOM_DECLUTTER.value.toString(), server.tasks.values.last()["type"].toString())
        assertEquals(CreateType.REMODEL_ROOM_DECLUTTER.value, kept.funcType)
    }
}
