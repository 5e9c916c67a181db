/*
 * Handles clicks for n01zUnbuilt, where a selects the case and b is the object the click acts on,
 * cast per case. The cases cover rating stars, crop confirmation, the feedback form's checks,
 * closing dialogs and screens, clearing a search box, toggling password masking, player track and
 * overflow controls, and a consent dialog's save. A code that is not listed falls to the last
 * branch, which treats b as a ResultHandler. Most cases read the clicked view only for its id.
 */
package com.applovin.mediation.nativeAds

import ai.interior.design.home.renovation.app.ui.customview.RateUsStarsView
import app.resources2.DrawableIds
import app.resources2.ViewIds
import app.ui.callbacks.CompositeListener
import app.ui.callbacks.Rating
// The rest of n01z: its library keys (native ad view, Facebook login, date picker, the oxsdk
// consent options dialog, text fields, media3 player controls). This file stays out of the build
// (README).

import ai.interior.design.home.renovation.app.ui.activity.CropActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import app.assistant.TextContentDialogFragment
import app.assistant.WebSearchAdapter
import app.binding.CropBinding
import app.binding.EditNoteBinding
import app.ui3.AppUtils
import cropping.CropResizeOptions
import math.layout.ShapeFactory
import permission.ResultHandler
import app.resources2.StringIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import java.util.regex.Pattern
import rateus.DialogBuilder
import app.consent.ConsentManager2
import player.OptionItem
import player.OptionViewHolder
import player.OverflowMenu
import player.PlayerControls
import player.PlayerIds
import player.PlayerStrings
import textfield.ActionHolder
import textfield.PasswordToggle
import textfield.SearchBox
import tracks.TrackParametersBuilder
import com.facebook.appevents.n09h
import com.facebook.internal.i0_2
import com.facebook.login.a_2
import com.facebook.login.n10j
import android.text.method.PasswordTransformationMethod
import android.widget.CheckBox
import android.view.View

/**
 * Holds one case code and one target, and does nothing until onClick is called. One instance can
 * serve several views, as the star case does.
 */
