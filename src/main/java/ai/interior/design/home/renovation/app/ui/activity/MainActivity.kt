/*
 * Hosts the main screen: on creation it makes the status bar transparent, subscribes to VIP-state
 * and EventBus updates, runs one-time prompts (notification permission, billing screen for non-VIP
 * users, what's-new after an upgrade), starts a remote-config fetch, wires the toolbar and bottom
 * navigation, and shows the home fragment. The four tab fragments are held in fields, saved into
 * the instance-state bundle under fixed keys and read back in onCreate, so a recreated activity
 * reuses them instead of adding duplicates. Launch intents and later intents both pass through
 * handleLaunchIntent, which routes notification taps to a tool screen or a generation record.
 * Select mode on the history tab is driven by the toolbar select button, whose tag holds the
 * current Boolean mode that the back press reads. Flags kept in the default MMKV instance and in
 * the timer manager's storage make sure the one-time actions run only once.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.auth.AuthManager
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.upload.CacheCleaner
import app.consent.fetchDailyCountTask
import app.upload.ChatAvailabilityFetcher
import app.upload.HistoryCacheManager
import com.facebook.appevents.c
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.binding.MainBinding
import databinding.DialogEnableNoticeBinding
import app.analytics.DialogHelper
import app.history2.AssistantFragment
import app.history2.BaseBindingFragment
import app.history2.ExploreFragment
import app.history2.HistoryFragment
import app.history2.HomeFragment
import app.chat.tools.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.messaging.MultiTypeHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.DesignItemType
import app.ui.callbacks.ActivityResultHandler
import app.ui.callbacks.MainActivityHandler
import app.ui3.AppUtils
import app.ui3.TimerManager
import app.chat.StateViewModel
import app.chat.loadGenerateRecord
import billing.BillingManager
import kotlin.jvm.internal.Ref
import app.ui4.ViewUtils
import app.ui4.setClickHandler
import java.io.Serializable

/**
 * The generic argument ties the base class to MainBinding, which createBinding builds and which
 * the rest of the class reaches through binding.
 */
class MainActivity : BaseOverlayActivity<MainBinding>() {
    /**
     * Scoped to this activity by viewModels(), so the same instance survives configuration changes
     * and carries the tab LiveData that onUpdateTabEvent feeds.
     */
    private val viewModel: StateViewModel by viewModels()

    /**
     * Tab fragments stay null until created or restored; every show or hide helper skips a null
     * field through let.
     */
    var firstFragment: HomeFragment? = null
    var exploreFragment: ExploreFragment? = null
    var mineFragment: HistoryFragment? = null
    var assistantsFragment: AssistantFragment? = null
    /**
     * Set by showHomePage; updateSelectButton compares it with mineFragment to decide whether the
     * select button may appear.
     */
    var currentFragment: BaseBindingFragment<*>? = null

    /**
     * Read from the "from_new_user" extra in onCreate; it picks the billing route name and is one
     * of the two conditions in isAdjustDdlEnabled.
     */
    private var fromNewUser: Boolean = false

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    override fun setupViews() {

    }

