/*
 * Builds BottomNavigationView directly on a themed application context, with no activity. It
 * checks which tab's label takes the selected colour, the order of tabs passed to
 * bottomTabClickListener, and the assistants "new" badge. InitializerProvider is set up first, so
 * what it initialises exists before the view is built.
 */
package ai.interior.design.home.renovation.app.ui.customview

import ai.interior.design.home.renovation.app.R
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.ContextCompat
import app.resources2.ColorRes
import app.ui.binding.BottomNavigationTab
import com.evroria.air.InitializerProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavigationViewTest {

    /**
     * A tapped tab is drawn selected, the others not, and the tab goes to the listener; the
     * assistants tab's "new" badge goes away with its first tap, also for later screens.
     */
    @Test
    fun tappedTabIsSelectedAndReported_assistantsBadgeGoesForGood() {
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        // The app theme is wrapped around the application so that colours and theme attributes
        // resolve as in the app.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AIInteriorDesign)
        val nav = BottomNavigationView(context, null)
        val reported = mutableListOf<BottomNavigationTab>()
        nav.bottomTabClickListener = { reported.add(it) }
        // A fresh view shows the badge before any tap.
        assertEquals(View.VISIBLE, nav.binding.ivNew.visibility)

        nav.binding.tabAssistants.performClick()
        nav.binding.tabMine.performClick()

        assertEquals(listOf(BottomNavigationTab.TAB_ASSISTANTS, BottomNavigationTab.TAB_MINE), reported)
        // Only the last tapped tab, Mine, takes secondary_100, and the earlier tab falls back to
        // grey_70.
        assertEquals(ContextCompat.getColor(context, ColorRes.secondary_100), nav.binding.tvMine.currentTextColor)
        assertEquals(ContextCompat.getColor(context, ColorRes.grey_70), nav.binding.tvAssistants.currentTextColor)
        assertEquals(View.GONE, nav.binding.ivNew.visibility)
        // A second, newly built view also has no badge, so the first tap's effect is kept outside
        // the view instance.
        assertEquals(View.GONE, BottomNavigationView(context, null).binding.ivNew.visibility)
    }
}