class n01zUnbuilt(val a: Int, val b: Any) {
    /**
     * Inside each branch the local b shadows the property b and is the cast target. A target of
     * the wrong type throws ClassCastException.
     */
    fun onClick(v: View) {
        val target = b
        when (a) {
            23 -> {
                val b = target as RateUsStarsView
                val id = v.id
                // Tapping star N turns stars 1 to N green and the rest grey, then reports the
                // matching Rating. A listener must be a CompositeListener. An unknown view id changes
                // nothing.
                if (id == ViewIds.iv_star_1) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star3.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star4.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    // The listener is read after the images change, so the stars show the new
                    // rating even when no listener is set.
                    val listener = b.listener
                    if (listener != null) {
                        (listener as CompositeListener).onRatingSelected(Rating.ONE)
                    }
                } else if (id == ViewIds.iv_star_2) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star4.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as CompositeListener).onRatingSelected(Rating.TWO)
                    }
                } else if (id == ViewIds.iv_star_3) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_green_five_star)
                    b.star4.setImageResource(DrawableIds.ic_grey_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as CompositeListener).onRatingSelected(Rating.THREE)
                    }
                } else if (id == ViewIds.iv_star_4) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_green_five_star)
                    b.star4.setImageResource(DrawableIds.ic_green_five_star)
                    b.star5.setImageResource(DrawableIds.ic_grey_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as CompositeListener).onRatingSelected(Rating.FOUR)
                    }
                } else if (id == ViewIds.iv_star_5) {
                    b.star1.setImageResource(DrawableIds.ic_green_five_star)
                    b.star2.setImageResource(DrawableIds.ic_green_five_star)
                    b.star3.setImageResource(DrawableIds.ic_green_five_star)
                    b.star4.setImageResource(DrawableIds.ic_green_five_star)
                    b.star5.setImageResource(DrawableIds.ic_green_five_star)
                    val listener = b.listener
                    if (listener != null) {
                        (listener as CompositeListener).onRatingSelected(Rating.FIVE)
                    }
                }
            }
            8 -> {
                val activity = target as CropActivity
                c.j("crop_page_continue_click")
                val b = activity.binding as CropBinding
                // The crop uses RESIZE_INSIDE. If there is no bitmap, or either side is under 512
                // pixels, a long toast shows and the screen stays open. Example: 800 by 400 is
                // refused for its height.
                val resultBitmap = b.cropImageView.m033(CropResizeOptions.RESIZE_INSIDE)
                if (resultBitmap == null || resultBitmap.width < 512 || resultBitmap.height < 512) {
                    val toast = activity.getString(StringIds.upload_image_limit_des)
                    AppUtils.showLongToast(activity, toast)
                    return
                }
                // The crop is saved as JPEG under the CommonCrop name. output may be null, and in
                // that case it is still passed back as the extra.
                val output = ShapeFactory.saveBitmap(
                    activity,
                    resultBitmap,
                    "CommonCrop",
                    activity.lazyFirst.value,
                    Bitmap.CompressFormat.JPEG,
                )
                // A preview is saved only when demoType is not -1 and a file was written.
                if (activity.demoType != -1 && output != null) {
                    activity.lifecycleScope.launch {
                        activity.saveCropPreview(output, resultBitmap)
                    }
                }
                // The caller reads the saved file's path from crop_file_path in the OK result.
                activity.setResult(
                    Activity.RESULT_OK,
                    Intent().putExtra("crop_file_path", output),
                )
                activity.finish()
            }
            12 -> {
                val activity = target as AssistantFeedbackActivity
                val b = activity.binding as EditNoteBinding
                var isSubmit = true
                // The checks run only while the container is activated. Otherwise the click does
                // nothing.
                if (b.container.isActivated) {
                    // The first field needs at least 10 characters after trimming. Example: two
                    // spaces, hello and two spaces trim to 5 characters and fail.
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
                        // The container stops taking clicks so the form cannot be sent twice.
                        // submitFeedback runs on the IO dispatcher.
                        b.container.isClickable = false
                        b.contentLayout.visibility = View.VISIBLE
                        activity.lifecycleScope.launch(Dispatchers.IO) {
                            activity.submitFeedback()
                        }
                    }
                }
            }
            // The footer handler is called only when one is set.
            14 -> (target as WebSearchAdapter).footerHandler?.let { it.invoke() }
            // Allowing state loss lets the dialog close even after the host's state was saved.
            15 -> (target as TextContentDialogFragment).dismissAllowingStateLoss()
            16 -> {
                val activity = target as TextRecognizeActivity
                activity.finish()
            }
            0 -> MaxNativeAdView.m011(target as MaxNativeAd, v)
            1 -> (target as i0_2).cancel()
            2 -> (target as a_2).f()
            3 -> {
                (target as com.google.android.material.datepicker.e_2).d()
                throw NullPointerException()
            }
            4 -> {
                val b = target as n10j
                val checkBox = b.b as CheckBox
                // The checkbox picks both the event name and the value passed on: checked gives
                // the accept name and 1, unchecked gives the reject name and 0.
                n09h.m055(
                    if (checkBox.isChecked) "click_sdk_consent_save_accept" else "click_sdk_consent_save_reject",
                    null,
                )
                n10j.m011(if (checkBox.isChecked) 1 else 0)
                val consentManager = ConsentManager2.getInstance()
                // The manager's state is set to false and any dialog listener is told of the
                // dismissal before the dialog closes.
                consentManager.state = false
                val dialogListener = consentManager.dialogListener
                if (dialogListener != null) {
                    dialogListener.logDismissed()
                }
                b.dismiss()
            }
            5 -> {
                val b = target as SearchBox
                val editText = b.editText
                // With no edit text the click does nothing, and onCleared is not called.
                if (editText != null) {
                    editText.text?.clear()
                    b.onCleared()
                }
            }
            6 -> (target as ActionHolder).onAction()
            7 -> {
                val b = target as PasswordToggle
                // With no password field the click returns early. The cursor position is read
                // before the masking changes and put back afterwards.
                val selectionEnd: Int = b.passwordField?.selectionEnd ?: return
                // A masked field is shown as plain text; any other state gets the password mask
                // back.
                if (b.passwordField != null && b.passwordField.transformationMethod is PasswordTransformationMethod) {
                    b.passwordField.transformationMethod = null
                } else {
                    b.passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                // A negative selectionEnd, which means there is no cursor, is not restored.
                if (selectionEnd >= 0) {
                    b.passwordField.setSelection(selectionEnd)
                }
                b.refresh()
            }
            17 -> PlayerControls.handleClick(target as PlayerControls)
            18 -> {
                val b = target as OptionItem
                val player = b.controls.player
                // Unless a player is present and its check passes, nothing changes and the dialog
                // stays open.
                if (player != null && player.f(29)) {
                    // Track type 1 is cleared and enabled again. Its label at index 1 then becomes
                    // the auto text before the dialog closes.
                    val builder = TrackParametersBuilder(player.j())
                    builder.clearTrackType(1)
                    builder.enableTrackType(1)
                    player.b(builder.build())
                    b.controls.trackNames.descriptions[1] =
                        b.controls.resources.getString(PlayerStrings.exo_track_selection_auto)
                    b.controls.dialog.dismiss()
                }
            }
            19 -> {
                val h = target as OptionViewHolder
                val bindingAdapterPosition = h.bindingAdapterPosition
                val anchor = h.controls.anchorView
                // Positions 0 and 1 each open their own option popup over the anchor. Any other
                // position only closes the dialog.
                if (bindingAdapterPosition == 0) {
                    val event = h.controls.firstOption
                    h.controls.showPopup(event, anchor)
                } else if (bindingAdapterPosition == 1) {
                    val event = h.controls.secondOption
                    h.controls.showPopup(event, anchor)
                } else {
                    h.controls.dialog.dismiss()
                }
            }
            20 -> {
                val b = target as OptionItem
                val player = b.controls.player
                if (player != null && player.f(29)) {
                    val builder = TrackParametersBuilder(player.j())
                    // Track type 3 is cleared and its preferences reset. Unlike case 18, no label
                    // is changed.
                    builder.clearTrackType(3)
                    builder.resetPreferences()
                    player.b(builder.build())
                    b.controls.dialog.dismiss()
                }
            }
            21 -> {
                val b = target as OverflowMenu
                // State is refreshed before either animator starts. A view id other than show or
                // hide only refreshes.
                b.refreshState()
                if (v.id == PlayerIds.exo_overflow_show) {
                    b.showAnimator.start()
                } else if (v.id == PlayerIds.exo_overflow_hide) {
                    b.hideAnimator.start()
                }
            }
            else -> {
                val b = target as ResultHandler
                c.j("mic_permission_cancel_click")
                // Every case code without its own branch lands here, so a new code needs a branch
                // unless its target is a ResultHandler.
                b.dismiss()
            }
        }
    }
}
