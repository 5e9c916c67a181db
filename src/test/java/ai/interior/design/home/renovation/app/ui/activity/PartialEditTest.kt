/*
 * Drives the wall recolour, reskin and replace tools end to end under Robolectric, with the main
 * looper paused and time moved by idle and waitFor. Each test builds the main screen and opens the
 * tool from the intent its launcher actually fired. It feeds a photo through pickPhoto, works the
 * tool's controls and, on success, hands the progress intent to generateAndOpenResult. It then
 * reads the task StandInServer recorded under the result's requestId to check the type and prompt.
 * The refusal tests check that a missing style text and a stored generate count of 3 open no
 * generate screen. The helpers used here are the top-level functions declared with RoomDesignTest
 * in this package.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.OperationBean
import ai.interior.design.home.renovation.app.model.OperationType
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddPhotoPageBinding
import app.binding.EditPromptBinding
import app.ui.adapter.OperationAdapter
import app.ui.callbacks.DesignItemType
import com.skydoves.colorpickerview.ColorPickerView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import server.StandInServer

/** Wall/floor recolour, replace and reskin, from the tool's screen to its result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class PartialEditTest {

    /**
     * Builds the wall tool from the intent that start really fired, as found by started, so the
     * screen gets the same extras a real launch passes. It returns only once the photo area shows
     * the picked photo, so callers can type a prompt and generate at once.
     */
    private fun wallScreen(main: MainActivity): SingleItemDesignActivity {
        SingleItemDesignActivity.start(main, DesignItemType.WALL)
        val wall = Robolectric.buildActivity(SingleItemDesignActivity::class.java, started(main, SingleItemDesignActivity::class.java)).setup().get()
        pickPhoto(wall)
        waitFor("the photo") { (wall.binding as EditPromptBinding).addPhoto.isPhotoShown() }
        return wall
    }

    @Test
    fun wallFromPhotoAndPromptToTheResult() {
        val server = StandInServer.ensureRunning()
        val main = mainScreen()
        val wall = wallScreen(main)
        val b = wall.binding as EditPromptBinding
        // Tapping the title is what asks this screen to generate; the refusal test below relies on
        // the same tap.
        b.promptEditor.setEditContent("white marble")
        b.title.performClick()

        val result = generateAndOpenResult(main, started(wall, GenerateActivity::class.java), ResultActivity::class.java)
        // Tasks are looked up by the requestId the result intent carries; the !! fails here if the
        // server recorded none, and the recorded form fields compare equal to strings.
        val task = server.tasks[result.getStringExtra("requestId")]!!
        assertEquals(CreateType.REMODEL_WALL.value.toString(), task["type"])
        assertEquals("white marble", task["prompts"])
        val screen = Robolectric.buildActivity(ResultActivity::class.java, result).setup().get()
        waitFor("the result image") { screen.imageFile?.exists() == true }
        // Save reports the gallery save, then asks for a rating, in words and pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        MMKV.defaultMMKV().encode("pref_need_show_result_rate_us", true)
        val ops = screen.getOperationRecycler()
        // The row is found by its OperationType value, not by position; if SAVE were missing,
        // indexOfFirst gives -1 and tapRow times out waiting for row -1.
        tapRow(ops, (ops.adapter as OperationAdapter).currentList.indexOfFirst { (it as OperationBean).type == OperationType.SAVE.value })
        waitFor("the save report") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.saved_to_system_gallery) }
        val rate = ShadowDialog.getLatestDialog()
        val text = { id: Int -> rate.findViewById<TextView>(id)!!.text.toString() }
        // Title and button both show rate_us, hence the repeated id in the expected list.
        assertEquals(listOf(R.string.rate_us, R.string.rate_us, R.string.not_now).map(screen::getString), listOf(text(R.id.tvTitle), text(R.id.btn), text(R.id.tvCancel)))
        assertTrue(text(R.id.tv_content).isNotEmpty())
        assertNotNull(rate.findViewById<ImageView>(R.id.ivBg)!!.drawable)
        assertNotNull(rate.findViewById<ImageView>(R.id.ivGood)!!.drawable)
        // The rating dialog is cancelled before the regenerate row is tapped.
        rate.findViewById<View>(R.id.tvCancel)!!.performClick()
        // The mode panel's colour module opens the colour panel, laid out with its tiles.
        tapRow(ops, (ops.adapter as OperationAdapter).currentList.indexOfFirst { (it as OperationBean).type == OperationType.REGENERATE.value })
        screen.myBinding.moduleSelectColor.performClick()
        // 600 ms of looper time lets the panel open and lay out before its size and rows are read.
        idle(600)
        val panel = screen.popupBinding!!
        // A width above zero shows the panel was measured, and a child count above zero shows its
        // colour list bound at least one tile.
        assertTrue(panel.width > 0 && panel.findViewById<RecyclerView>(R.id.select_color_rv)!!.childCount > 0)
        // Turning the watermark off shows a freshly built image, not the watermarked one.
        val watermarked = screen.buildResultBitmap()
        screen.binding.watermark.performClick()
        assertNotSame(watermarked, (screen.binding.resultImg.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun wallInTheColourPickedInThePickerDialog() {
        StandInServer.ensureRunning()
        val wall = wallScreen(mainScreen())
        val editor = (wall.binding as EditPromptBinding).promptEditor
        // The colour toolbar opens first; its list's first row then opens the picker dialog, read
        // as the latest dialog.
        editor.toolbarViews.tvChooseColor.performClick()
        tapRow(editor.toolbarViews.selectColorRv, 0)
        val picker = ShadowDialog.getLatestDialog()
        // toInt() turns the Long literal into the signed ARGB Int. The expected extra drops the
        // alpha byte, so 0xFF3366CC becomes "#3366CC".
        picker.findViewById<ColorPickerView>(R.id.colorPickerView)!!.setInitialColor(0xFF3366CC.toInt())
        // The picker is given time to take the colour before OK is pressed.
        idle(200)
        picker.findViewById<View>(R.id.btnOk)!!.performClick()
        (wall.binding as EditPromptBinding).title.performClick()
        // The colour is read from the GenerateActivity intent, so it must have gone through the
        // dialog's OK into the generate request.
        assertEquals("#3366CC", started(wall, GenerateActivity::class.java).getStringExtra("color_value"))
    }

    @Test
    fun wallWithoutAStyleTextIsRefused() {
        StandInServer.ensureRunning()
        val wall = wallScreen(mainScreen())
        (wall.binding as EditPromptBinding).title.performClick()
        idle(200)
        assertEquals(wall.getString(R.string.design_toast_wall_style_required), ShadowToast.getTextOfLatestToast())
        // The toast alone does not prove the refusal; a null nextStartedActivity shows that no
        // screen was opened.
        assertNull(shadowOf(wall).nextStartedActivity)
    }

    @Test
    fun wallPastTheFreeCountGetsThePaywall() {
        StandInServer.ensureRunning()
        val wall = wallScreen(mainScreen())
        // The count is written after the screen is built but before the tap, so the tap sees it;
        // at 3 the tap opens BillingActivity instead of generating.
        MMKV.defaultMMKV().encode("pref_generate_record_count", 3)
        (wall.binding as EditPromptBinding).promptEditor.setEditContent("white marble")
        (wall.binding as EditPromptBinding).title.performClick()
        // started passes over any other screens and fails if no BillingActivity was opened.
        val open = started(wall, BillingActivity::class.java)
        assertEquals("Generate", open.getStringExtra("SUBSCRIBE_ROUTE"))
    }

    @Test
    fun reskinFromBrushedAreaAndPromptToTheResult() {
        val server = StandInServer.ensureRunning()
        val main = mainScreen()
        ReskinActivity.start(main)
        val reskin = Robolectric.buildActivity(ReskinActivity::class.java, started(main, ReskinActivity::class.java)).setup().get()
        pickPhoto(reskin)
        waitFor("the photo") { (reskin.binding as AddPhotoPageBinding).layoutAddPhoto.isPhotoShown() }
        // A removed photo is not carried on: Continue goes dim and opens nothing until a photo is picked again.
        val page = reskin.binding as AddPhotoPageBinding
        // This takes the BrushActivity launch from the first pick off the queue, so the assertNull
        // below sees only what Continue does after the removal.
        started(reskin, BrushActivity::class.java)
        page.layoutAddPhoto.binding.btnRemovePhoto.performClick()
        assertFalse(page.btnContinue.isActivated)
        page.btnContinue.performClick()
        idle(200)
        assertNull(shadowOf(reskin).nextStartedActivity)
        pickPhoto(reskin)
        // Picking again opens the brush screen once more; peek leaves the intent in place for
        // started to take.
        waitFor("the brush screen") { shadowOf(reskin).peekNextStartedActivity() != null }
        val brush = Robolectric.buildActivity(BrushActivity::class.java, started(reskin, BrushActivity::class.java)).setup().get()
        idle(500)
        // With nothing drawn the mask is a new blank bitmap, not the photo itself.
        val brushView = brush.getBrushView2()
        // sourceBm is the picked photo. With no strokes, renderResultBitmap must still return a
        // different object (compared by identity).
        assertNotSame(brushView.sourceBm, brushView.renderResultBitmap())
        // A stroke drawn after an undo ends the redo history.
        stroke(brush.binding.brushLayout)
        brush.binding.ivUndo.performClick()
        stroke(brush.binding.brushLayout)
        assertFalse(brush.binding.ivRedo.isEnabled)
        // Continue opens the prompt dialog; regenerateCl submits the typed text and starts the
        // progress screen.
        brush.binding.btnContinue.performClick()
        idle(200)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.edtContent)!!.setText("green velvet")
        dialog.findViewById<View>(R.id.regenerateCl)!!.performClick()
        waitFor("the progress screen") { shadowOf(brush).peekNextStartedActivity() != null }

        val result = generateAndOpenResult(main, started(brush, GenerateActivity::class.java), PartialDesignResultActivity::class.java)
        val task = server.tasks[result.getStringExtra("requestId")]!!
        assertEquals(CreateType.REMODEL_RESKIN.value.toString(), task["type"])
        assertEquals("green velvet", task["prompts"])
        val screen = Robolectric.buildActivity(PartialDesignResultActivity::class.java, result).setup().get()
        waitFor("the result image") { screen.imageFile?.exists() == true }
    }

    @Test
    fun replaceFromPaintedObjectAndTextToTheResult() {
        val server = StandInServer.ensureRunning()
        val main = mainScreen()
        // The two null arguments are passed as they stand.
        ReplaceActivity.start(main, null, null)
        val replace = Robolectric.buildActivity(ReplaceActivity::class.java, started(main, ReplaceActivity::class.java)).setup().get()
        val b = replace.binding
        pickPhoto(replace)
        // stepCl turning visible marks the move from the photo step to the paint step.
        waitFor("the paint page") { b.stepCl.visibility == View.VISIBLE }
        idle(600)
        stroke(b.page2Layout.brushLayout)
        // vBtn is pressed twice: first after painting to reach the text step, then after typing to
        // generate.
        b.vBtn.performClick()
        idle(600)
        b.edtContent.setText("leather armchair")
        b.vBtn.performClick()
        waitFor("the progress screen") { shadowOf(replace).peekNextStartedActivity() != null }

        val result = generateAndOpenResult(main, started(replace, GenerateActivity::class.java), PartialDesignResultActivity::class.java)
        val task = server.tasks[result.getStringExtra("requestId")]!!
        assertEquals(CreateType.REMODEL_REPLACE.value.toString(), task["type"])
        assertEquals("leather armchair", task["prompts"])
        // The painted mask must reach the server as a StandInServer.Part, not as a plain field.
        assertTrue(task["mask"] is StandInServer.Part)
        val screen = Robolectric.buildActivity(PartialDesignResultActivity::class.java, result).setup().get()
        waitFor("the result image") { screen.imageFile?.exists() == true }
    }

    /** One finger drawn across the middle of the photo. */
    private fun stroke(view: View) {
        // DOWN at the view's centre, then MOVE and UP 60 px further along both axes. All three
        // events share downTime and eventTime t and metaState 0.
        val t = SystemClock.uptimeMillis()
        val x = view.width / 2f
        val y = view.height / 2f
        for ((action, dx) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 60f)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x + dx, y + dx, 0))
        }
        // The idle lets the view handle the stroke, so undo and redo states are updated before the
        // caller reads them.
        idle(200)
    }
}
