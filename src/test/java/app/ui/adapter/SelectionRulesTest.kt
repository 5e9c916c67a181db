/*
 * Tests the tap handling of ColorTypeLayout, RoomTypeLayout and ColorAdapter. Each layout is
 * hosted in a real Activity through shown, so its RecyclerView lays out and tapRow can click its
 * rows. The clock is moved on by 600 ms before the first tap and again between taps that must
 * count separately. ColorAdapter is driven without views, through onItemTapped, and its colour
 * callback is recorded.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.SelectColorBean
import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.ui.activity.idle
import ai.interior.design.home.renovation.app.ui.activity.tapRow
import ai.interior.design.home.renovation.app.ui.customview.ColorTypeLayout
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV
import events.ColorTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tap rules of the design-step lists (colour mode hues, rooms, prompt colours). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionRulesTest {

    /**
     * Two hues and two rooms serve as list data. The tests compare them by equality with what the
     * layouts report.
     */
    private val hues = listOf(HueBean("h1", "Warm", "u1"), HueBean("h2", "Cool", "u2"))
    private val rooms = listOf(RoomBean("r1", "Bedroom"), RoomBean("r2", "Kitchen"))

    /** A layout of the design step shown in a screen, so its list lays out and takes taps. */
    private fun <T : View> shown(make: (Context) -> T): T {
        // MMKV and FirebaseApp are initialised by hand, because the plain Application configured
        // here does nothing at start.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The layout gets the app theme on top of the hosting screen's context.
        val view = make(ContextThemeWrapper(screen, R.style.Theme_AIInteriorDesign))
        screen.setContentView(view)
        // Taps within 500 ms of the clock's start count as repeats of a first tap at 0.
        idle(600)
        return view
    }

    @Test
    fun modeTapSelectsIt_hueTapSelects_secondTapClears() {
        val layout = shown { ColorTypeLayout(it, null) }
        // Tapping the renovation option must set createMode to RENOVATION.
        layout.binding.renovationLayout.performClick()
        assertEquals(CreateMode.RENOVATION, layout.createMode)
        layout.setData(hues)
        tapRow(layout.binding.list, 1)
        assertEquals(hues[1], layout.selectedColor)
        // Moves the clock 600 ms on, so the second tap on hue 1 counts as a new tap. That tap must
        // clear the selection to null.
        idle(600)
        tapRow(layout.binding.list, 1)
        assertNull(layout.selectedColor)
    }

    @Test
    fun roomTapSelectsOnce_repeatTapIsIgnored() {
        val reported = mutableListOf<RoomBean>()
        val layout = shown { RoomTypeLayout(it, null) }
        layout.itemClickBlock = { room: RoomBean -> reported.add(room) }
        layout.setRooms(0, rooms)
        // Three taps are made: row 0, row 1 straight after, then row 1 again 600 ms later. Only
        // one report, rooms[1], reaches itemClickBlock, so neither the row-0 tap nor the repeat on
        // the already selected row is reported.
        tapRow(layout.contentBinding.recyclerView, 0)
        tapRow(layout.contentBinding.recyclerView, 1)
        idle(600)
        tapRow(layout.contentBinding.recyclerView, 1)
        assertEquals(listOf(rooms[1]), reported)
        assertEquals(rooms[1], layout.selectedRoom)
    }

    @Test
    fun colourTapSendsColour_secondTapClears_pickerKeepsSelection() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AIInteriorDesign)
        val sent = mutableListOf<String?>()
        val adapter = ColorAdapter()
        // The ColorTarget wraps a dialog and records every colour the adapter sends, including
        // null.
        adapter.colorTarget = ColorTarget(AlertDialog.Builder(context).create()) { sent.add(it) }
        // Index 0 is the colour picker and index 1 is the colour #000000.
        adapter.setData(
            listOf(
                SelectColorBean(ColorItemType.COLOR_PICKER),
                SelectColorBean(ColorItemType.COLOR_VALUE, colorValue = "#000000"),
            )
        )

        // Trace: tapping 1 selects index 1 and sends "#000000". Tapping the picker at 0 leaves
        // selectedIndex at 1 and sends nothing. Tapping 1 again clears selectedIndex to -1 and
        // sends null. That gives sent = ["#000000", null].
        adapter.onItemTapped(1)
        assertEquals(1, adapter.selectedIndex)
        adapter.onItemTapped(0)
        assertEquals(1, adapter.selectedIndex)
        adapter.onItemTapped(1)
        assertEquals(-1, adapter.selectedIndex)
        assertEquals(listOf("#000000", null), sent)
    }
}
