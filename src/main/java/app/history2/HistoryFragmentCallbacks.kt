package app.history2

import app.resources2.StringIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The history tab titles: designs, then chats, as HomePagerAdapter orders the pages.
 */
class HistoryFragmentCallbacks(val fragment: HistoryFragment) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) StringIds.designs else StringIds.chats)
    }
}
