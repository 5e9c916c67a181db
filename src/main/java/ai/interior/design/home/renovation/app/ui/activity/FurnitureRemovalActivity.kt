/*
 * Lets the user pick a room photo and type edit instructions, then starts a furniture-removal
 * generation with both. Camera shots are used as they are, while gallery picks go through
 * CropActivity and come back through cropLauncher. Either way, setImagePath stores the path in
 * imagePath and shows the photo in layoutAddPhoto. updateGenerateButton keeps btnContinue's
 * activated look in step with the shown photo and the prompt text, and generateDesign checks
 * imagePath and the prompt again before passing a CreatingParams to GenerationLauncher. EventBus
 * subscribers, registered in setupViews and removed in onDestroy, close the screen, refresh the
 * toolbar, and restart generation after a matching purchase.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.CreatingParams
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent

import android.content.Intent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import app.binding.ActivityFurnitureRemovalBinding

import app.ui.callbacks.BaseSelectPhotoActivity

import app.analytics.DialogHelper



import app.ui3.DemoType

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.ui4.ViewUtils

import app.auth.AuthManager
import app.ui3.AppUtils

import app.chat.tools.GenerationLauncher

class FurnitureRemovalActivity :
    BaseSelectPhotoActivity<ActivityFurnitureRemovalBinding>() {

    @JvmField
    var imagePath: String? = null

    /**
     * This is registered as a property initializer so it exists before the activity reaches
     * STARTED, which the Activity Result API requires. A cancelled crop, or an OK result with no
     * path extra, gives a null path that setImagePath ignores, so the earlier photo stays.
     */
    val cropLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val path = result.data?.getStringExtra(CropActivity.RESULT_PATH)
            setImagePath(path)
        }
    }

    fun getAnimatedViews(): List<View> = listOf(binding.btnContinue)

    override fun createBinding(): ActivityFurnitureRemovalBinding {
        return ActivityFurnitureRemovalBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // This pairs with unregister in onDestroy. EventBus throws if the same object registers
        // twice, so this must run only once per instance.
        EventBus.getDefault().register(this)
        com.facebook.appevents.c.j("furniture_removal_page_show")
        com.facebook.appevents.c.j("furn_removal_design_page_show")
        // If the extra is missing or empty, setImagePath does nothing and the photo slot stays
        // empty.
        setImagePath(intent.getStringExtra("original_image_path"))
        val homeItemTitle = intent.getStringExtra("home_item_title")
        // A blank title such as "  " falls back to the default string resource.
        if (homeItemTitle.isNullOrBlank()) {
            binding.toolbar.setTitle(R.string.furniture_removal)
        } else {
            binding.toolbar.setTitle(homeItemTitle)
        }

        binding.toolbar.setOnCloseClickBlock { finish() }
        binding.toolbar.setOnProClickBlock {
            DialogHelper.openBillingActivity(this@FurnitureRemovalActivity, "Homeicon", CreateType.REMODEL_FURNITURE_REMOVAL.value, 8)
        }
        binding.toolbar.setOnCountClickBlock {
            DialogHelper.showGenerateLimitDialog(this@FurnitureRemovalActivity) {
                DialogHelper.openBillingActivity(this@FurnitureRemovalActivity, "Homeiconpopup", CreateType.REMODEL_FURNITURE_REMOVAL.value, 8)
            }
        }

        binding.layoutAddPhoto.apply {
            setTitleTxtRes(R.string.upload_a_photo_of_your_current_room)
            addPhotoClickBlock = {
                showSelectPhotoDialog(DemoType.DEMO_INTERIOR.value, null)
            }
            removePhotoClickBlock = {
                // Only the field is cleared here. updateGenerateButton reads
                // layoutAddPhoto.isPhotoShown(), not imagePath.
                this@FurnitureRemovalActivity.imagePath = null
                this@FurnitureRemovalActivity.updateGenerateButton()
            }
        }
        binding.editPromptAndColor.apply {
            reset()
            setModuleTitle(R.string.furniture_removal_prompt_title)
            setEditHint(R.string.furniture_removal_prompt_hint)
            // The prompt editor calls this to re-check the button, because the button needs text
            // as well as a photo.
            changeGenerateBtnBlock = { this@FurnitureRemovalActivity.updateGenerateButton() }
        }

        // isActivated does not block clicks, so generateDesign does its own checks.
        ViewUtils.setClickHandler(binding.btnContinue) { generateDesign() }

        // This runs again on each change of the observed user state, so the toolbar views and
        // title margins match it.
        AuthManager.localUserState.observe(this) {
            binding.toolbar.refreshViewStates()
            binding.toolbar.applyTitleMargins()
        }
    }

    /**
     * The flagged words are highlighted inside the custom prompt field so the user can see what to
     * change.
     */
    override fun onSensitiveKeywords(keywords: List<String>) {
        AppUtils.highlightKeywords(binding.editPromptAndColor.getEdtCustomStyle(), keywords)
    }

    fun onStyleSelected(index: Int) {
    }


    /**
     * The photo is checked first and the prompt second, so only the first missing input gets a
     * toast. This method reads imagePath, so a photo removed through removePhotoClickBlock is
     * caught here even though the button reads the view.
     */
    fun generateDesign() {
        val path = imagePath
        if (path.isNullOrEmpty()) {
            AppUtils.showShortToast(this, getString(R.string.design_toast_room_photo_required))
            return
        }

        val editText = binding.editPromptAndColor.getStyleContent()
        if (editText.isEmpty()) {
            AppUtils.showShortToast(this, getString(R.string.please_type_detailed_edit_instructions))
            return
        }
        GenerationLauncher.startGeneration(
            context = this,
            params = CreatingParams(
                filePath = path ?: return,
                prompts = editText,
                type = CreateType.REMODEL_FURNITURE_REMOVAL.value,
            ),
        )
    }

    /**
     * Null or empty paths do nothing, so callers can pass raw intent or result extras without
     * checking them. A non-empty path replaces any earlier photo.
     */
    fun setImagePath(path: String?) {
        if (!path.isNullOrEmpty()) {
            imagePath = path
            binding.layoutAddPhoto.showPhoto(path, null)
            updateGenerateButton()

        }
    }

    /**
     * Example: with a photo shown and an empty prompt, enabled is false. Typing "remove sofa"
     * makes it true, and the two j calls run once. More typing keeps wasEnabled true, so they do
     * not run again until the button has gone inactive.
     */
    fun updateGenerateButton() {
        val wasEnabled = binding.btnContinue.isActivated
        // Generating needs both a room photo and a prompt
        val enabled = binding.layoutAddPhoto.isPhotoShown() && binding.editPromptAndColor.getStyleContent().isNotEmpty()
        if (!wasEnabled && enabled) {
            com.facebook.appevents.c.j("furniture_removal_but_enable")
            com.facebook.appevents.c.j("furn_removal_design_btn_enable")
        }
        binding.btnContinue.isActivated = enabled


    }

    /**
     * Camera captures skip cropping and go straight to setImagePath. Gallery paths come back later
     * through cropLauncher.
     */
    override fun onPhotoSelected(filePath: String, isCamera: Boolean) {
        if (isCamera) {
            setImagePath(filePath)
            return
        }
        // Gallery picks are cropped before use
        val intent = Intent(this, CropActivity::class.java)
        intent.putExtra("original_image_path", filePath)
        intent.putExtra("extra_demo_type", 15)
        cropLauncher.launch(intent)
    }

    override fun onBackPressed() {
        com.facebook.appevents.c.j("furniture_removal_back_click")
        super.onBackPressed()
    }

    /**
     * Each of these two events closes the screen; their fields are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Only a purchase made to generate with this screen's create type restarts generation.
        // Other subRoutes and types are ignored, and generateDesign still checks that a photo and
        // a prompt are present.
        when (event.subRoute) {
            "Generate" -> {
                if (event.createTypeValue != CreateType.REMODEL_FURNITURE_REMOVAL.value) {
                    return
                }

                generateDesign()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        binding.toolbar.refreshViewStates()
    }

    /**
     * The toolbar is refreshed each time the screen becomes visible again, such as after returning
     * from another activity.
     */
    override fun onStart() {
        super.onStart()
        binding.toolbar.refreshViewStates()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
