package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.ProcessStartApplication
import android.graphics.Rect
import app.interop.DesignerChatSender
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

/**
 * The furniture search from the home card against the stand-in server: a room photo
 * from the gallery, its objects detected (api/task/create), the first one searched
 * (api/product/search), the products listed, one opened and a like sent back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class FurnitureSearchTest {

    /** The screen as the home card opens it: a gallery photo, then the search button. */
    private fun searchWithAPhoto(): FurnitureSearchActivity {
        val main = mainScreen()
        FurnitureSearchActivity.start(main)
        val search = Robolectric.buildActivity(FurnitureSearchActivity::class.java, started(main, FurnitureSearchActivity::class.java)).setup().get()
        pickPhoto(search)
        waitFor("the photo") { search.binding.addPhoto.isPhotoShown() }
        search.binding.title.performClick()
        idle(300)
        return search
    }

    @Test
    fun aRoomPhotoListsProductsLikeAnObjectInIt() {
        val server = StandInServer.ensureRunning()
        val detecting = started(searchWithAPhoto(), FurnitureLoadingActivity::class.java)

        val loading = Robolectric.buildActivity(FurnitureLoadingActivity::class.java, detecting).setup().get()
        waitFor("the detected objects") { shadowOf(loading).peekNextStartedActivity() != null }
        val found = started(loading, FurnitureSearchResultActivity::class.java)
        assertEquals(4, found.getParcelableArrayListExtra<Rect>("object_rect_list")!!.size)

        val result = Robolectric.buildActivity(FurnitureSearchResultActivity::class.java, found).setup().visible().get()
        waitFor("the products") { result.binding.searchResult.listAdapter.itemCount > 0 }
        tapRow(result.binding.searchResult.binding.list, 0)
        val page = started(result, FurnitureSearchWebViewActivity::class.java)
        assertTrue(page.getStringExtra("url")!!.startsWith(server.url()))

        val sent = server.feedback.size
        result.binding.thirdImage.performClick()
        waitFor("the like") { server.feedback.size > sent }
        assertEquals("api/product/search/feedback", server.feedback.last()["endpoint"])
    }

    @Test
    fun aNonVipUserPastTheServersFreeCountGetsThePaywall() {
        val server = StandInServer.ensureRunning()
        // The server counts three tasks for this user today (the free count the app allows).
        repeat(3) { server.tasks["used-$it"] = mutableMapOf("uid" to DesignerChatSender.uid(), "created" to System.currentTimeMillis()) }
        val open = started(searchWithAPhoto(), BillingActivity::class.java)
        assertEquals("Generate", open.getStringExtra("SUBSCRIBE_ROUTE"))
    }
}