    /**
     * Both launchers are registered as property initializers because registerForActivityResult
     * must run before the activity reaches STARTED; registering later in a click handler would
     * throw.
     */
    private val billingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))


    val settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    /**
     * The select button's tag must hold a Boolean before onBackPressed runs, since that method
     * casts it with as Boolean; onCreate sets it to false.
     */
    fun getBtnSelect(): TextView = binding.mainToolbar.btnSelect


    private fun showPermissionDialog() {

        // Inflated with a null parent, so the root's layout params are dropped; the window width
        // and gravity set below decide the size and place instead.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_enable_notice, null)
        val noticeBinding = DialogEnableNoticeBinding.bind(dialogView)
        val btnEnable = noticeBinding.enable
        val btnDismiss = noticeBinding.notNow

        // Build dialog
        val alertDialog = AlertDialog.Builder(this, 0).setView(dialogView)

        // MATCH_PARENT width with BOTTOM gravity and a bottom-sheet animation style make the plain
        // AlertDialog look and move like a bottom sheet, while the transparent background lets the
        // layout's own shape show.
        alertDialog.create().apply {
            window?.setBackgroundDrawableResource(R.color.transparent)

            window?.setDimAmount(0.8f)

            window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes?.windowAnimations = R.style.CustomBottomSheetDialogTheme

            window?.attributes?.gravity = Gravity.BOTTOM

            // Shared between the enable button and the dismiss listener
            val dialogState = Ref.BooleanRef()

            // 设置点击事件
            btnDismiss.setClickHandler {
                dismiss()
            }

            // 设置点击事件
            btnEnable.setClickHandler {
                // The flag is set before dismiss() because dismiss triggers the dismiss listener
                // at once, and that listener reads the flag.
                dialogState.element = true
                dismiss()
            }

            // The permission is asked once the sheet is gone, and only after Enable was tapped.
            setOnDismissListener {
                // Dismissing by Not now, back press or a tap outside leaves the flag false, so the
                // permission request, with request code 0, is skipped.
                if (dialogState.element) {
                    ActivityCompat.requestPermissions(this@MainActivity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                }
            }

            show()
        }

    }

    /**
     * The order matters: the observers and the EventBus registration come before the prompts, and
     * showHomePage runs before handleLaunchIntent so a routed tool screen opens over an existing
     * home tab.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lay the content out behind the status bar
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // 明確地設置系統 UI 為 LIGHT 模式，使狀態欄圖標在白色背景下顯示為深色
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        viewModel.updateTabsLiveData.observe(
            this,
            Observer { value -> MainActivityHandler(this, 2).invoke(value) }
        )

        // observeForever is not tied to the lifecycle, which is why onDestroy removes
        // updateListener; without that, the observer would keep this activity and its binding
        // alive.
        AuthManager.vipState.observeForever(updateListener)
        EventBus.getDefault().register(this)

        fromNewUser = intent.getBooleanExtra("from_new_user", false)

        // The counter only grows while it is at most 1: a stored 0 becomes 1 and passes the ==1
        // check, so the dialog can show; a stored 1 becomes 2 and fails it; from 2 on the block is
        // skipped and the value stays at 2.
        if (MMKV.defaultMMKV().decodeInt("pref_open_app_count", 0) <= 1) {
            val openCount = MMKV.defaultMMKV().decodeInt("pref_open_app_count", 0) + 1
            MMKV.defaultMMKV().encode("pref_open_app_count", openCount)
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
            // devices never see the sheet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && !AppUtils.hasNotificationPermission(this) && MMKV.defaultMMKV()
                    .decodeInt("pref_open_app_count", 0) == 1
            ) {

                c.j("splash_guide_notifi_permission_show")

                showPermissionDialog()
            }
        }

        val intent = Intent(this, BillingActivity::class.java)


        // Every creation of this activity by a non-VIP user opens the billing screen; VIP users
        // instead refresh their purchases in the background with the argument false.
        if (!AuthManager.isVip()) {
            // 用户不是VIP，启动BillingActivity并传递路由信息
            val routeName = if (fromNewUser) "FirstopenApp" else "OpenApp"
            intent.putExtra("SUBSCRIBE_ROUTE", routeName)
            billingLauncher.launch(intent)
        } else {
            // 刷新订阅状态
            lifecycleScope.launch { BillingManager.refreshPurchases(false) }
        }

        // 恢复片段状态
        savedInstanceState?.let {
            // as? yields null when the saved entry is missing or of another type, and a null field
            // makes showHomePage create a new fragment.
            firstFragment =
                supportFragmentManager.getFragment(it, KEY_FIRST_FRAGMENT) as? HomeFragment
            exploreFragment =
                supportFragmentManager.getFragment(it, KEY_EXPLORE_FRAGMENT) as? ExploreFragment
            mineFragment =
                supportFragmentManager.getFragment(it, KEY_MINE_FRAGMENT) as? HistoryFragment
            assistantsFragment =
                supportFragmentManager.getFragment(it, KEY_ASSISTANTS_FRAGMENT) as? AssistantFragment
        }

        // The upgrade flag is cleared before the what's-new check, so it holds for one start only
        // even when the dialog is later skipped.
        val isFirstStartAfterUpgrade = MMKV.defaultMMKV().decodeBool("is_first_start_after_upgrade", false)
        if (isFirstStartAfterUpgrade) {
            // 清除标志
            MMKV.defaultMMKV().encode("is_first_start_after_upgrade", false)
        }

        // 弹窗逻辑：已升级
        if (
            isFirstStartAfterUpgrade &&
            MMKV.defaultMMKV().decodeBool("pref_should_show_whats_new_dialog")
        ) {
            // If the package lookup fails, the version stays null, no dialog is shown and
            // "pref_should_show_whats_new_dialog" stays true, but since the upgrade flag is
            // already cleared the dialog will not come back on a later start.
            var currentVersionName: String? = null
            try {
                val packageInfo: PackageInfo =
                    packageManager.getPackageInfo(packageName, 0)
                currentVersionName = packageInfo.versionName
            } catch (e: PackageManager.NameNotFoundException) {

            }
            if (currentVersionName != null) {
                MMKV.defaultMMKV()
                    .encode("pref_should_show_whats_new_dialog", false)
                showWhatsNewDialog(currentVersionName)
            }
        }

        val configCallback = MainActivityHandler(this, 1)
        val configManager = FirebaseRemoteConfig.getInstance()
        // fetchAndActivate completes asynchronously; the handler only receives whether the task
        // succeeded, not the config values.
        configManager.fetchAndActivate().addOnCompleteListener { task ->
            configCallback(task.isSuccessful)
        }

        binding.mainToolbar.ivSetting.setClickHandler(MainActivityHandler(this, 3))

        binding.mainToolbar.ivPro.setClickHandler(MainActivityHandler(this, 4))

        binding.mainToolbar.proCl.setClickHandler(MainActivityHandler(this, 5))

        binding.bottomNav.bottomTabClickListener = MainActivityHandler(this, 6)

        showHomePage()

        handleLaunchIntent()

        binding.selectAll.setEventListener(MultiTypeHolder(this, 9))

        // Hidden and tagged false from the start, so onBackPressed's cast is valid and
        // updateSelectButton alone decides when the button appears.
        getBtnSelect().visibility = View.GONE
        getBtnSelect().tag = false
        getBtnSelect().setClickHandler(MainActivityHandler(this, 7))

        // 检查定时器是否需要启动（仅一次）
        val timerManager = TimerManager.getInstance()
        val storage = timerManager.storage
        val alreadyStarted = storage.decodeBool("main_page_first_timer_started", false)
        // The started flag lives in the timer manager's own storage, so this block runs once per
        // installation unless that storage is cleared.
        if (!alreadyStarted) {
            // 标记已启动
            storage.encode("main_page_first_timer_started", true)
            // VIP用户：不启动定时器
            if (AuthManager.isVip())
            {
                // For a VIP user the timer is marked inactive and its end time removed, so nothing
                // counts down.
                storage.encode("is_timer_active", false)
                storage.removeValueForKey("timer_end_time")
            }
            else
            {
                timerManager.countDownTimer?.cancel()
                timerManager.countDownTimer = null
                // 1800000 ms is 30 minutes; the absolute end time is stored so the timer can be
                // matched against the clock later instead of relying on the in-memory countdown.
                val endTime = System.currentTimeMillis() + 1800000L
                storage.encode("timer_end_time", endTime)
                storage.encode("is_timer_active", true)

                val remaining = 1800000L
                // Worked through for 1800000: minutes = 1800000 / 60000 = 30, seconds = (1800000 %
                // 60000) / 1000 = 0, tenths = (1800000 % 1000) / 10 = 0, so listeners first get
                // 30, 0, 0.
                val minutes = (remaining / (60 * 1000)).toInt()
                val seconds = ((remaining % (60 * 1000)) / 1000).toInt()
                val tenths = ((remaining % 1000) / 10).toInt()
                val listeners = timerManager.listeners
                listeners.forEach { it.onProgress(minutes, seconds, tenths) }

                // The countdown only starts when some listener is already registered; with an
                // empty list, only the stored end time and active flag are written.
                if (listeners.isNotEmpty()) {
                    timerManager.startTimer(1800000L)
                }

                // Both branches reset the overlay for the session by clearing its dismissed flag
                // and forgetting its last x and y position.
                MMKV.defaultMMKV().encode("overlay_session_dismissed", false)
                MMKV.defaultMMKV().removeValueForKey("overlay_last_x")
                MMKV.defaultMMKV().removeValueForKey("overlay_last_y")
            }
        }
        else
        {
            MMKV.defaultMMKV().encode("overlay_session_dismissed", false)
            MMKV.defaultMMKV().removeValueForKey("overlay_last_x")
            MMKV.defaultMMKV().removeValueForKey("overlay_last_y")
        }

        c.j("backend_agent_fetch_start")
        // Runs on the cache manager's scope rather than lifecycleScope, allowing at most 2
        // retries.
        HistoryCacheManager.scope.launch {
            ChatAvailabilityFetcher.fetchAvailabilityList(maxRetries = 2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with observeForever and EventBus registration in onCreate; both must be undone
        // here or events would reach a destroyed activity.
        AuthManager.vipState.removeObserver(updateListener)
        HistoryCacheManager.scope.launch {
            CacheCleaner(this@MainActivity).clearCaches()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent replaces the activity's intent, so handleLaunchIntent, which reads intent,
        // sees the new extras instead of the original launch ones.
        setIntent(intent)
        handleLaunchIntent()
    }

    fun handleLaunchIntent() {

        // The flag is cleared before the dialog shows, so it appears once even though this method
        // runs on both create and new intent.
        if (MMKV.defaultMMKV()
                .decodeBool("need_show_points_claim_dialog", false)
        ) {
            MMKV.defaultMMKV()
                .encode("need_show_points_claim_dialog", false)
            DialogHelper.showPointsClaimDialog(this)
        }
        // -1 is the default for a missing extra and matches no branch, so an ordinary launch does
        // nothing here.
        val intType = intent.getIntExtra("notification_from", -1)
        when (intType) {
            0 -> {
                // toolType arrives as a String; a missing or non-numeric value becomes null,
                // matches no CreateType, and no screen opens.
                val createType = intent.getStringExtra("toolType")?.toIntOrNull()


                // Interior, exterior and garden share HouseDesignActivity and differ only by
                // item_type 1, 2 and 3, while floor and wall go to SingleItemDesignActivity with
                // their DesignItemType.
                if (createType == CreateType.REMODEL_INTERIOR.value) {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                        this,
                        Intent(this, HouseDesignActivity::class.java)
                            .putExtra("item_type", 1)
                    )
                } else if (createType == CreateType.REMODEL_EXTERIOR.value) {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                        this,
                        Intent(this, HouseDesignActivity::class.java)
                            .putExtra("item_type", 2)
                    )
                } else if (createType == CreateType.REMODEL_FLOOR.value) {
                    SingleItemDesignActivity.start(
                        this,
                        DesignItemType.FLOOR
                    )
                } else if (createType == CreateType.REMODEL_WALL.value) {
                    SingleItemDesignActivity.start(
                        this,
                        DesignItemType.WALL
                    )
                } else if (createType == CreateType.REMODEL_REPLACE.value) {
                    // Both extras are put as explicit nulls so ReplaceActivity starts with no
                    // source image and no type.
                    val intent = Intent(this, ReplaceActivity::class.java)
                        .putExtra("original_image_path", null as String?)
                        .putExtra("original_type", null as Serializable?)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
                } else if (createType == CreateType.REMODEL_RESKIN.value) {
                    val intent = Intent(this, ReskinActivity::class.java)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
                } else if (createType == CreateType.REMODEL_CLEANUP.value) {
                    val intent = Intent(this, CleanupActivity::class.java)
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, intent)
                } else if (createType == CreateType.REMODEL_GARDEN.value) {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
                        this,
                        Intent(this, HouseDesignActivity::class.java)
                            .putExtra("item_type", 3)
                    )
                }
            }

            1 -> {
                // requestId may be null when the extra is absent; it is passed to
                // loadGenerateRecord as it is, on the view model's scope.
                val requestId = intent.getStringExtra("requestId")
                val model = viewModel
                val callback = MainActivityHandler(this, 0)
                model.scope.launch {
                    model.loadGenerateRecord(requestId, callback)
                }
            }
        }
    }


    /**
     * Despite the show prefix, this and the three helpers below only hide their fragment in a
     * committed transaction, and do nothing when the field is null.
     */
    fun showAssistantsFragment() {
        assistantsFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                hide(fragment)
                commit()
            }
        }
    }

    fun showExploreFragment() {
        exploreFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                hide(fragment)
                commit()
            }
        }
    }

    fun showFirstFragment() {
        firstFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                hide(fragment)
                commit()
            }
        }
    }

    fun showMineFragment() {
        mineFragment?.let { fragment ->
            if (fragment.isResumed) {
                setSelectMode(false)
            }
            supportFragmentManager.beginTransaction().apply {
                hide(fragment)
                commit()
            }
        }
    }

    fun isAdjustDdlEnabled(): Boolean {
        // 首先檢查 Adjust DDL 參數
        val adjustDdlType: String? = MMKV.defaultMMKV().decodeString("pref_adjust_ddl_type")
        // A missing or empty stored type both count as off, and even a set type returns true only
        // for an activity started with from_new_user.
        val isAdjustDdlEnabled = (adjustDdlType ?: "").isNotEmpty()

        // 只有在 Adjust DDL 參數存在且為新用戶時才返回 true
        return isAdjustDdlEnabled && fromNewUser
    }

    fun showHomePage() {
        c.j("home_page_show")
        binding.mainToolbar.proCl.isVisible = true
        binding.mainToolbar.tvTitle.text = getString(R.string.app_name)
        binding.mainToolbar.ivLogo.isVisible = true
        binding.mainToolbar.tvTitle.isVisible = false

        // A fragment restored in onCreate already sits in the container, so it is shown rather
        // than added again; adding it again would stack two copies.
        if (firstFragment == null) {
            firstFragment = HomeFragment()
            supportFragmentManager.beginTransaction().apply {
                add(
                    R.id.fl_container,
                    firstFragment!!,
                    null
                )
                commit()
            }
        } else {
            supportFragmentManager.beginTransaction().apply {
                show(firstFragment!!)
                commit()
            }
        }

        // The home tab becomes current and the other three are hidden, so after this only the home
        // fragment is visible.
        currentFragment = firstFragment
        showExploreFragment()
        showMineFragment()
        showAssistantsFragment()
    }


    fun showYearlySaleIfNeeded() {
        // Neither VIP users nor new users with an Adjust DDL type see the sale; a
        // yearly_sale_limit of 0 also turns it off.
        if (!AuthManager.isVip() && !isAdjustDdlEnabled()) {
            AppHelper()
            if (ViewUtils.getInstance2().getLong("yearly_sale_limit")
                    .toInt() != 0
            ) {
                lifecycleScope.launch(Dispatchers.IO) {
                    // The lambda runs when the user accepts the sale dialog and opens billing
                    // through billingLauncher with the InitialSale route.
                    DialogHelper.showInitialSaleDialog(this@MainActivity, false, "InitialSale") {
                        val intent = Intent(this@MainActivity, BillingActivity::class.java)
                        intent.putExtra("SUBSCRIBE_ROUTE", "InitialSale")
                        billingLauncher.launch(intent)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // When the select button is visible and in select mode, back leaves select mode instead of
        // closing the activity.
        if (getBtnSelect().visibility == View.VISIBLE) {
            if (getBtnSelect().tag as Boolean) {
                setSelectMode(false)
                return
            }
        }

        super.onBackPressed()
    }

    private fun showWhatsNewDialog(versionName: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_whats_new, null)
        val alertDialog = AlertDialog.Builder(this, 0).setView(dialogView)
        alertDialog.create().apply {
            window?.setBackgroundDrawableResource(R.color.transparent)

            window?.setDimAmount(0.8f)

            // The dialog is 32 dp narrower than the screen; on a 1080 px screen at density 3 that
            // is 1080 - 96 = 984 px.
            window?.attributes?.width = (AppUtils.screenWidth() - AppUtils.dpToPx(32))

            val tvTitle = dialogView.findViewById<TextView>(R.id.tv_title)!!
            val btnOk = dialogView.findViewById<TextView>(R.id.btn_ok)!!
            // The string resource takes the version name as its format argument, so the title
            // names the installed version.
            tvTitle.text = this@MainActivity.getString(R.string.whats_new_title, versionName)

            btnOk.setClickHandler {
                dismiss()
            }
            show()
        }
    }

    /**
     * The keys match the ones read back in onCreate; a null field is skipped, and the next launch
     * then creates a fresh fragment for that tab.
     */
    public override fun onSaveInstanceState(outState: Bundle) {

        // 保存所有片段的實例狀態
        firstFragment?.let {
            supportFragmentManager.putFragment(
                outState,
                KEY_FIRST_FRAGMENT,
                it
            )
        }
        exploreFragment?.let {
            supportFragmentManager.putFragment(
                outState,
                KEY_EXPLORE_FRAGMENT,
                it
            )
        }
        mineFragment?.let {
            supportFragmentManager.putFragment(
                outState,
                KEY_MINE_FRAGMENT,
                it
            )
        }
        assistantsFragment?.let {
            supportFragmentManager.putFragment(
                outState,
                KEY_ASSISTANTS_FRAGMENT,
                it
            )
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // The server's daily count; the badge is drawn again when RefreshGenerateRecordEvent comes.
        lifecycleScope.launch { fetchDailyCountTask() }
        // The badge is drawn at once from the values already at hand; when the fetch delivers a
        // new count, it is drawn again through onRefreshGenerateRecordEvent.
        DialogHelper.updateFreeGenerateBadge(
            binding.mainToolbar.ivPro,
            binding.mainToolbar.tvCount,
            binding.mainToolbar.clCount
        )
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the views can be changed even if the
     * event is posted from a worker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        DialogHelper.updateFreeGenerateBadge(
            binding.mainToolbar.ivPro,
            binding.mainToolbar.tvCount,
            binding.mainToolbar.clCount
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        // Setting value directly requires the main thread, which ThreadMode.MAIN provides; the
        // observer set in onCreate then handles the event.
        viewModel.updateTabsLiveData.value = event
    }

    fun updateSelectButton(show: Boolean) {
        getBtnSelect().visibility =
            if (currentFragment == mineFragment && show) {
                View.VISIBLE
            } else View.GONE
    }

    fun setSelectMode(select: Boolean) {
        if (select) {
            getBtnSelect().setText(R.string.cancel)
            getBtnSelect().setBackgroundResource(R.drawable.green_r8_bg)
            getBtnSelect().setTextColor(Color.WHITE)
            mineFragment?.enterSelectMode()
        } else {
            getBtnSelect().setText(R.string.select)
            getBtnSelect().setBackgroundResource(R.drawable.primary100_r8_bg)
            getBtnSelect().setTextColor(getColor(R.color.secondary_100))
            mineFragment?.exitSelectMode()
        }
        binding.selectAll.visibility = if (select) View.VISIBLE else View.GONE
        // INVISIBLE keeps the bottom bar's space so the layout doesn't jump, while the select-all
        // bar takes the bottom area.
        binding.bottomNav.visibility = if (select) View.INVISIBLE else View.VISIBLE
        // The tag records the mode for onBackPressed and the select button handler; it must stay a
        // Boolean because of the cast there.
        getBtnSelect().tag = select
    }

    /**
     * This field is set while the object is built, before onCreate runs, so it is ready when
     * onCreate passes it to observeForever; the Boolean value itself is ignored.
     */
    private val updateListener = Observer<Boolean> {
        // A VIP change refreshes the toolbar's free-generation badge.
        DialogHelper.updateFreeGenerateBadge(
            binding.mainToolbar.ivPro,
            binding.mainToolbar.tvCount,
            binding.mainToolbar.clCount
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * These keys link onSaveInstanceState to the restore in onCreate; changing one side alone
         * would lose that tab after recreation.
         */
        private const val KEY_FIRST_FRAGMENT = "key_first_fragment"
        private const val KEY_EXPLORE_FRAGMENT = "key_explore_fragment"
        private const val KEY_MINE_FRAGMENT = "key_mine_fragment"
        private const val KEY_ASSISTANTS_FRAGMENT = "key_assistants_fragment"

        /**
         * Logs the call, then starts the activity; a null intent is dropped silently instead of
         * reaching startActivity.
         */
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(
            context: Context,
            intent: Intent?
        ) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
