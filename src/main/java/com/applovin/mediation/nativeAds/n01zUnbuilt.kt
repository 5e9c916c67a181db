package com.applovin.mediation.nativeAds

// The rest of n01z: its library keys (native ad view, Facebook login, date picker, the oxsdk
// consent options dialog, text fields, media3 player controls). This file stays out of the build
// (README).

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

class n01zUnbuilt(val a: Int, val b: Any) {
    fun onClick(v: View) {
        val target = b
        when (a) {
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
                n09h.m055(
                    if (checkBox.isChecked) "click_sdk_consent_save_accept" else "click_sdk_consent_save_reject",
                    null,
                )
                // Consent is stored as 1 when accepted and 0 when rejected, matching the event
                // name logged just before.
                n10j.m011(if (checkBox.isChecked) 1 else 0)
                val consentManager = ConsentManager2.getInstance()
                // The manager's state is cleared and its listener told of the dismissal before the
                // dialog itself is dismissed.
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
                if (editText != null) {
                    editText.text?.clear()
                    // onCleared is reported only when an edit text exists.
                    b.onCleared()
                }
            }
            6 -> (target as ActionHolder).onAction()
            7 -> {
                val b = target as PasswordToggle
                // The cursor end is read before the transformation method is swapped and restored
                // afterwards. A null field ends the click here. A negative selectionEnd is not
                // restored.
                val selectionEnd: Int = b.passwordField?.selectionEnd ?: return
                if (b.passwordField != null && b.passwordField.transformationMethod is PasswordTransformationMethod) {
                    b.passwordField.transformationMethod = null
                } else {
                    b.passwordField.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                if (selectionEnd >= 0) {
                    b.passwordField.setSelection(selectionEnd)
                }
                b.refresh()
            }
            17 -> PlayerControls.handleClick(target as PlayerControls)
            18 -> {
                val b = target as OptionItem
                val player = b.controls.player
                // Acts only when a player exists and f(29) returns true. Otherwise the dialog
                // stays open. Track type 1 is cleared and then re-enabled, and its description
                // slot 1 is set to the auto label.
                if (player != null && player.f(29)) {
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
                // Position 0 opens the first option's popup and position 1 the second. Any other
                // position, including RecyclerView's NO_POSITION (-1), dismisses the dialog
                // instead.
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
                // Same guard as key 18, but track type 3 is cleared and preferences are reset,
                // with no description update.
                if (player != null && player.f(29)) {
                    val builder = TrackParametersBuilder(player.j())
                    builder.clearTrackType(3)
                    builder.resetPreferences()
                    player.b(builder.build())
                    b.controls.dialog.dismiss()
                }
            }
            21 -> {
                val b = target as OverflowMenu
                b.refreshState()
                // The state is refreshed for every click, and only the two overflow button ids
                // start an animation.
                if (v.id == PlayerIds.exo_overflow_show) {
                    b.showAnimator.start()
                } else if (v.id == PlayerIds.exo_overflow_hide) {
                    b.hideAnimator.start()
                }
            }
        }
    }
}
