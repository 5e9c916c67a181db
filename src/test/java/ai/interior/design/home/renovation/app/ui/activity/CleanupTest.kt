/*
 * Drives CleanupActivity, opened from the intent ToolRun.homeCard gives for the REMODEL_CLEANUP
 * type, against StandInServer. With a gallery photo, continue goes on to the intent
 * ToolRun.generate runs: the server's last task and the kept record both carry the cleanup type,
 * and the record's original photo is still on disk. Without a photo, continue starts nothing and
 * only shows a toast.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.generate
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.homeCard
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.openResult
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.pickFromGallery
import ai.interior.design.home.renovation.app.ui.activity.ToolRun.started
import app.binding.AddPhotoSheetBinding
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
import java.io.File

/** Clean-up from the home card against the stand-in server: photo, generation, record, result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class CleanupTest {

    private fun openScreen(): CleanupActivity {
        val open = homeCard(CreateType.REMODEL_CLEANUP.value)
        return Robolectric.buildActivity(CleanupActivity::class.java, open).setup().get()
    }

    @Test
    fun fromTheHomeCardTheCleanedRoomIsGeneratedKeptAndShown() {
        val server = StandInServer.ensureRunning()
        val screen = openScreen()
        // The cast reaches the photo area and continue button that the test taps.
        val binding = screen.binding as AddPhotoSheetBinding
        pickFromGallery(screen, binding.layoutAddPhoto.binding.vPhotoAreaBg)
        // Continue is activated only once the picked photo is in place.
        assertTrue(binding.btnContinue.isActivated)
        binding.btnContinue.performClick()
        idle(300)

        val kept = generate(started(screen)!!)
        // Compared as strings, so the type matches whether the server kept it as a number or as
        // text.
        assertEquals(CreateType.REMODEL_CLEANUP.value.toString(), server.tasks.values.last()["type"].toString())
        assertEquals(CreateType.REMODEL_CLEANUP.value, kept.funcType)
        assertTrue(File(kept.originalFilePath!!).exists())

        val result = openResult(kept)
        assertEquals(CleanupResultActivity::class.java.name, result.component!!.className)
        Robolectric.buildActivity(CleanupResultActivity::class.java, result).setup()
        // Nothing is asserted afterwards: a second of main looper work on the result screen must
        // only run without throwing.
        idle(1_000)
    }

    @Test
    fun withoutAPhotoContinueStartsNothing() {
        StandInServer.ensureRunning()
        val screen = openScreen()
        (screen.binding as AddPhotoSheetBinding).btnContinue.performClick()
        idle(300)
        // Null means neither the screen nor the application started an activity.
        assertNull(started(screen))
        assertEquals(screen.getString(R.string.toast_cleanup_required), ShadowToast.getTextOfLatestToast())
    }
}
