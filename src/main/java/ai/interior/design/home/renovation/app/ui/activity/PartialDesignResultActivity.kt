/*
 * Runs the result page for partial redesigns, where an object is replaced or reskinned.
 * loadOriginalImage sets the toolbar title from the create type and reads the mask path, prompts
 * and object image from the launching intent. The fields it fills steer the later callbacks.
 * onResultHook either reopens the prompt editor or shows an upload popup that is built once and
 * then reused. Gallery photos go through the crop launcher, while camera photos go straight into
 * that popup. regenerate relaunches generation with the stored paths and the edited prompt.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.constants.CreateType
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import databinding.ActivityBaseResultBinding
import app.ui.callbacks.BaseResultActivity
import app.ui.callbacks.MultiCallback
import app.ui.callbacks.PartialDesignResultAction
import app.ui.callbacks.PartialDesignResultListener
import app.ui3.DemoType
import app.analytics.DialogHelper
import app.ui4.ViewUtils
import app.upload.FeedbackSubmitBean
import app.resources2.StringIds
import app.chat.tools.AppHelper
import app.ui.binding.UploadPhotoView

/**
 * result page
 * */
class PartialDesignResultActivity : BaseResultActivity() {
    /**
     * Built on the first onResultHook call without prompts and reused afterwards; onPhotoSelected
     * and onBackPressed do nothing with it while it is null.
     */
    @JvmField
    var resultPopup: UploadPhotoView? = null
    /**
     * Filled from the "obj_image_path" extra, becoming an empty string when the extra is missing;
     * onResultHook only preloads the popup when it is non-empty.
     */
    var objImagePath: String? = null
    var lastResultPath: String? = null
    var maskImagePath: String = ""
    var prompts: String = ""
    var userPrompt: String = ""
    /**
     * Width and height of the object image, handed to the popup with the photo; stays {1, 1} when
     * getImageSize returns null.
     */
    var objImageSize: IntArray = intArrayOf(1, 1)
    /**
     * Registered while the activity is constructed, because registerForActivityResult must be
     * called before the activity is started.
     */
    val cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this, 9))

    /**
     * Shows the prompt edit dialog, or the object upload popup when there are no prompts.
     */
    override fun onResultHook() {
        // Supplied prompts take precedence: the user edits text instead of picking a new object
        // image.
        if (this.prompts.length > 0) {
            DialogHelper.showCommonEditDialog(this, "", StringIds.describe_the_changes_you_want, StringIds.regenerate, this.prompts, null, PartialDesignResultListener(this, 1), 96)
        } else {
            com.facebook.appevents.c.j("result_replace_pic_pop_show")
            var view: UploadPhotoView? = this.resultPopup
            if (view != null) {
                view.show()
            } else {
                // Added as a match-parent child over the binding root and kept in resultPopup, so
                // later calls skip this branch and only call show.
                val uploadPhotoView: UploadPhotoView =
                    UploadPhotoView(this)
                uploadPhotoView.typeValue = this.getCreateType()
                uploadPhotoView.setTitle(StringIds.the_object_you_uploaded)
                uploadPhotoView.setBtnText(StringIds.regenerate)
                uploadPhotoView.addPhotoView.addPhotoClickBlock = {
                    PartialDesignResultAction(
                        this,
                        0
                    ).invoke()
                }
                uploadPhotoView.applyClickBlock =
                    PartialDesignResultListener(
                        this,
                        2
                    )
                uploadPhotoView.onCloseBlock = { PartialDesignResultAction(this, 1).invoke() }
                ViewUtils.addMatchParentView(
                    (this.getBinding() as ActivityBaseResultBinding).root,
                    uploadPhotoView
                )
                uploadPhotoView.show()
                this.resultPopup = uploadPhotoView
            }

            // Pre-fills the popup with the object image from the intent, using the size measured
            // in loadOriginalImage.
            val imagePath: String? = this.objImagePath
            if (!imagePath.isNullOrEmpty()) {
                val uploadPhotoView2: UploadPhotoView? = this.resultPopup
                if (uploadPhotoView2 != null) {
                    uploadPhotoView2.applyPhoto(imagePath, this.objImageSize)
                }
            }
        }
    }

    /**
     * Opens the feedback dialog for this result.
     */
    override fun onSaveDesign(requestId: String, resultUrl: String) {
        DialogHelper.showFeedbackDialog(
            this,
            FeedbackSubmitBean(
                this.sourceName,
                requestId = requestId,
                resultUrl = resultUrl
            )
        )
    }

    /**
     * regenerate
     */
    override fun regenerate() {
        AppHelper.startGenerateActivity(
            this,
            this.originalFilePath,
            this.maskImagePath,
            this.getIntent().getStringExtra("preview_mask_image_path"),
            this.userPrompt,
            type = this.getCreateType(),
            originalType = this.getInteriorType(),
            objImagePath = this.lastResultPath
        )
    }

    /**
     * Reopens the prompt edit dialog with the given keywords.
     *
     * @param keywords
     */
    override fun onSensitiveKeywords(keywords: List<String>) {
        // The user's own edit wins over the intent prompts; for example, userPrompt "" and prompts
        // "sofa" gives "sofa", and if both are empty no dialog opens.
        val prompt = if (this.userPrompt.length == 0) this.prompts else this.userPrompt
        if (!prompt.isNullOrEmpty()) {
            DialogHelper.showCommonEditDialog(this, "", StringIds.describe_the_changes_you_want, StringIds.regenerate, prompt, keywords, { text ->
                userPrompt = text
                regenerate()
            }, 64);
        }
    }

    /**
     * photo select
     */
    override fun onPhotoSelected(imagePath: String?, fromCamera: Boolean) {
        // Gallery picks are cropped first, and the demo type shown in the crop screen follows the
        // create type. Camera shots skip cropping and reach the popup with a null size.
        if (!fromCamera) {
            val intent = Intent(this, CropActivity::class.java)
            intent.putExtra("original_image_path", imagePath)
            val demoType = when (this.getCreateType()) {
                CreateType.REMODEL_REPLACE.value -> DemoType.DEMO_REPLACE_OBJ
                CreateType.REMODEL_RESKIN.value -> DemoType.DEMO_RESKIN
                else -> DemoType.DEMO_REPLACE_OBJ
            }
            intent.putExtra("extra_demo_type", demoType.value)
            this.cropLauncher.launch(intent)
        } else {
            val view: UploadPhotoView? = this.resultPopup
            if (view != null && imagePath != null) {
                view.applyPhoto(imagePath, null)
            }
        }
    }

    /**
     * back click
     */
    override fun onBackPressed() {
        val view: View? = this.resultPopup
        // While the popup is showing, back hides it instead of leaving the page.
        if (view != null && view.visibility == View.VISIBLE) {
            val uploadPhotoView = this.resultPopup
            uploadPhotoView?.hideWithAnimation()
            return
        }
        super.onBackPressed()
    }

    companion object {
        const val NO_VALUE = 0
    }

    override fun loadOriginalImage() {
        val replace = when (this.getCreateType()) {
            CreateType.REMODEL_REPLACE.value -> {
                com.facebook.appevents.c.j("replace_result_page_show")
                StringIds.replace
            }

            CreateType.REMODEL_RESKIN.value -> {
                com.facebook.appevents.c.j("reskin_result_page_show")
                StringIds.reskin
            }

            else -> StringIds.replace
        }
        (this.getBinding() as ActivityBaseResultBinding).mainToolbar.setTitle(replace)
        // Missing extras become empty strings; an empty prompts value later sends onResultHook to
        // the upload popup.
        maskImagePath = getIntent().getStringExtra("mask_image_path") ?: ""
        prompts = getIntent().getStringExtra("prompts") ?: ""
        val objPath = getIntent().getStringExtra("obj_image_path") ?: ""
        objImagePath = objPath
        val imageSize = DialogHelper.getImageSize(objPath)
        if (imageSize != null) {
            // getImageSize yields a pair whose parts are read as Numbers and truncated to ints.
            objImageSize = intArrayOf((imageSize.first as Number).toInt(), (imageSize.second as Number).toInt())
        }
    }
}
