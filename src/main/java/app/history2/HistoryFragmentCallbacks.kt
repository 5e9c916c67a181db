package app.history2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.resources2.StringIds
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The history tab titles (designs, then chats, as HomePagerAdapter orders the pages), and the
 * return from the notification settings, which refreshes the banner.
 */
class HistoryFragmentCallbacks(val fragment: HistoryFragment) :
    TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<ActivityResult> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) StringIds.designs else StringIds.chats)
    }

    override fun onActivityResult(result: ActivityResult) {
        fragment.updateBannerVisibility()
    }
}
