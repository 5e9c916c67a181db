/*
 * Draws a bottom bar with four tabs (home, tools/explore, mine, assistants) and tracks which tab
 * looks selected. A tap on a tab calls the matching companion helper. For every tab except home,
 * the helper passes an event name to c.j; every helper then restyles all four tabs through
 * setSelectedTab and passes the tab to bottomTabClickListener. The helpers are @JvmStatic and take
 * the view as a parameter, so other code can select a tab the same way a tap does. A boolean in
 * the default MMKV store decides whether the assistants tab's new badge appears.
 */
package ai.interior.design.home.renovation.app.ui.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.binding.ActionPanelBinding
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import app.ui.binding.BottomNavigationTab
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes

class BottomNavigationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    companion object {
        @JvmStatic
        fun selectAssistantsTab(binding: BottomNavigationView) {
            // Storing false keeps the badge hidden on every later construction, since init reads
            // this key.
            MMKV.defaultMMKV().encode("pref_show_assistants_new_flag", false)
            binding.binding.ivNew.visibility = View.GONE
            c.j("assisstant_tab_click")
            // Styles change before the listener runs, so the listener already sees the new
            // selected state.
            binding.setSelectedTab(BottomNavigationTab.TAB_ASSISTANTS)
            binding.bottomTabClickListener?.invoke(BottomNavigationTab.TAB_ASSISTANTS)
        }

        @JvmStatic
        fun selectMineTab(binding: BottomNavigationView) {
            c.j("history_tab_click")
            binding.setSelectedTab(BottomNavigationTab.TAB_MINE)
            binding.bottomTabClickListener?.invoke(BottomNavigationTab.TAB_MINE)
        }

        @JvmStatic
        fun selectExploreTab(binding: BottomNavigationView) {
            c.j("explore_tab_click")
            binding.setSelectedTab(BottomNavigationTab.TAB_EXPLORE)
            binding.bottomTabClickListener?.invoke(BottomNavigationTab.TAB_EXPLORE)
        }

        @JvmStatic
        fun selectHomeTab(binding: BottomNavigationView) {
            binding.setSelectedTab(BottomNavigationTab.TAB_HOME)
            binding.bottomTabClickListener?.invoke(BottomNavigationTab.TAB_HOME)
        }
    }

    val binding: ActionPanelBinding

    /**
     * While null, a tap only restyles the tabs; the listener's return value is never used.
     */
    var bottomTabClickListener: ((BottomNavigationTab) -> Any?)? = null

    init {
        // The view is inflated without a parent and then added with width and height of -1,
        // ViewGroup.LayoutParams.MATCH_PARENT, so the bar fills this frame.
        val view = LayoutInflater.from(context).inflate(LayoutRes.layout_main_bottom_navigation, null, false)
        binding = ActionPanelBinding.bind(view)

        // The key defaults to true, so the badge shows until the assistants tab has been selected
        // once.
        val isShowAssistantNew = MMKV.defaultMMKV().decodeBool("pref_show_assistants_new_flag", true)
        binding.ivNew.visibility = if (isShowAssistantNew) View.VISIBLE else View.GONE
        addView(view, -1, -1)

        binding.tabHome.setOnClickListener {
            selectHomeTab(this)
        }
        binding.tabTools.setOnClickListener {
            selectExploreTab(this)
        }
        binding.tabMine.setOnClickListener {
            selectMineTab(this)
        }
        binding.tabAssistants.setOnClickListener {
            selectAssistantsTab(this)
        }
    }

    /**
     * Compares every tab with the given one, so for each of the four tabs the helpers pass,
     * exactly one tab gets the selected style and the other three are reset.
     */
    private fun setSelectedTab(tab: BottomNavigationTab) {
        var isSelected = tab == BottomNavigationTab.TAB_HOME
        updateTabStyle(isSelected, binding.ivHome, binding.tvHome, DrawableIds.ic_tab_home_black, DrawableIds.ic_tab_home_grey)
        isSelected = tab == BottomNavigationTab.TAB_EXPLORE
        updateTabStyle(isSelected, binding.ivTools, binding.tvTools,
            DrawableIds.ic_tab_explore_black, DrawableIds.ic_tab_explore_grey)
        isSelected = tab == BottomNavigationTab.TAB_MINE
        updateTabStyle(isSelected, binding.ivMine, binding.tvMine,
            DrawableIds.ic_tab_history_black, DrawableIds.ic_tab_history_grey)
        isSelected = tab == BottomNavigationTab.TAB_ASSISTANTS
        updateTabStyle(isSelected, binding.ivAssistants, binding.tvAssistants,
            DrawableIds.ic_tab_assistants_black, DrawableIds.ic_tab_assistants_grey)
    }

    /**
     * A selected tab gets selectedRes as its icon and secondary_100 as its text color; otherwise
     * it gets unSelectedRes and grey_70.
     */
    private fun updateTabStyle(isSelected: Boolean, ivTab: ImageView, tvTab: TextView, selectedRes: Int, unSelectedRes: Int) {
        ivTab.setImageResource(if (isSelected) selectedRes else unSelectedRes)
        tvTab.setTextColor(ContextCompat.getColor(context, if (isSelected) ColorRes.secondary_100 else ColorRes.grey_70))
    }
}
