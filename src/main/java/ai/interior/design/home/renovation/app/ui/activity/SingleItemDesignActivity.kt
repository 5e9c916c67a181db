/*
 * The activity lets a user pick a room photo and describe a new wall or floor, then hands both to
 * the generate screen. setupViews reads the item type through getItemType, sets createType, the
 * title and the hint, and wires the toolbar, photo and prompt callbacks. A picked photo goes
 * straight to setImagePath when its size is valid, otherwise through CropActivity, whose returned
 * path also lands in setImagePath. Photo and prompt changes rerun updateGenerateButton. The
 * activity listens on the EventBus from setupViews until onDestroy, and a billing success with the
 * "Generate" sub-route calls startGenerate.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.ReselectImageEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import app.ui.callbacks.BaseSelectPhotoActivity
import app.ui.callbacks.DesignItemType

import app.analytics.DialogHelper
import app.auth.AuthManager
import app.ui.callbacks.SingleItemClickHandler
import app.ui.callbacks.SingleItemDesignAction
import app.ui3.AppUtils
import app.ui4.ViewUtils
import app.ui3.DemoType

import app.binding.EditPromptBinding

import app.chat.tools.AppHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import ai.interior.design.home.renovation.app.R

class SingleItemDesignActivity : BaseSelectPhotoActivity<EditPromptBinding>() {

    /**
     * Starts empty and is replaced only by setImagePath with a non-empty path; startGenerate
     * passes it on unchanged.
     */
    private var imagePath: String = ""
    /**
     * Holds the floor value until setupViews sets it from the item type, and stays at that value
     * when the type is unknown.
     */
    @JvmField
    var createType = CreateType.REMODEL_FLOOR.value
    /**
     * Computed from the intent extra on first use and then cached, so a later intent change does
     * not affect it.
     */
    val isFloor: Boolean by lazy { getItemType() == DesignItemType.FLOOR }

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity starts. A cancelled crop gives no path, which setImagePath ignores, so the current
     * photo stays.
     */
    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setImagePath(result.data?.getStringExtra(CropActivity.RESULT_PATH))
        }

    override fun createBinding(): EditPromptBinding {
        return EditPromptBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // Pairs with the unregister in onDestroy.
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
            SingleItemDesignAction(this, 3).invoke()
        }

        binding.editToolbar.setOnCountClickBlock {
            // VIP users get no action from the count button.
            if (AuthManager.isVip()) {
                return@setOnCountClickBlock
            }
            SingleItemDesignAction(this, 4).invoke()
        }

        binding.addPhoto.addPhotoClickBlock = {
            SingleItemDesignAction(this, 5).invoke()
        }

        // After the photo is cleared the button state is recomputed, so the generate button
        // reflects the missing photo.
        binding.addPhoto.removePhotoClickBlock = {
            binding.addPhoto.clearPhoto()
            updateGenerateButton()
        }

        // The inputs are checked and a non-VIP user past the free count goes to billing before
        // startGenerate.
        ViewUtils.setClickHandler(binding.title, SingleItemClickHandler(this, 1))

        // Floors hide the custom-style and colour tabs, so their only input is the style text.
        if (isFloor) {
            val promptBinding = binding.promptEditor.toolbarViews
            promptBinding.tvCustomStyle.visibility = View.GONE
            promptBinding.tvChooseColor.visibility = View.GONE
            promptBinding.tvStyleModuleTitle.visibility = View.VISIBLE
        }

        binding.promptEditor.changeGenerateBtnBlock = { updateGenerateButton() }
        // Shows the caller's photo at once; a missing extra is ignored by setImagePath.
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

        // Redraws the toolbar only when the VIP state turns true.
        AuthManager.vipState.observe(this) {
            if (it) {
                binding.editToolbar.refreshViewStates()
            }
        }

        // Returning false lets the touch go on to normal handling, so onStyleTouch only observes
        // it.
        binding.container.setOnTouchListener { v, event ->
            onStyleTouch(v, event)
            false
        }

        binding.editToolbar.setOnTouchListener { v, event ->
            onStyleTouch(v, event)
            false
        }
    }

    override fun onSensitiveKeywords(keywords: List<String>) {
        AppUtils.highlightKeywords(binding.promptEditor.getEdtCustomStyle(), keywords)
    }

    override fun onPhotoSelected(path: String, isSizeValid: Boolean) {
        // A photo whose size is not valid is sent to CropActivity with the matching demo type, and
        // the crop result comes back through cropLauncher.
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
        // Needs a photo plus either style text (floor or custom tab) or a colour (custom tab off).
        // For example, a wall with the custom tab on and empty text stays disabled even when a
        // colour is chosen.
        val isEnabled = binding.addPhoto.isPhotoShown() &&
                (((isFloor || isCustomStyleSelected()) && binding.promptEditor.getStyleContent().length > 0) ||
                        (!isCustomStyleSelected() && !binding.promptEditor.selectedColor
                            .isNullOrEmpty()) ||
                        (isFloor && binding.promptEditor.getStyleContent().length > 0))
        // isActivated still holds the old state here, so the enable event is tracked only on a
        // change from disabled to enabled.
        if (!binding.title.isActivated && isEnabled) {
            getItemType()?.let { type ->
                type.trackGenerateClick("walls_generate_button_enable", "floor_generate_button_enable")
            }
        }
        binding.title.isActivated = isEnabled
    }

    fun getItemType(): DesignItemType? {
        // A missing extra gives -1, and an int with no matching enum value gives null, which the
        // when blocks in setupViews treat as neither wall nor floor.
        return intent?.getIntExtra("item_type", -1)?.let { type ->
            DesignItemType.values().firstOrNull { it.value == type }
        }
    }

    fun isCustomStyleSelected(): Boolean {
        // The custom-style choice is kept only as the activated flag of that tab.
        return binding.promptEditor.toolbarViews.tvCustomStyle.isActivated
    }

    // Touching anywhere outside the prompt field closes the keyboard
    fun onStyleTouch(view: View, event: MotionEvent?) {
        // Acting only on ACTION_DOWN hides the keyboard once per gesture, and only when the prompt
        // field has focus.
        if (view.id != R.id.edtCustomStyle && event?.action == MotionEvent.ACTION_DOWN &&
            binding.promptEditor.getEdtCustomStyle().hasFocus()
        ) {
            AppUtils.hideKeyboard(this, binding.promptEditor.getEdtCustomStyle())
        }
    }

    fun setImagePath(path: String?) {
        // A null or empty path leaves the previous imagePath and photo in place.
        if (path.isNullOrEmpty()) return

        this.imagePath = path
        binding.addPhoto.showPhoto(path, null)
        updateGenerateButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only purchases started from the generate route go on into generation.
        if (event.subRoute == "Generate") {
            startGenerate()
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
        // Also refreshed in onStart, so toolbar state is current after returning from other
        // screens.
        binding.editToolbar.refreshViewStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReselectImageEvent(event: ReselectImageEvent) {
        setImagePath(event.path)
    }

    override fun onStart() {
        super.onStart()
        binding.editToolbar.refreshViewStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    fun startGenerate() {
        // Follows updateGenerateButton: floors and the custom tab send the style text and no
        // colour; a wall with the custom tab off sends the colour and no prompt.
        val customStyle = if (isFloor || isCustomStyleSelected()) {

            binding.promptEditor.getStyleContent()
        } else null

        val selectedColor = if (!isFloor && !isCustomStyleSelected()) {

            binding.promptEditor.selectedColor
        } else null

        // createType is passed both as the type and as the original type.
        AppHelper.startGenerateActivity(
            context = this,
            originalImagePath = imagePath,
            type = createType,
            colorValue = selectedColor,
            prompts = customStyle,
            originalType = createType
        )
    }

    /** The demo photos of the given demo type (wall or floor). */
    fun requestDemo(type: Int, path: String?) {
        showSelectPhotoDialog(type, null)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context?, type: DesignItemType) {
            context?.startActivity(Intent(context, SingleItemDesignActivity::class.java).putExtra("item_type", type.value))
        }
    }
}
