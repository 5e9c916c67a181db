/*
 * Hosts a tabbed history screen: a TabLayout bound to a ViewPager2 whose pages come from
 * HomePagerAdapter, plus a notification-permission banner above them. Selection-mode calls
 * arriving through PanelListener are forwarded to whichever page is currently shown, found by
 * reading the pager adapter's internal fragment map. Entering selection mode locks tab switching
 * and greys the tabs, and exiting unlocks them. The fragment listens on the default EventBus only
 * between onCreateView and onDestroyView, so tab-switch events reach it only while its views
 * exist.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.LongSparseArray
import androidx.core.view.descendants
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.TabPagerBinding
import app.resources2.ColorRes
import app.resources2.LayoutRes
import app.resources2.ViewIds
import app.support.ContentBridge
import app.ui.binding.BottomNavigationTab
import app.ui3.AppUtils
import app.ui4.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HistoryFragment : BaseBindingFragment<TabPagerBinding>(), PanelListener {

    /**
     * Cleared in onDestroyView, so it must be set again before use after the view is recreated.
     */
    @JvmField
    var navigator: ContentBridge? = null

    /**
     * Registered at construction because registerForActivityResult must be called before the
     * fragment is created; the handler receives this fragment so results can reach it.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    /**
     * Built once per fragment instance and reused if the view is recreated; NONE skips locking
     * because it is only touched on the main thread.
     */
    private val pagerAdapter: HomePagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        HomePagerAdapter(this)
    }

    /**
     * Reads FragmentStateAdapter's private mFragments map through reflection. That map is keyed by
     * item id, so using the position as a Long key finds the page only while item ids equal
     * positions, which is FragmentStateAdapter's default. It returns null when that page has not
     * been created yet or does not implement PanelListener.
     */
    fun getCurrentTabFragment(): PanelListener? {
        // 获取当前 ViewPager2 选中的位置
        val position = binding.pager.currentItem

        // 通过反射访问 FragmentStateAdapter 的内部字段
        val fragment = pagerAdapter

        // 获取 FragmentStateAdapter 的 mFragments 集合，该集合存储了所有的 Fragment
        val fragmentsField = FragmentStateAdapter::class.java.getDeclaredField("mFragments")
        fragmentsField.isAccessible = true // 设置为可访问私有字段
        val mFragments = fragmentsField.get(fragment) as LongSparseArray<*>

        // 根据位置从集合中获取相应的 Fragment
        val curFragment = mFragments.get(position.toLong())

        // 如果该 Fragment 实现了 PanelListener，则返回它
        return if (curFragment is PanelListener) curFragment else null
    }

    /**
     * Inflates with no parent, then checks the three required children in order. missingId always
     * names the first one not found. For example, if the tabs are found but the banner is not, the
     * loop stops with missingId = tv_notification_banner.
     */
    override fun createBinding(): TabPagerBinding {
        val rootView = layoutInflater.inflate(LayoutRes.fragment_history, null, false)

        val tabsView: TabLayout? = ViewBindings.findChildViewById(rootView, ViewIds.tl_top)
        val tabsView2: TextView? = ViewBindings.findChildViewById(rootView, ViewIds.tv_notification_banner)
        val pagerView: ViewPager2? = ViewBindings.findChildViewById(rootView, ViewIds.vp_content)

        var missingId: Int = ViewIds.tl_top
        if (tabsView != null) {
            missingId = ViewIds.tv_notification_banner
            if (tabsView2 != null) {
                missingId = ViewIds.vp_content
                if (pagerView != null) {
                    return TabPagerBinding(
                        rootView as LinearLayout,
                        tabsView,
                        tabsView2,
                        pagerView
                    )
                }
            }
        }

        // getResourceName gives the full "package:type/entry" form, so the exception names the
        // exact layout id.
        val missingName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }


    override fun deleteSelected() {
        getCurrentTabFragment()?.deleteSelected()
    }

    /**
     * Tabs are unlocked before delegating, so the pager becomes swipeable again even when no page
     * is resolved.
     */
    override fun exitSelectMode() {
        setTabsEnabled(true)
        getCurrentTabFragment()?.exitSelectMode()
    }

    override fun setAllSelected(hidden: Boolean) {
        getCurrentTabFragment()?.setAllSelected(hidden)
    }

    /**
     * Locking happens first so the user cannot switch pages while the current page enters
     * selection mode.
     */
    override fun enterSelectMode() {
        // 首先禁用 TabLayout 和 ViewPager2 的交互功能
        setTabsEnabled(false)
        // 获取当前页面的 Fragment
        getCurrentTabFragment()?.enterSelectMode()
    }

    /**
     * 设置 TabLayout 和 ViewPager2 是否可用
     *
     * @param enabled true 表示启用，false 表示禁用
     */
    fun setTabsEnabled(enabled: Boolean) {
        // 设置 ViewPager2 是否可滑动切换页面
        binding.pager.isUserInputEnabled = enabled

        // 设置 TabLayout 中每个 tab 的可点击状态
        binding.tabs.descendants.forEach { v ->
            v.isEnabled = enabled
        }

        // While enabled, both states use grey_100. While disabled, unselected tabs turn grey_50
        // and the selected tab keeps grey_100, so it still stands out.
        val inactiveColor = resources.getColor(ColorRes.grey_50)
        val activeColor = resources.getColor(ColorRes.grey_100)

        if (enabled) {
            binding.tabs.setTabTextColors(activeColor, activeColor)
        } else {
            binding.tabs.setTabTextColors(inactiveColor, activeColor)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Paired with unregister in onDestroyView; this keeps onUpdateTabEvent from touching
        // binding while no view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        navigator = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Caps the visible child page at STARTED while this fragment is hidden and lets it reach
     * RESUMED again when shown. The commit is asynchronous.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val currentFragment = getCurrentTabFragment()

        if (currentFragment != null) {
            val fragmentManager = childFragmentManager

            // 开始一个事务
            val transaction = fragmentManager.beginTransaction()

            // 根据是否隐藏来设置 Lifecycle 状态
            val state = if (hidden) Lifecycle.State.STARTED else Lifecycle.State.RESUMED

            // 更新 Fragment 的生命周期状态
            transaction.setMaxLifecycle(currentFragment as Fragment, state)

            // 提交事务
            transaction.commit()
        }
    }

    /**
     * Rechecked on every resume because the permission can change in system settings while the app
     * is in the background.
     */
    override fun onResume() {
        super.onResume()
        updateBannerVisibility()
    }

    /**
     * Update the visibility of the notification banner based on permission status.
     */
    fun updateBannerVisibility() {
        // A detached fragment has no context and counts as lacking permission, so the banner stays
        // visible.
        val hasPermission = context?.let { AppUtils.hasNotificationPermission(it) } ?: false
        binding.titleText.visibility = if (hasPermission) View.GONE else View.VISIBLE
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        // Only the TAB_MINE tab moves the pager, to its first page; other tabs leave the pager
        // where it is.
        if (event.bottomNavigationTab == BottomNavigationTab.TAB_MINE) {
            // 切换到第1页（索引从0开始）
            binding.pager.setCurrentItem(0)
        }
    }

    /**
     * The adapter must be set before TabLayoutMediator.attach(), which throws if the ViewPager2
     * has no adapter yet.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置 ViewPager2 的适配器
        binding.pager.adapter = pagerAdapter


        binding.pager.registerOnPageChangeCallback(TabAnalyticsListener())

        // 将 TabLayout 与 ViewPager2 关联起来
        TabLayoutMediator(
            binding.tabs,
            binding.pager,
            HistoryFragmentCallbacks(this)
        ).attach()

        // 为每个 Tab 设置外边距
        for (i in 0 until binding.tabs.getTabCount()) {
            val tab: TabLayout.Tab? = binding.tabs.getTabAt(i)
            if (tab != null) {
                val tabView: View = tab.view
                val p = tabView.getLayoutParams() as ViewGroup.MarginLayoutParams
                p.setMargins(5, 5, 5, 5)
                tabView.setLayoutParams(p)
            }
        }


        // Tapping the banner runs NotifyClickAction with code 0 on this fragment.
        ViewUtils.setClickHandler(
            binding.titleText,
            NotifyClickAction(this, 0)
        )
    }


}
