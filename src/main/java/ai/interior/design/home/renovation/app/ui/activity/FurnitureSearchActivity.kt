/*
 * Runs the furniture-search entry screen. The user adds a photo and continues to
 * FurnitureLoadingActivity, unless a non-VIP user has used up the free generation count, in which
 * case billing opens instead. Photos arrive through onPhotoSelected, either straight into
 * setSearchImage or through CropActivity, whose result goes to MultiCallback. setSearchImage
 * caches the path in imagePath and enables the continue button. The activity registers with
 * EventBus in setupViews and unregisters in onDestroy. In between, a matching billing success
 * resumes generation with the cached path, a close-result event finishes the screen, and
 * generate-count refreshes update the toolbar.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import app.auth.AuthManager
import app.binding.AddPhotoBinding
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV
import app.ui3.AppUtils
import app.chat.tools.AppHelper
import app.ui.callbacks.FurnitureSearchAction
import app.ui.callbacks.MultiCallback
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.DialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui4.setClickHandler
import org.greenrobot.eventbus.ThreadMode
import ai.interior.design.home.renovation.app.R
import app.ui.callbacks.BaseSelectPhotoActivity
import views.ViewFinder

class FurnitureSearchActivity : BaseSelectPhotoActivity<AddPhotoBinding>() {
    // 缓存当前选中的图片路径，用于在付费成功后自动跳转
    @JvmField
    var imagePath: String? = null

    /**
     * Registered as a property initializer so that registration happens before the activity
     * starts, as the result API requires. It launches CropActivity, and the crop result is handled
     * by MultiCallback.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 5))

    /**
     * The continue button, add-photo panel and toolbar are checked in turn. The view with id
     * btnContinue becomes the binding's title field, so binding.title in this class is the
     * continue button. The first missing view ends the chain, and id names it in the exception.
     */
    override fun createBinding(): AddPhotoBinding {
        val view = layoutInflater.inflate(R.layout.activity_furniture_search, null, false)
        var id = R.id.btnContinue
        val title = ViewFinder.findChildViewById(id, view) as TextView?
        if (title != null) {
            id = R.id.layoutAddPhoto
            val addPhoto = ViewFinder.findChildViewById(id, view) as AddPhotoLayout?
            if (addPhoto != null) {
                val root = view as ConstraintLayout
                id = R.id.toolbar
                val toolbar = ViewFinder.findChildViewById(id, view) as EditPageToolbarLayout?
                if (toolbar != null) {
                    return AddPhotoBinding(root, title, addPhoto, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // 注册 EventBus
        EventBus.getDefault().register(this)

        c.j("furniture_search_design_page_show")

        binding.toolbar.setTitle(R.string.furniture_search)
        binding.toolbar.onCloseClickBlock = { finish() }
        // Both toolbar blocks hide the keyboard and open billing only for non-VIP users. They
        // differ in the route string, CreateHistory versus Generate. Only Generate is matched in
        // onBillingSuccessEvent, so only a purchase begun from the count button or from
        // startGenerate resumes generation.
        binding.toolbar.onProClickBlock = {
            AppUtils.hideKeyboard(this, binding.root)
            if (!AuthManager.isVip())
                DialogHelper.openBillingActivity(
                    this,
                    "CreateHistory",
                    CreateType.REMODEL_FURNITURE_SEARCH.value,
                    0
                )
        }
        binding.toolbar.onCountClickBlock = {
            AppUtils.hideKeyboard(this, binding.root)
            if (!AuthManager.isVip())
                DialogHelper.openBillingActivity(
                    this,
                    "Generate",
                    CreateType.REMODEL_FURNITURE_SEARCH.value,
                    0
                )

        }

        binding.addPhoto.setTitleTxtRes(R.string.furniture_search_select_photo_title)
        binding.addPhoto.run {
            addPhotoClickBlock = { FurnitureSearchAction(this@FurnitureSearchActivity, 3).invoke() }
            removePhotoClickBlock = { FurnitureSearchAction(this@FurnitureSearchActivity, 4).invoke() }
        }
        // The continue button acts only after updateButtonState has activated it. It passes the
        // cached imagePath rather than reading the path from the photo view.
        binding.title.setClickHandler {
            if (binding.title.isActivated) {
                AppUtils.hideKeyboard(this, binding.root)
                startGenerate(imagePath)
            }
        }

        // Toolbar state follows VIP changes only while this activity is active, because LiveData
        // observation is tied to the lifecycle.
        AuthManager.vipState.observe(this) {
            binding.toolbar.refreshViewStates()
        }

    }

    /**
     * When isSearch is true, the path is used as is. Otherwise the photo goes to CropActivity with
     * demo type 9, and the cropped result comes back through resultLauncher's callback.
     */
    override fun onPhotoSelected(imagePath: String, isSearch: Boolean) {
        if (isSearch) setSearchImage(imagePath)
        else {
            val intent = Intent(this@FurnitureSearchActivity, CropActivity::class.java)
            intent.putExtra("original_image_path", imagePath)
            intent.putExtra("extra_demo_type", 9)
            resultLauncher.launch(intent)
        }
    }

    /**
     * Activation mirrors whether the add-photo panel currently shows a photo, so calling this
     * after the photo is gone turns the button off.
     */
    fun updateButtonState() {
        binding.title.isActivated = binding.addPhoto.isPhotoShown()
        if (binding.title.isActivated) {
            c.j("furniture_search_design_but_enable")
        }
    }

    /**
     * Steps run in this order. An empty path shows a toast and stops. A non-VIP user whose stored
     * count has reached the remote limit gets billing instead. Otherwise the loading screen starts
     * with the path and the create type.
     */
    fun startGenerate(imagePath: String?) {
        if (imagePath.isNullOrEmpty()) {
            val message = getString(R.string.please_upload_a_photo_you_want_to_search)
            AppUtils.showShortToast(this, message)
            return
        } else {
            c.j("furniture_search_design_but_click")
            val mediaPermissions = AppUtils.mediaPermissions

            // --- 核心拦截逻辑 ---
            if (!AuthManager.isVip()) {
                AppHelper()
                // For example, with freegenerate_count set to 3, a stored count of 3 or more opens
                // billing, while a count of 2 lets generation go ahead. If the remote long is
                // absent it reads as 0, so any count reaches the limit.
                val limit = FirebaseRemoteConfig.getInstance().getLong("freegenerate_count").toInt() // 获取后台限制次数
                // The count is read from the default MMKV store and defaults to 0 when absent.
                // Nothing here increments it.
                val usedCount = MMKV.defaultMMKV().decodeInt("pref_generate_record_count", 0)
                if (usedCount >= limit) {
                    // 直接弹起付费 Activity
                    DialogHelper.openBillingActivity(
                        this@FurnitureSearchActivity,
                        "Generate",
                        CreateType.REMODEL_FURNITURE_SEARCH.value,
                        0
                    )
                    return // 拦截，阻止进入 Loading 页
                }
            }

            val intent = Intent(this, FurnitureLoadingActivity::class.java).apply {
                putExtra("original_image_path", imagePath)
                putExtra("type", CreateType.REMODEL_FURNITURE_SEARCH.value)
            }
            startActivity(intent)
        }
    }

    /**
     * Empty paths are ignored, which leaves the earlier photo, cached path and button state
     * unchanged.
     */
    fun setSearchImage(imagePath: String) {
        if (imagePath.isNotEmpty()) {
            this.imagePath = imagePath
            binding.addPhoto.showPhoto(imagePath, null)
            updateButtonState()
        }
    }

    override fun onBackPressed() {
        c.j("furniture_search_design_back_click")
        super.onBackPressed()
    }

    // --- 核心拦截逻辑：监听付费成功事件 ---
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // 检查数据是否属于当前 Activity 期待的 CreateType
        if (event.subRoute == "Generate" && event.createTypeValue == CreateType.REMODEL_FURNITURE_SEARCH.value) {
            // The field is copied to a local so the null check and the extra use the same value.
            // Both the route and the create type must match, and nothing starts if no photo was
            // chosen. This path does not repeat the free-count check that startGenerate performs.
            val image = imagePath
            if (image != null) {
                val intent = Intent(this, FurnitureLoadingActivity::class.java).apply {
                    putExtra("original_image_path", image)
                    putExtra("type", CreateType.REMODEL_FURNITURE_SEARCH.value)
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Finishes on any CloseResultEvent, whatever create type the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        // 收到关闭结果页的指令，当前页面也跟着关闭
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解绑 EventBus
        EventBus.getDefault().unregister(this)
    }

    // 监听生图次数刷新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        // 收到事件，刷新工具栏的显示文字
        binding.toolbar.refreshViewStates()
    }

    // 确保每次页面可见时都刷新一次
    override fun onStart() {
        super.onStart()
        binding.toolbar.refreshViewStates()
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun start(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, FurnitureSearchActivity::class.java))
        }
    }
}
