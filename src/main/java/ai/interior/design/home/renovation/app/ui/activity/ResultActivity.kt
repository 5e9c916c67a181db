package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import databinding.ActivityBaseResultBinding
import ai.interior.design.home.renovation.app.databinding.LayoutResultBinding
import android.view.View
import androidx.core.view.isVisible
import app.ui.callbacks.BaseResultActivity
import app.upload.FeedbackSubmitBean
import com.facebook.appevents.c
import app.analytics.DialogHelper
import ext.onClick
import ext.slideOutView
import app.chat.tools.AppHelper
import app.ui.binding.SelectColorView

class ResultActivity : BaseResultActivity() {

    var popupBinding: SelectColorView? = null
    lateinit var myBinding: LayoutResultBinding

    /**
     * myBinding is lateinit and assigned only here. Reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun createPlaceholderView(): View {
        val inflate = LayoutResultBinding.inflate(layoutInflater)
        myBinding = inflate
        inflate.modeClose.onClick {
            onBackPressed()
        }
        return myBinding.root
    }

    /**
     * Wall mode goes straight to the edit dialog. Other modes show the mode container instead.
     */
    override fun onResultHook() {
        if (isWallMode()) {
            showRegenerateDialog()
        } else {
            c.j("result_mode_pop_show")
            showView(modeContainer)
        }
    }

    /**
     * Evaluated once, on the first isWallMode call. The match ignores case, so "/img/Wall_01.jpg"
     * gives true. A null path gives false.
     */
    val wallModeFlag = lazy {
        originalFilePath?.contains("wall", true) ?: false
    }

    override fun onSaveDesign(requestId: String, resultUrl: String) {
        val bean = FeedbackSubmitBean(
            entranceModeLabel = sourceName,
            requestId = requestId,
            resultUrl = resultUrl
        )
        DialogHelper.showFeedbackDialog(this, bean)
    }

    var promptSelected = false
    /**
     * The two prompts never go together. In wall mode or once promptSelected is set, only prompt
     * is sent. Otherwise only secondaryPrompt is sent, as negative prompts.
     */
    override fun regenerate() {
        AppHelper.startGenerateActivity(
            this,
            filePath = originalFilePath,
            prompts = if (isWallMode() || promptSelected) prompt else null,
            negativePrompts = if (!isWallMode() && !promptSelected) secondaryPrompt else null,
            createType = createType,
            interiorType = interiorType
        )
    }

    fun isWallMode(): Boolean = wallModeFlag.value

    var prompt: String? = null
    var secondaryPrompt: String? = null

    fun showRegenerateDialog() {
        val hint =
            getString(
                if (!isWallMode()) R.string.wall_hint else R.string.floor_hint
            )
        DialogHelper.showCommonEditDialog(
            this,
            hint,
            R.string.describe_the_changes_you_want,
            R.string.regenerate,
            currentText = prompts,
            onClickRegenerateBlock = ::toPrompts
        )
    }

    /**
     * Prefers prompt, falling back to the intent's prompts. When both are empty, no dialog is
     * shown.
     */
    override fun onSensitiveKeywords(keywords: List<String>) {
        val text = prompt ?: prompts
        if (text.isNotEmpty()) {
            val hint =
                getString(
                    if (!isWallMode()) R.string.wall_hint else R.string.floor_hint
                )
            DialogHelper.showCommonEditDialog(
                this,
                hint,
                R.string.describe_the_changes_you_want,
                R.string.regenerate,
                text,
                keywords,
                onClickRegenerateBlock = ::toPrompts,
            )
        }
    }

    /**
     * When the color popup is visible, back only slides it out. A second back leaves the activity.
     */
    override fun onBackPressed() {
        popupBinding?.run {
            if (isVisible) {
                binding.root.slideOutView { isVisible = false }
                return
            }
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    var prompts: String = ""
    override fun loadOriginalImage() {
        with(binding as ActivityBaseResultBinding) {
            // Unknown types fall back to the floor title and log nothing.
            when (createType) {
                CreateType.REMODEL_FLOOR.value -> {
                    c.j("floor_result_page_show")
                    mainToolbar.setTitle(R.string.design_floor_title)
                }

                CreateType.REMODEL_WALL.value -> {
                    c.j("walls_result_page_show")
                    mainToolbar.setTitle(R.string.homepage_catalog_new_walls)
                }

                else -> toolbar.setTitle(R.string.design_floor_title)
            }
            // Missing extras become "", never null.
            prompts = intent.getStringExtra("prompts") ?: ""
            val selectedColor = intent.getStringExtra("color_value") ?: ""
            myBinding.moduleSelectColor.onClick {
                // The popup is built once, on the first tap. It is added to the root hidden, with
                // the intent's color preselected, and later taps reuse it.
                if (popupBinding == null) {
                    val root = myBinding.root
                    popupBinding = SelectColorView(this@ResultActivity)
                    root.addView(popupBinding)
                    popupBinding?.setColorValue(selectedColor)
                    popupBinding?.onColorSelect(
                        ::onUpdateColor
                    )
                    popupBinding?.isVisible = false
                }
                onColorClicked()
            }
            myBinding.moduleSelectStyle.onClick(::showModePopup)
        }
    }
}
