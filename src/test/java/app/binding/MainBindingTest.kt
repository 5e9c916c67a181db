/*
 * Inflates the main screen's layout through MainBinding under the app theme. It checks that the
 * binding's fields are the very views of that layout: the bottom navigation is a direct child of
 * the root, the container is the view found by fl_container, and the navigation's own nested
 * binding holds the tab_home view.
 */
package app.binding

import ai.interior.design.home.renovation.app.R
import android.app.Application
import android.view.LayoutInflater
import com.evroria.air.InitializerProvider
import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainBindingTest {

    /** The main screen's layout inflates through its binding, which finds its navigation and container. */
    @Test
    fun mainLayoutBindsBottomNavigationAndFragmentContainer() {
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        // The inflater's context carries the app theme through ContextThemeWrapper, so theme
        // attributes used by the layout resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AIInteriorDesign)
        val binding = MainBinding.inflate(LayoutInflater.from(context))

        assertEquals(R.id.bottom_navigation, binding.bottomNav.id)
        assertSame(binding.root, binding.bottomNav.parent)
        assertEquals(R.id.fl_container, binding.container.id)
        // assertSame checks identity, so the binding's field must be the view in the inflated tree
        // and not merely a view with the same id.
        assertSame(binding.container, binding.root.findViewById(R.id.fl_container))
        assertSame(binding.bottomNav.binding.tabHome, binding.bottomNav.findViewById(R.id.tab_home))
    }
}
