/*
 * Lets the user pick a room photo and starts a room-declutter generation from it, with no prompt.
 * Camera shots are used as they are, while gallery picks go through CropActivity and return
 * through cropLauncher. Both paths end in setImagePath, which records imagePath and shows the
 * photo in layoutAddPhoto. updateGenerateButton sets btnContinue's activated look from whether a
 * photo is shown, and generateDesign checks imagePath before passing a CreatingParams to
 * GenerationLauncher. EventBus subscribers, active from setupViews until onDestroy, close the
 * screen on result, brush or tab events, refresh the toolbar, and restart generation after a
 * matching purchase.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.BillingSuccessEvent
import ai.interior.design.home.renovation.app.model.CloseBrushEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.CreatingParams
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent

import android.content.Intent
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts

import app.binding.AddPhotoSheetBinding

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

class RoomDeclutterActivity :
    BaseSelectPhotoActivity<AddPhotoSheetBinding>() {

    @JvmField
    var imagePath: String? = null

    /**
     * This is created as a property initializer, as the Activity Result API needs before STARTED.
     * A cancel, or an OK result without the path extra, yields null, which setImagePath ignores.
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

    override fun createBinding(): AddPhotoSheetBinding {
        return AddPhotoSheetBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // This must run only once per instance, because EventBus throws if a subscriber registers
        // twice. It is balanced by unregister in onDestroy.
        EventBus.getDefault().register(this)
        com.facebook.appevents.c.j("room_declutter_page_show")
        com.facebook.appevents.c.j("room_clutter_design_page_show")
        // A missing or empty extra is ignored, so the screen opens with no photo.
        setImagePath(intent.getStringExtra("original_image_path"))
        val homeItemTitle = intent.getStringExtra("home_item_title")
        // A null or whitespace-only title falls back to the room declutter string resource.
        if (homeItemTitle.isNullOrBlank()) {
            binding.toolbar.setTitle(R.string.room_declutter)
        } else {
            binding.toolbar.setTitle(homeItemTitle)
        }

        binding.toolbar.setOnCloseClickBlock { finish() }
        binding.toolbar.setOnProClickBlock {
            DialogHelper.openBillingActivity(this@RoomDeclutterActivity, "Homeicon", CreateType.REMODEL_ROOM_DECLUTTER.value, 8)
        }
        binding.toolbar.setOnCountClickBlock {
            DialogHelper.showGenerateLimitDialog(this@RoomDeclutterActivity) {
                DialogHelper.openBillingActivity(this@RoomDeclutterActivity, "Homeiconpopup", CreateType.REMODEL_ROOM_DECLUTTER.value, 8)
            }
        }

        binding.layoutAddPhoto.apply {
            setTitleTxtRes(R.string.upload_a_photo_of_your_current_room)
            addPhotoClickBlock = {
                showSelectPhotoDialog(DemoType.DEMO_INTERIOR.value, null)
            }
            removePhotoClickBlock = {
                // Only the field is cleared here. The button state comes from
                // layoutAddPhoto.isPhotoShown().
                this@RoomDeclutterActivity.imagePath = null
                this@RoomDeclutterActivity.updateGenerateButton()
            }
        }

        // The activated state only changes the button's look, so generateDesign checks for the
        // photo itself.
        ViewUtils.setClickHandler(binding.btnContinue) { generateDesign() }

        // Each change of the observed user state refreshes the toolbar views and title margins.
        AuthManager.localUserState.observe(this) {
            binding.toolbar.refreshViewStates()
            binding.toolbar.applyTitleMargins()
        }
    }




    fun onStyleSelected(index: Int) {
    }


    /**
     * Only the photo is required. Unlike the furniture-removal screen, CreatingParams is built
     * without prompts. A photo removed through removePhotoClickBlock leaves imagePath null, which
     * triggers the toast here.
     */
    fun generateDesign() {
        val path = imagePath
        if (path.isNullOrEmpty()) {
            AppUtils.showShortToast(this, getString(R.string.design_toast_room_photo_required))
            return
        }

        GenerationLauncher.startGeneration(
            context = this,
            params = CreatingParams(
                filePath = path ?: return,
                type = CreateType.REMODEL_ROOM_DECLUTTER.value,
            ),
        )
    }

    /**
     * Null or empty input leaves the current photo and button state as they are. Any other path
     * replaces the photo and re-checks the button.
     */
    fun setImagePath(path: String?) {
        if (!path.isNullOrEmpty()) {
            imagePath = path
            binding.layoutAddPhoto.showPhoto(path, null)
            updateGenerateButton()

        }
    }

    /**
     * Example: when the first photo loads, wasEnabled is false and enabled is true, so j runs
     * once. Replacing the photo keeps both true and skips it.
     */
    fun updateGenerateButton() {
        val wasEnabled = binding.btnContinue.isActivated
        val enabled = binding.layoutAddPhoto.isPhotoShown()
        if (!wasEnabled && enabled) {
            com.facebook.appevents.c.j("room_clutter_design_btn_enable")
        }
        binding.btnContinue.isActivated = enabled
    }

    /**
     * Camera results go straight to setImagePath. Gallery results are cropped first and arrive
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
        intent.putExtra("extra_demo_type", 14)
        cropLauncher.launch(intent)
    }

    override fun onBackPressed() {
        com.facebook.appevents.c.j("room_declutter_back_click")
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    /**
     * Besides the close-result and tab events, a CloseBrushEvent also finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseBrushEvent(event: CloseBrushEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBillingSuccessEvent(event: BillingSuccessEvent) {
        // Generation restarts only for a "Generate" purchase tied to the declutter create type.
        // Any other route or type is ignored.
        when (event.subRoute) {
            "Generate" -> {
                if (event.createTypeValue != CreateType.REMODEL_ROOM_DECLUTTER.value) {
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
     * The toolbar is refreshed on every return to the foreground, not only on first start.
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
