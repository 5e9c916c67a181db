package app.ui.adapter

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.ColorItemType
import ai.interior.design.home.renovation.app.model.HueBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.SelectColorBean
import android.app.Application
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import events.ColorTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The tap rules of the design-step lists (colour mode hues, rooms, prompt colours). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectionRulesTest {

    private val hues = listOf(HueBean("h1", "Warm", "u1"), HueBean("h2", "Cool", "u2"))
    private val rooms = listOf(RoomBean("r1", "Bedroom"), RoomBean("r2", "Kitchen"))

    @Test
    fun hueTapSelects_secondTapClearsAndReportsNull() {
        val reported = mutableListOf<HueBean?>()
        val adapter = ColorRoomAdapter { reported.add(it) }
        adapter.submitList(ArrayList<Any>(hues))

        adapter.onHueTapped(1, hues[1])
        assertEquals(1, adapter.selectedPosition)
        adapter.onHueTapped(1, hues[1])
        assertEquals(-1, adapter.selectedPosition)
        assertEquals(listOf(hues[1], null), reported)
    }

    @Test
    fun roomTapSelectsOnce_repeatTapIsIgnored() {
        val reported = mutableListOf<RoomBean>()
        val adapter = ColorRoomAdapter.rooms(0) { reported.add(it) }
        adapter.submitList(ArrayList<Any>(rooms))

        adapter.onRoomTapped(0, rooms[0])
        adapter.onRoomTapped(1, rooms[1])
        adapter.onRoomTapped(1, rooms[1])
        assertEquals(listOf(rooms[1]), reported)
        assertEquals(1, adapter.selectedPosition)
    }

    @Test
    fun colourTapSendsColour_secondTapClears_pickerKeepsSelection() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AIInteriorDesign)
        val sent = mutableListOf<String?>()
        val adapter = ColorAdapter()
        adapter.colorTarget = ColorTarget(AlertDialog.Builder(context).create()) { sent.add(it) }
        adapter.setData(
            listOf(
                SelectColorBean(ColorItemType.COLOR_PICKER),
                SelectColorBean(ColorItemType.COLOR_VALUE, colorValue = "#000000"),
            )
        )

        adapter.onItemTapped(1)
        assertEquals(1, adapter.selectedIndex)
        adapter.onItemTapped(0)
        assertEquals(1, adapter.selectedIndex)
        adapter.onItemTapped(1)
        assertEquals(-1, adapter.selectedIndex)
        assertEquals(listOf("#000000", null), sent)
    }
}
