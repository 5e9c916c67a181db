package ai.interior.design.home.renovation.app.ui.activity

import app.ui.callbacks.BaseResultActivity
import app.upload.FeedbackSubmitBean
import databinding.ActivityBaseResultBinding
import app.analytics.DialogHelper
import launcher.GenerateTaskHelper
import res.R

class CleanupResultActivity : BaseResultActivity() {

    /**
     * Taken from the "mask_image_path" extra and left empty when that extra is absent. regenerate
     * passes it along unchanged.
     */
    var maskImagePath: String = ""

    override fun onSaveDesign(requestId: String, resultUrl: String) {
        DialogHelper.showFeedbackDialog(
            this,
            FeedbackSubmitBean(getFeedbackType(), requestId = requestId, resultUrl = resultUrl)
        )
    }

    override fun regenerate() {
        GenerateTaskHelper.startGenerate(
            this, originalFilePath, maskImagePath, intent.getStringExtra("preview_mask_image_path"),
            generateMode = getGenerateMode(), recordId = getRecordId(), extra = null
        )
    }

    override fun loadOriginalImage() {
        com.facebook.appevents.c.j("cleanup_result_page_show")
        (getViewBinding() as ActivityBaseResultBinding).mainToolbar.setTitle(R.string.cleanup)
        maskImagePath = intent.getStringExtra("mask_image_path") ?: ""
    }
}
