package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.ReselectImageEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent

import android.content.Intent
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.DesignItemType

import cache.CacheUtils

import app.ui3.DemoType
import common.hideKeyboard
import common.highlightKeywords

import app.binding.EditPromptBinding

import extensions.setDebounceClickListener

import app.chat.tools.AppHelper
import helper.Route

import app.handler.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import res.R

class SingleItemDesignActivity : BaseSelectPhotoActivity<EditPromptBinding>() {

    private var imagePath: String = ""
    private var createType = CreateType.REMODEL_FLOOR.value
    /**
     * Lazy means the limit is read once, on first access, and then reused by the title check and
     * by generate().
     */
    private val maxCount: Int by lazy { CacheUtils.singleItemDesignMaxGenerateCount }
    private val isFloor: Boolean by lazy { getItemType() == DesignItemType.FLOOR }

    /**
     * Registered as a field initializer because launchers must be registered before the activity
     * reaches STARTED.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setImagePath(result.data?.getStringExtra("original_image_path"))
        }

    override fun createBinding(): EditPromptBinding {
        return EditPromptBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Paired with the unregister in onDestroy; a second register on the same instance would
        // throw.
        EventBus.getDefault().register(this)
        when (getItemType()) {
            DesignItemType.WALL -> {
                com.facebook.appevents.c.j("walls_design_page_show")
            }

            DesignItemType.FLOOR -> {
                com.facebook.appevents.c.j("floor_design_page_show")
            }

            else -> Unit
        }

        binding.editToolbar.setOnCloseClickBlock {
            finish()
        }

        binding.editToolbar.setOnProClickBlock {
            AppHelper.startSubscribeActivity(this, Route.EDITING)
        }

        binding.editToolbar.setOnCountClickBlock {
            // Members have no limit to upgrade, so the tap does nothing.
            if (CacheUtils.isVipMember) {
                return@setOnCountClickBlock
            }
            AppHelper.startSubscribeActivity(this, Route.EDITING)
        }

        binding.addPhoto.setAddPhotoClickBlock {
            selectPhoto()
        }

        binding.addPhoto.setRemovePhotoClickBlock {
            binding.addPhoto.clearPhoto()
            updateGenerateButton()
        }

        binding.title.setDebounceClickListener {
            // maxCount is read once, on first use, so this only opens the subscription page for
            // non-members when the stored limit has grown past the value this screen captured.
            if (!CacheUtils.isVipMember && maxCount < CacheUtils.singleItemDesignMaxGenerateCount) {
                AppHelper.startSubscribeActivity(this, Route.GENERATE)
                return@setDebounceClickListener
            }

            generate()
        }

        // The floor screen hides the custom style and color tabs and shows the floor style tab
        // instead.
        if (isFloor) {
            val promptBinding = binding.promptEditor.binding
            promptBinding.tvCustomStyle.visibility = View.GONE
            promptBinding.tvColor.visibility = View.GONE
            promptBinding.tvFloorStyle.visibility = View.VISIBLE
        }

        binding.promptEditor.setChangeGenerateBtnBlock { updateGenerateButton() }
        setImagePath(intent.getStringExtra("original_image_path"))

        when (getItemType()) {
            DesignItemType.WALL -> {
                createType = CreateType.REMODEL_WALL.value
                binding.editToolbar.setTitle(R.string.homepage_catalog_new_walls)
                binding.promptEditor.setEditHint(R.string.wall_edit_hint)
            }

            DesignItemType.FLOOR -> {
                createType = CreateType.REMODEL_FLOOR.value
                binding.editToolbar.setTitle(R.string.design_floor_title)
                binding.promptEditor.setEditHint(R.string.floor_edit_hint)
            }

            else -> Unit
        }

        CacheUtils.isVipState.observe(this) {
            if (it) {
                binding.editToolbar.refreshViewStates()
            }
        }

        binding.container.setOnTouchListener { v, event ->
            onStyleTouch(v, event)
            // Returning false leaves the touch to the normal view handling; only the keyboard is
            // closed.
            false
        }

        binding.editToolbar.setOnTouchListener { v, event ->
            onStyleTouch(v, event)
            false
        }
    }

    override fun onSensitiveKeywords(keywords: List<String>) {
        binding.promptEditor.edtCustomStyle.highlightKeywords(keywords)
    }

    override fun onPhotoSelected(path: String, isSizeValid: Boolean) {
        // Photos that fail the size check go through CropActivity first, and the cropped path
        // arrives via cropLauncher.
        if (isSizeValid) {
            setImagePath(path)
        } else {
            val intent = Intent(this, CropActivity::class.java).apply {
                putExtra("original_image_path", path)
                putExtra(
                    "extra_demo_type",
                    if (isFloor) DemoType.DEMO_FLOOR.value else DemoType.DEMO_WALL.value
                )
            }
            cropLauncher.launch(intent)
        }
    }

    fun updateGenerateButton() {
        // Enabled only with a photo shown and either non-empty style text (floor, or custom style
        // active) or a selected color (custom style not active).
        val isEnabled = binding.addPhoto.isPhotoShown() &&
                (((isFloor || isCustomStyleSelected()) && binding.promptEditor.getStyleContent().length > 0) ||
                        (!isCustomStyleSelected() && !binding.promptEditor.getSelectedColor()
                            .isNullOrEmpty()) ||
                        (isFloor && binding.promptEditor.getStyleContent().length > 0))
        // Logs only on the change from disabled to enabled, so repeated updates while enabled log
        // nothing.
        if (!binding.title.isActivated && isEnabled) {
            getItemType()?.let { type ->
                type.trackEvent("walls_generate_button_enable", "floor_generate_button_enable")
            }
        }
        binding.title.isActivated = isEnabled
    }

    fun getItemType(): DesignItemType? {
        // A missing extra yields -1, which matches no type, so this returns null and createType
        // keeps its REMODEL_FLOOR default.
        return intent?.getIntExtra("item_type", -1)?.let { type ->
            DesignItemType.values().firstOrNull { it.value == type }
        }
    }

    fun isCustomStyleSelected(): Boolean {
        return binding.promptEditor.binding.tvCustomStyle.isActivated
    }

    // Touching anywhere outside the prompt field closes the keyboard
    fun onStyleTouch(view: View, event: MotionEvent?) {
        if (view.id != R.id.edtCustomStyle && event?.action == MotionEvent.ACTION_DOWN &&
            binding.promptEditor.edtCustomStyle.hasFocus()
        ) {
            hideKeyboard(binding.promptEditor.edtCustomStyle)
        }
    }

    fun setImagePath(path: String?) {
        // A null or empty path, such as from a cancelled crop with no result data, keeps the
        // current photo.
        if (path.isNullOrEmpty()) return

        this.imagePath = path
        binding.addPhoto.showPhoto(path, null)
        updateGenerateButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Resumes the generate request that sent a non-member to subscribe.
        if (event.subRoute == "Generate") {
            generate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        binding.editToolbar.refreshViewStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReselectImageEvent(event: ReselectImageEvent) {
        setImagePath(event.path)
    }

    /**
     * Refreshed on every start so the toolbar shows counts changed on other screens.
     */
    override fun onStart() {
        super.onStart()
        binding.editToolbar.refreshViewStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    fun generate() {
        // Floor always sends style text and never a color; otherwise exactly one of the two is
        // sent, depending on the custom style tab.
        val customStyle = if (isFloor || isCustomStyleSelected()) {

            binding.promptEditor.getStyleContent()
        } else null

        val selectedColor = if (!isFloor && !isCustomStyleSelected()) {

            binding.promptEditor.getSelectedColor()
        } else null

        AppHelper.startGenerateActivity(
            context = this,
            oldImagePath = imagePath,
            createType = createType,
            selectedColor = selectedColor,
            customStyle = customStyle,
            generateMaxCount = maxCount
        )
    }
}
