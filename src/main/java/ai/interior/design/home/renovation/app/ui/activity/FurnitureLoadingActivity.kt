/*
 * Shows the chosen photo while a background job uploads it for object detection, and turns the
 * view model's output into navigation. Observers are attached before the job starts. The job is
 * kept in chatStateModel.currentJob so that back can cancel it.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.binding.FurnitureLoadingBinding
import app.chat.ChatStateViewModel
import app.chat.DetectObjectsUploadJob
import app.resources2.StringIds
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.FurnitureLoadingClickHandler
import app.ui.callbacks.ResultRouter
import app.ui3.AppUtils
import app.ui4.ViewUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.FailureType

/**
 * The furniture search's detection step: the photo at "original_image_path" goes to the server
 * (api/task/create, furniture search), and the detected objects open FurnitureSearchResultActivity.
 */
class FurnitureLoadingActivity : BaseOverlayActivity<FurnitureLoadingBinding>() {

    val chatStateModel by viewModels<ChatStateViewModel>()
    var originalImagePath: String = ""
    /**
     * Used when the intent has no "type" extra; the value is passed on to ResultRouter.
     */
    var type: Int = CreateType.REMODEL_FURNITURE_SEARCH.value

    override fun createBinding(): FurnitureLoadingBinding = FurnitureLoadingBinding.inflate(layoutInflater)

    override fun setupViews() {
        originalImagePath = intent.getStringExtra("original_image_path") ?: ""
        type = intent.getIntExtra("type", type)
        Glide.with(this).load(originalImagePath).into(binding.ivPhoto)
        ViewUtils.setClickHandler(binding.ivClose, FurnitureLoadingClickHandler(this, 0))
        // The detected objects (a list of DetectObjectsResultBean) lead to the result screen.
        chatStateModel.errors.observe(this) { it?.let { list -> ResultRouter(this, type, 0).invoke(list) } }
        // Each loading change goes to FurnitureLoadingClickHandler mode 1; mode 0 of the same
        // class handles the close button.
        chatStateModel.loading.observe(this) { FurnitureLoadingClickHandler(this, 1).invoke(it) }
        // The upload runs on Dispatchers.IO in the view model's scope; storing the Job is what
        // lets cancelCurrentJob stop it.
        chatStateModel.currentJob = chatStateModel.viewModelScope.launch(Dispatchers.IO) {
            DetectObjectsUploadJob(originalImagePath, chatStateModel).run()
        }
    }

    /**
     * The state's kind is not inspected: every FailureType ends in the same toast and finish.
     */
    fun renderState(activity: FurnitureLoadingActivity, state: FailureType) {
        handleFailure(activity, state)
    }

    /** Nothing to search: the screen says so and closes. */
    fun handleFailure(activity: FurnitureLoadingActivity, type: FailureType) {
        AppUtils.showShortToast(activity, activity.getString(StringIds.msg_detect_furniture_failed))
        activity.finish()
    }

    override fun onBackPressed() {
        // Cancelling first stops a running upload before the screen closes.
        chatStateModel.cancelCurrentJob()
        super.onBackPressed()
    }
}
