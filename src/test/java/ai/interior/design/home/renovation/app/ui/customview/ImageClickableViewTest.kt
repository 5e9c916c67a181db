package ai.interior.design.home.renovation.app.ui.customview

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Rect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImageClickableViewTest {

    /**
     * A tap inside detected regions picks the smallest one; a tap outside them moves the frame
     * there, keeping its size and staying inside the photo; performClick reports the selection.
     */
    @Test
    fun tapPicksSmallestRegionOrMovesFrameInsidePhoto() {
        val view = ImageClickableView(RuntimeEnvironment.getApplication(), null)
        view.setImageBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888))
        val sofa = Rect(0, 0, 200, 200)
        val lamp = Rect(50, 50, 100, 100)
        view.regions.add(sofa)
        view.setInitialSelectedRegion(lamp)
        val reported = mutableListOf<Pair<Rect, Int>>()
        view.onObjectClickListener = { _, rect, _, _, _, _, index -> reported.add(rect to index) }

        view.performClick()
        view.selectAt(150, 150)
        assertEquals(sofa, view.selectedRegion)
        view.selectAt(390, 290)
        assertEquals(Rect(200, 100, 400, 300), view.selectedRegion)

        assertEquals(listOf(lamp to 1), reported)
    }
}
