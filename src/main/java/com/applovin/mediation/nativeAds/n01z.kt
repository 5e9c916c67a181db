package com.applovin.mediation.nativeAds

import ai.interior.design.home.renovation.app.ui.activity.CropActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import ai.interior.design.home.renovation.app.ui.customview.RateUsStarsView
import app.ui.adapter.MultiTypeAdapter
import app.assistant.TextContentDialogFragment
import app.assistant.WebSearchAdapter
import app.binding.CropBinding
import app.binding.EditNoteBinding
import app.ui3.AppUtils
import cropping.CropResizeOptions
import app.actions.RetryReportDialog
import math.layout.ShapeFactory
import permission.ResultHandler
import rateus.DialogBuilder
import app.resources2.DrawableIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.ui.binding.PromotionTimerOverlay
import widget.Rating
import com.facebook.appevents.c
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.lifecycleScope
import java.util.regex.Pattern

/**
 * 共用的点击监听器：按构造时传入的编号把点击分发给对应的目标对象。
 */
class n01z(
    target: Any,
    dispatchKey: Int,
) : View.OnClickListener {
    @JvmField
    val a: Int = dispatchKey

    @JvmField
    val b: Any = target

    override fun onClick(v: View) {
        val target = b
        // The key fixes which cast applies, so the target passed at construction must have the
        // matching type or onClick throws ClassCastException. Every key not listed, including
        // negatives and values above 23, treats the target as a ResultHandler. The library keys
        // (0 to 7, 17 to 21) are in n01zUnbuilt.kt.
        when (a) {
            8 -> {
                val activity = target as CropActivity
                c.j("crop_page_continue_click")
                val b = activity.binding as CropBinding
                val resultBitmap = b.cropImageView.m033(CropResizeOptions.RESIZE_INSIDE)
                // Rejects a missing crop or one under 512 px on either side, and returns before
                // saving, so the activity stays open with no result set. For example, 600×400
                // fails because the height is below 512.
                if (resultBitmap == null || resultBitmap.width < 512 || resultBitmap.height < 512) {
                    val toast = activity.getString(StringIds.upload_image_limit_des)
                    AppUtils.showLongToast(activity, toast)
                    return
                }
                val output = ShapeFactory.saveBitmap(
                    activity,
                    resultBitmap,
                    "CommonCrop",
                    activity.lazyFirst.value,
                    Bitmap.CompressFormat.JPEG,
                )
                // The preview is saved only when demoType is not -1 and the file was written. The
                // coroutine is launched without waiting, so setResult and finish run straight
                // after it. If saveBitmap returned null, the result is still RESULT_OK, with a
                // null "crop_file_path".
                if (activity.demoType != -1 && output != null) {
                    activity.lifecycleScope.launch {
                        activity.saveCropPreview(output, resultBitmap)
                    }
                }
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("crop_file_path", output),
                )
                activity.finish()
            }
            9 -> {
                val activity = target as FurnitureSearchResultActivity
                activity.onBackPressed()
            }
            10 -> {
                val b = target as AlertDialog
                c.j("designer_leave_confirm_ok_ck")
                b.dismiss()
            }
            11 -> {
                val b = target as RetryReportDialog
                // The listener runs before the dialog is dismissed.
                b.listener.invoke()
                b.dismiss()
            }
            12 -> {
                val activity = target as AssistantFeedbackActivity
                val b = activity.binding as EditNoteBinding
                var isSubmit = true
                // Both checks always run, so both errors can show together. When both fail, the
                // later scroll wins and the email field keeps focus. Nothing is validated or sent
                // while the container is not activated.
                if (b.container.isActivated) {
                    // The text is trimmed before counting, so "  abc  " counts as 3 characters and
                    // fails.
                    if (b.firstEditor.getText().trim().length < 10) {
                        b.scrollView.scrollTo(0, b.firstEditor.getY().toInt())
                        b.firstEditor.requestFocus()
                        b.titleText.visibility = View.VISIBLE
                        isSubmit = false
                    }
                    val pattern = Pattern.compile("^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$")
                    if (!pattern.matcher(b.secondEditor.getText().toString()).matches()) {
                        b.scrollView.scrollTo(0, b.secondEditor.getY().toInt())
                        b.secondEditor.requestFocus()
                        b.hintText.text = activity.getResources().getText(StringIds.feedback_incorrect_email)
                        b.hintText.visibility = View.VISIBLE
                        isSubmit = false
                    }
                    if (isSubmit) {
                        // The container is made unclickable before launching, so a second tap
                        // cannot start another submit while submitFeedback runs on the IO
                        // dispatcher.
                        b.container.isClickable = false
                        b.contentLayout.visibility = View.VISIBLE
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.submitFeedback()
                        }
                    }
                }
            }
            13 -> (target as MultiTypeAdapter).presenter?.let { it.invoke() }
            14 -> (target as WebSearchAdapter).footerHandler?.let { it.invoke() }
            // Unlike dismiss, this does not throw if the host's state is already saved.
            15 -> (target as TextContentDialogFragment).dismissAllowingStateLoss()
            16 -> {
                val activity = target as TextRecognizeActivity
                activity.finish()
            }
            22 -> (target as PromotionTimerOverlay).closeClickListener?.let { it.invoke() }
            23 -> {
                val b = target as RateUsStarsView
                val id = v.id
                // Tapping star N turns stars 1 to N green and the rest grey, then reports the
                // matching Rating. A listener must be a DialogBuilder. An unknown view id changes
                // nothing.
                if (id == ViewIds.iv_star_1) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star3.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star4.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as DialogBuilder).onRatingSelected(Rating.ONE)
                    }
                } else if (id == ViewIds.iv_star_2) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star4.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as DialogBuilder).onRatingSelected(Rating.TWO)
                    }
                } else if (id == ViewIds.iv_star_3) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_green_five_star)
                    b.star4.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as DialogBuilder).onRatingSelected(Rating.THREE)
                    }
                } else if (id == ViewIds.iv_star_4) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_green_five_star)
                    b.star4.setImageResource(DrawableIds.ic_green_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as DialogBuilder).onRatingSelected(Rating.FOUR)
                    }
                } else if (id == ViewIds.iv_star_5) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_green_five_star)
                    b.star4.setImageResource(DrawableIds.ic_green_five_star)
                    b.star5.setImageResource(DrawableIds.ic_green_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as DialogBuilder).onRatingSelected(Rating.FIVE)
                    }
                }
            }
            else -> {
                val b = target as ResultHandler
                c.j("mic_permission_cancel_click")
                b.dismiss()
            }
        }
    }
}
