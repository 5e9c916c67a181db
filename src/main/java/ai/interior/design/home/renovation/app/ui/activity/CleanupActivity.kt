/*
 * Lets the user pick one photo for cleanup, shows it as a preview and passes its path to the
 * generation screen. Demo photos go straight to showImagePreview. Other photos first go through
 * CropActivity, whose RESULT_PATH comes back through pickImageLauncher and also ends in
 * showImagePreview. imagePath is the state shared between the preview and startCleanup, and
 * startCleanup refuses to run until it holds a path. setupViews registers the screen with EventBus
 * and onDestroy unregisters it. While registered, a close-brush, close-result or update-tab event
 * finishes the screen.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.CloseBrushEvent
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.auth.AuthManager
import app.ui.callbacks.BaseSelectPhotoActivity
import app.binding.AddPhotoSheetBinding
import app.chat.tools.AppHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ai.interior.design.home.renovation.app.R
import app.ui.callbacks.CleanupAction
import app.ui3.AppUtils
import app.ui4.setClickHandler

class CleanupActivity : BaseSelectPhotoActivity<ViewBinding>() {

    @JvmField
    var imagePath: String? = null
    /**
     * Only a result carrying a non-null RESULT_PATH reaches showImagePreview. A cancelled crop
     * with no data leaves the current preview and imagePath unchanged.
     */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it?.data?.getStringExtra(CropActivity.RESULT_PATH)?.let { path -> showImagePreview(path) }
        }

    override fun createBinding(): ViewBinding = AddPhotoSheetBinding.inflate(layoutInflater)

    override fun setupViews() {
        // The @Subscribe handlers below get events only after this registration. The matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this)
        com.facebook.appevents.c.j("cleanup_design_page_show")
        with(getViewBinding() as AddPhotoSheetBinding) {
            toolbar.setTitle(R.string.cleanup)
            toolbar.setOnCloseClickBlock { finish() }
            toolbar.setOnProClickBlock { }
            toolbar.setOnCountClickBlock { }
            layoutAddPhoto.setTitleTxtRes(R.string.cleanup_select_photo_title)
            val addPhoto = layoutAddPhoto
            addPhoto.addPhotoClickBlock = {
                CleanupAction(this@CleanupActivity, 3).invoke()
            }
            // Clearing imagePath here is what makes startCleanup reject the next Continue tap
            // after the photo is removed.
            addPhoto.removePhotoClickBlock = {
                imagePath = null
                btnContinue.isActivated = false
            }
            // The handler calls startCleanup whatever the button's activated state. The empty-path
            // check inside startCleanup is what blocks an early tap.
            btnContinue.setClickHandler {
                startCleanup()
            }
            // The toolbar is redrawn whenever the local user state changes.
            AuthManager.localUserState.observe(this@CleanupActivity) {
                toolbar.refreshViewStates()
            }
        }
    }

    override fun onPhotoSelected(path: String, isDemo: Boolean) {
        if (isDemo) {
            showImagePreview(path)
        } else {
            // Non-demo photos are cropped first. The demo-type extra becomes
            // CropActivity.demoType, which makes the cropper also record the crop as a custom
            // photo.
            val intent = Intent(this, CropActivity::class.java)
            intent.putExtra("original_image_path", path)
            // demo type value of DemoType.DEMO_INTERIOR
            intent.putExtra("extra_demo_type", 6)
            pickImageLauncher.launch(intent)
        }
    }

    fun startCleanup() {
        // A null or empty path only shows a toast, and nothing is started.
        if (imagePath.isNullOrEmpty()) {
            AppUtils.showShortToast(
                this,
                getString(R.string.toast_cleanup_required)
            )
            return
        }
        // The generation screen gets the chosen path and the REMODEL_CLEANUP type value.
        AppHelper.startGenerateActivity(
            this@CleanupActivity,
            imagePath,
            type = CreateType.REMODEL_CLEANUP.value
        )
    }

    fun showImagePreview(path: String) {
        // An empty path is ignored, so the previous imagePath and preview stay.
        if (path.isEmpty()) return
        imagePath = path
        with(getViewBinding() as AddPhotoSheetBinding) {
            layoutAddPhoto.showPhoto(path, null)
            // The button is activated only if the sheet reports the photo as shown. imagePath can
            // therefore be set while Continue stays inactive.
            val isValid = layoutAddPhoto.isPhotoShown()
            btnContinue.isActivated = isValid
        }
    }

    override fun onBackPressed() {
        com.facebook.appevents.c.j("cleanup_design_back_click")
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseBrushEvent(event: CloseBrushEvent) {
        finish()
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
        (getViewBinding() as AddPhotoSheetBinding).toolbar.refreshViewStates()
    }

    /**
     * The toolbar is refreshed each time the screen becomes visible, as well as on the refresh
     * event.
     */
    override fun onStart() {
        super.onStart()
        (getViewBinding() as AddPhotoSheetBinding).toolbar.refreshViewStates()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }

    companion object {
        const val DEFAULT_INT = 0

        @JvmStatic
        fun start(context: Context?) {
            context?.startActivity(Intent(context, CleanupActivity::class.java))
        }
    }
}
