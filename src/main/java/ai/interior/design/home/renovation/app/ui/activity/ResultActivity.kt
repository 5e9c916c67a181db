/*
 * Shows a wall or floor redesign result and lets the user regenerate it from a typed prompt or a
 * picked colour. loadOriginalImage sets the title from the create type, reads the prompts and
 * color_value extras, and wires the colour and style buttons. createPlaceholderView must run
 * before it, because myBinding is lateinit. Floor mode is decided once through floorModeFlag and
 * goes straight to the edit dialog, while other modes show the mode container. Input from the
 * dialog and the colour panel goes through toPrompts and onUpdateColor into ResultViewAction, and
 * regenerate chooses between prompt and secondaryPrompt when it builds the next generation
 * request.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType
import databinding.ActivityBaseResultBinding
import ai.interior.design.home.renovation.app.databinding.LayoutResultBinding
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.view.isVisible
import app.ui.callbacks.BaseResultActivity
import app.upload.FeedbackSubmitBean
import com.facebook.appevents.c
import app.analytics.DialogHelper
import app.ui4.setClickHandler
import app.ui.callbacks.ResultActions
import app.ui.callbacks.ResultViewAction
import app.ui4.ViewUtils
import app.chat.tools.AppHelper
import app.ui.binding.SelectColorView

class ResultActivity : BaseResultActivity() {

    /**
     * This is the colour panel. It is created on the first tap of moduleSelectColor and kept after
     * that, and it stays null until then, a case onBackPressed and onColorClicked both allow for.
     */
    @JvmField
    var popupBinding: SelectColorView? = null
    /**
     * This is set only in createPlaceholderView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myBinding: LayoutResultBinding

    override fun createPlaceholderView(): View {
        val inflate = LayoutResultBinding.inflate(layoutInflater)
        myBinding = inflate
        // The mode container's close button goes through onBackPressed, so an open colour panel is
        // closed first.
        inflate.modeClose.setClickHandler {
            onBackPressed()
        }
        return myBinding.root
    }

    /**
     * Floor mode goes straight to the edit dialog. Other modes show the mode container instead.
     */
    override fun onResultHook() {
        if (isFloorMode()) {
            showRegenerateDialog()
        } else {
            c.j("result_mode_pop_show")
            showView(modeContainer)
        }
    }

    /**
     * Evaluated once, on the first isFloorMode call: whether this result's create type is
     * REMODEL_FLOOR.
     */
    val floorModeFlag = lazy(ResultActions(this, 0))

    /**
     * Puts sourceName together with the request id and result URL in the bean that the feedback
     * dialog receives.
     */
    override fun onSaveDesign(requestId: String, resultUrl: String) {
        val bean = FeedbackSubmitBean(
            sourceName,
            requestId = requestId,
            resultUrl = resultUrl
        )
        DialogHelper.showFeedbackDialog(this, bean)
    }

    var promptSelected = false
    /**
     * The two prompts never go together. In floor mode or once promptSelected is set, only prompt
     * is sent. Otherwise only secondaryPrompt is sent, as negative prompts.
     */
    override fun regenerate() {
        // For example, floor mode with prompt "oak" sends prompts "oak" and colorValue null. Wall
        // mode with promptSelected false and secondaryPrompt "blue" sends prompts null and
        // colorValue "blue".
        AppHelper.startGenerateActivity(
            this,
            originalImagePath = originalFilePath,
            prompts = if (isFloorMode() || promptSelected) prompt else null,
            colorValue = if (!isFloorMode() && !promptSelected) secondaryPrompt else null,
            type = getCreateType(),
            originalType = getInteriorType()
        )
    }

    /**
     * The lazy value is cast to Boolean, so a non-Boolean result from the ResultActions
     * initializer throws ClassCastException here.
     */
    fun isFloorMode(): Boolean = floorModeFlag.value as Boolean

    /**
     * regenerate reads both of these, and onSensitiveKeywords prefers prompt over prompts.
     */
    var prompt: String? = null
    var secondaryPrompt: String? = null

    /**
     * Prefills the dialog with the prompts taken from the intent and passes no flagged keywords.
     * The submitted text goes to toPrompts.
     */
    fun showRegenerateDialog() {
        val hint =
            getString(
                if (!isFloorMode()) R.string.wall_hint else R.string.floor_hint
            )
        DialogHelper.showCommonEditDialog(
            this,
            hint,
            R.string.describe_the_changes_you_want,
            R.string.regenerate,
            prompts,
            null,
            ::toPrompts,
            0
        )
    }

    override fun onSensitiveKeywords(keywords: List<String>) {
        // A non-null prompt is used even when it is empty. With prompt "" and prompts "modern",
        // text is "" and no dialog is shown.
        val text = prompt ?: prompts
        if (text.isNotEmpty()) {
            val hint =
                getString(
                    if (!isFloorMode()) R.string.wall_hint else R.string.floor_hint
                )
            // This is the same dialog as showRegenerateDialog, but it is prefilled with the
            // rejected text and given the flagged keywords.
            DialogHelper.showCommonEditDialog(
                this,
                hint,
                R.string.describe_the_changes_you_want,
                R.string.regenerate,
                text,
                keywords,
                ::toPrompts,
                0
            )
        }
    }

    override fun onBackPressed() {
        // A visible colour panel takes the back press. It slides out, is hidden when the animation
        // callback runs, and the activity stays open.
        popupBinding?.run {
            if (isVisible) {
                ViewUtils.slideOutView(this, { isVisible = false }, 0)
                return
            }
        }
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_INDEX = 0
    }

    /** A typed prompt from the edit dialog. */
    fun toPrompts(text: String) {
        ResultViewAction(this, 0).invoke(text)
    }

    /** A colour from the colour panel (null when none was picked). */
    fun onUpdateColor(color: String?) {
        ResultViewAction(this, 3).invoke(color)
    }

    /** Opens the colour panel. */
    fun onColorClicked() {
        // Does nothing until the first tap of moduleSelectColor has created the panel.
        popupBinding?.let { ViewUtils.slideInView(it) }
    }

    fun showModePopup(view: View) {
        ResultViewAction(this, 2).invoke(view)
    }

    /** A new prompt or colour closes the panels and generates again (through the free-count check). */
    fun applyPrompt() {
        // Both panels are closed before checkRegenerate, so neither stays over the screen while
        // regeneration starts.
        popupBinding?.isVisible = false
        hideView(modeContainer)
        checkRegenerate()
    }

    var prompts: String = ""
    override fun loadOriginalImage() {
        with(binding as ActivityBaseResultBinding) {
            // Any type other than wall falls back to the floor title.
            when (getCreateType()) {
                CreateType.REMODEL_FLOOR.value -> {
                    c.j("floor_result_page_show")
                    mainToolbar.setTitle(R.string.design_floor_title)
                }

                CreateType.REMODEL_WALL.value -> {
                    c.j("walls_result_page_show")
                    mainToolbar.setTitle(R.string.homepage_catalog_new_walls)
                }

                else -> mainToolbar.setTitle(R.string.design_floor_title)
            }
            // This value seeds the edit dialog, and a missing extra becomes an empty prompt.
            prompts = intent.getStringExtra("prompts") ?: ""
            // The colour is read once here and captured by the click handler, so the panel starts
            // on the colour passed to this activity.
            val selectedColor = intent.getStringExtra("color_value") ?: ""
            myBinding.moduleSelectColor.setClickHandler {
                // The panel is built only on the first tap. Later taps reuse it and only slide it
                // in.
                if (popupBinding == null) {
                    val root = myBinding.root
                    popupBinding = SelectColorView(this@ResultActivity)
                    // Across the panel's bottom, as select_color_view lays out its colour box.
                    root.addView(popupBinding, ConstraintLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { bottomToBottom = PARENT_ID })
                    popupBinding?.setColorValue(selectedColor)
                    popupBinding?.regenerateClickBlock = ::onUpdateColor
                    popupBinding?.onCloseBlock = { onBackPressed() }
                    // The panel is added hidden, so the slide-in in onColorClicked is what reveals
                    // it.
                    popupBinding?.isVisible = false
                }
                onColorClicked()
            }
            myBinding.moduleSelectStyle.setClickHandler(::showModePopup)
        }
    }
}
