/*
 * Routes brush-screen events to BrushActivity according to the type code fixed at construction, so
 * each instance handles exactly one kind of event. Four codes cast the argument to a String and
 * call startGenerate. The prompt-dialog code branches on activity.createType: replace and reskin
 * open an edit dialog whose callback is a new BrushActivityCallback with a generate code, so the
 * dialog's text comes back through invoke into startGenerate, while cleanup calls
 * startGenerate(null) at once. One code hides the guide, another sets the brush size, and any
 * unlisted code shows the guide around brushLayout.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.customview.GuideOverlayView
import android.graphics.RectF
import android.view.View
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.analytics.DialogHelper
import app.ui3.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * BrushActivity的回调处理器
 */
class BrushActivityCallback(
    private val activity: BrushActivity,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * Codes run from 0 to 6; any other value, such as 7, falls to the else branch, which shows the
     * guide overlay.
     */
    companion object {
        const val ON_GENERATE_CLICK = 0
        const val ON_RATIO_ITEM_CLICK = 1
        const val ON_GENERATE_CLICK_UPDATED = 2
        const val ON_NEW_CLICK = 3
        const val ON_START_CLICK = 4
        const val ON_GENERATE_CLICK_UPDATED2 = 5
        const val ON_GENERATE_CLICK_WITH_PROMPT_EDIT_DIALOG = 6
    }
    
    /**
     * What p1 holds depends on type: a String prompt for the generate codes, an Int for
     * ON_START_CLICK, and nothing that is read for the rest.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            ON_GENERATE_CLICK -> {
                // The cast throws if p1 is null or not a String, so callers of the generate codes
                // must pass a non-null prompt.
                val p1 = p1 as String
                activity.startGenerate(p1)
            }
            ON_RATIO_ITEM_CLICK -> {
                // Hides the same two views that the else branch makes visible.
                activity.binding.guideOverlayView.setVisibility(View.GONE)
                activity.binding.layoutReplaceTips.root.setVisibility(View.GONE)
            }
            ON_GENERATE_CLICK_UPDATED -> {
                val p1 = p1 as String
                activity.startGenerate(p1)
            }
            ON_NEW_CLICK -> {
                val p1 = p1 as String
                activity.startGenerate(p1)
            }
            ON_START_CLICK -> {
                // 画笔大小
                val p1 = p1 as Int
                // The same size value is shown as text and passed to the slider.
                activity.binding.tvBrushSizeNum.text = p1.toString()
                activity.binding.sliderBrushSize.setValue(p1.toFloat())
            }
            ON_GENERATE_CLICK_UPDATED2 -> {
                val p1 = p1 as String
                activity.startGenerate(p1)
            }
            ON_GENERATE_CLICK_WITH_PROMPT_EDIT_DIALOG -> {
                // This local shadows the constructor's type inside this branch; it holds the
                // activity's createType, not the callback code.
                val type = activity.createType
                if (type == CreateType.REMODEL_RESKIN.value) {
                    com.facebook.appevents.c.j("reskin_design_continue_click")
                } else if (type == CreateType.REMODEL_CLEANUP.value) {
                    com.facebook.appevents.c.j("cleanup_design_continue_click")
                }
                // 仅在橡皮擦按钮激活时继续
                if (activity.binding.btnContinue.isActivated) {
                    // Only replace and reskin open a dialog, and cleanup skips it; any other
                    // createType does nothing, even when the button is activated.
                    if (type == CreateType.REMODEL_REPLACE.value) {
                        // replace 模式：替换选中区域的物品
                        val item = activity.getString(StringIds.a_modern_style_side_table)
                        // The localized sample text is passed as the dialog's preset text, and the
                        // nested callback with ON_GENERATE_CLICK_UPDATED receives the entered
                        // String. The values 0 and 0x38 are passed on unchanged.
                        DialogHelper.showCommonEditDialog(
                            activity,
                            item,
                            StringIds.describe_the_new,
                            0, null, null, BrushActivityCallback(
                                activity,
                                ON_GENERATE_CLICK_UPDATED
                            ),
                            0x38,
                        )
                    } else if (type == CreateType.REMODEL_RESKIN.value) {
                        // reskin 模式：替换风格
                        val style = activity.getString(StringIds.a_minimalist_style_pattern)
                        // Same dialog as replace but with ON_NEW_CLICK; both codes end in the same
                        // startGenerate call.
                        DialogHelper.showCommonEditDialog(
                            activity, style, StringIds.describe_the_new,
                            0, null, null, BrushActivityCallback(
                                activity,
                                ON_NEW_CLICK
                            ),
                            0x38,
                        )
                    } else if (type == CreateType.REMODEL_CLEANUP.value) {
                        // cleanup 模式：不需要弹出 Prompt 输入框
                        activity.startGenerate(null)
                    }
                }
            }
            else -> {
                activity.binding.guideOverlayView.setVisibility(View.VISIBLE)
                activity.binding.layoutReplaceTips.root.setVisibility(View.VISIBLE)
                activity.binding.guideOverlayView.setRoundedCorner(AppUtils.dpToPx(14))
                val guideOverlayView: GuideOverlayView = activity.binding.guideOverlayView
                // Compute highlight region from the target view bounds
                val view1 = activity.binding.brushLayout
                // getLeft and getTop are relative to the parent, so the rect is in the parent's
                // coordinates. For example, left 0, top 200, width 1080 and height 1200 give
                // RectF(0, 200, 1080, 1400); before layout, width and height are 0 and the rect is
                // empty.
                val leftI = view1.getLeft().toFloat();
                val topI = view1.getTop().toFloat();
                val rightI = leftI + view1.getWidth();
                val bottomI = topI + view1.getHeight();
                val highlightRect: RectF = android.graphics.RectF(leftI, topI, rightI, bottomI);
                val highlightRects = guideOverlayView.highlightRects
                // Clearing first leaves exactly one highlight region, even when this branch runs
                // again.
                highlightRects.clear()
                highlightRects.add(highlightRect)
                // Requests a redraw so the overlay paints the new region.
                guideOverlayView.invalidate()
                // Memory and disk caching are both off, so the demo drawable is decoded again each
                // time the guide opens.
                Glide.with(activity)
                    .load(DrawableIds.flash_replace_demo)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(activity.binding.layoutReplaceTips.ivGif)
            }
        }
    }
}
