/*
 * Lets the user pick one room photo, has it cropped when needed, and passes its path to
 * BrushActivity as a reskin job. setupViews wires the toolbar, the add and remove photo controls
 * and the continue button, and it registers for EventBus events that onDestroy unregisters. A
 * photo that is already cropped goes straight to setSelectedImage and startRemodelGeneration. Any
 * other photo goes through CropActivity first, and cropLauncher's result then takes the same two
 * steps. imagePath is the shared state: setSelectedImage sets it, the remove action clears it, and
 * startRemodelGeneration proceeds only when it is non-empty.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import app.binding.AddPhotoPageBinding
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.view.isVisible
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import app.auth.AuthManager
import app.ui.callbacks.BaseSelectPhotoActivity
import com.facebook.appevents.c
import app.ui3.DemoType
import app.ui4.setClickHandler
import app.ui.callbacks.ReskinActions
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReskinActivity : BaseSelectPhotoActivity<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        val inflate = AddPhotoPageBinding.inflate(layoutInflater)
        return inflate
    }

    @JvmField
    var imagePath: String? = null

    override fun setupViews() {
        // This registration is balanced by the unregister in onDestroy. Without it, the @Subscribe
        // handlers below never receive events.
        EventBus.getDefault().register(this)
        c.j("reskin_design_page_show")
        with(binding as AddPhotoPageBinding) {
            toolbar.setTitle(R.string.reskin)
            toolbar.setOnCloseClickBlock {
                finish()
            }
            toolbar.setOnProClickBlock { ReskinActions(this@ReskinActivity, 1).invoke() }
            toolbar.setOnCountClickBlock {
            }
            layoutAddPhoto.binding.tvTips.isVisible = false
            layoutAddPhoto.addPhotoClickBlock = { ReskinActions(this@ReskinActivity, 3).invoke() }
            // setSelectedImage returns early on an empty path, so clearing imagePath and
            // deactivating the button must be done here as well.
            layoutAddPhoto.removePhotoClickBlock = {
                setSelectedImage("")
                this@ReskinActivity.imagePath = null
                btnContinue.isActivated = false
            }
            btnContinue.setClickHandler {
                startRemodelGeneration()
            }
            // The observer is bound to this activity's lifecycle, and a null VIP state is skipped
            // instead of refreshing the toolbar.
            AuthManager.vipState.observe(this@ReskinActivity) {
                it?.let { toolbar.refreshViewStates() }
            }
        }
    }

    /**
     * A cropped photo is used at once. An uncropped one is sent to CropActivity, and the flow
     * continues in cropLauncher's callback.
     */
    override fun onPhotoSelected(path: String, cropped: Boolean) {
        if (cropped) {
            setSelectedImage(path);
            startRemodelGeneration()
        } else {
            val cameraIntent =
                Intent(this, CropActivity::class.java).apply {
                    putExtra("original_image_path", path)
                    putExtra("extra_demo_type", DemoType.DEMO_INTERIOR.value)
                }
            cropLauncher.launch(cameraIntent)
        }
    }

    /**
     * This is registered in a property initializer, during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    val cropLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val croppedImagePath =
                    result.data?.getStringExtra(
                        CropActivity.RESULT_PATH
                    )
                // With no path in the result, setSelectedImage gets an empty path and returns
                // early, so imagePath keeps any earlier value and that earlier photo is the one
                // sent on.
                setSelectedImage(croppedImagePath ?: "");
                startRemodelGeneration()
            }
        }

    /**
     * A null or empty imagePath ends here without starting anything. Otherwise the same CreateType
     * value is sent as both type and original_type.
     */
    fun startRemodelGeneration() {
        imagePath?.let {
            if (it.isEmpty()) {
                return
            }
            // The area to reskin is brushed next; BrushActivity starts the generation.
            startActivity(
                Intent(this, BrushActivity::class.java)
                    .putExtra("original_image_path", it)
                    .putExtra("type", CreateType.REMODEL_RESKIN.value)
                    .putExtra("original_type", CreateType.REMODEL_RESKIN.value)
            )
        }
    }

    fun setSelectedImage(path: String) {
        if (path.isEmpty()) {
            return
        }
        imagePath = path
        with(binding as AddPhotoPageBinding) {
            layoutAddPhoto.showPhoto(path, null)
            // The button follows what the layout reports as shown, not merely whether path is
            // non-empty.
            val isPhotoSelected = layoutAddPhoto.isPhotoShown()
            btnContinue.isActivated = isPhotoSelected
        }
    }

    override fun onBackPressed() {
        c.j("reskin_design_back_click")
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish();
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGenerateRecordEvent(event: RefreshGenerateRecordEvent) {
        (binding as AddPhotoPageBinding).toolbar.refreshViewStates()
    }

    /**
     * This refreshes the toolbar each time the activity becomes visible again, for example on
     * return from BrushActivity, in addition to the event-driven refresh above.
     */
    override fun onStart() {
        super.onStart()
        (binding as AddPhotoPageBinding).toolbar.refreshViewStates()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context?) {
            // A null context makes this call do nothing.
            context?.startActivity(Intent(context, ReskinActivity::class.java))
        }
    }
}
