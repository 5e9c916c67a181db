/*
 * Adapts the shared result screen to cleanup. It titles the toolbar and keeps the mask path from
 * the launching intent. It sends a saved design to the feedback dialog. Regenerating starts
 * generation again with the original image, this mask, the preview mask and the same create and
 * interior types.
 */
package ai.interior.design.home.renovation.app.ui.activity

import app.ui.callbacks.BaseResultActivity
import app.upload.FeedbackSubmitBean
import databinding.ActivityBaseResultBinding
import app.analytics.DialogHelper
import app.chat.tools.AppHelper
import ai.interior.design.home.renovation.app.R

class CleanupResultActivity : BaseResultActivity() {

    var maskImagePath: String = ""

    override fun onSaveDesign(requestId: String, resultUrl: String) {
        DialogHelper.showFeedbackDialog(
            this,
            FeedbackSubmitBean(sourceName, requestId = requestId, resultUrl = resultUrl)
        )
    }

    override fun regenerate() {
        // maskImagePath is set in loadOriginalImage. Until that runs it is the empty string.
        AppHelper.startGenerateActivity(
            this, originalFilePath, maskImagePath, intent.getStringExtra("preview_mask_image_path"),
            type = getCreateType(), originalType = getInteriorType(), objImagePath = null
        )
    }

    override fun loadOriginalImage() {
        com.facebook.appevents.c.j("cleanup_result_page_show")
        (getViewBinding() as ActivityBaseResultBinding).mainToolbar.setTitle(R.string.cleanup)
        // A missing extra becomes an empty string, so maskImagePath is never null.
        maskImagePath = intent.getStringExtra("mask_image_path") ?: ""
    }
}
