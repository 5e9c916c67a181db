/*
 * Runs a DeferredTask by its taskId. Each arm casts target to the one type it expects and performs
 * a single action on it, from laying out guide highlights on app screens to library work such as
 * committing queued preference strings, delivering player messages and reporting content-capture
 * changes. The id and target must agree, since a mismatched target fails its cast. commitStringSet
 * serves only id 23, and every id without an arm treats target as a PlayerView.
 */
package app.permission

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import ai.interior.design.home.renovation.app.ui.activity.ReplaceActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantsHistoryActivity
import android.graphics.RectF
import android.view.View
import com.bumptech.glide.Glide
import app.ui3.AppUtils
import app.binding.BrushActivityBinding
import app.binding.ExplorationBinding
import app.binding.ActivityReplaceBinding
import geometry.ViewRects
import ai.interior.design.home.renovation.app.ui.activity.LanguageActivity
import analytics.AnalyticsCollector
import analytics.EventInvoker
import android.content.SharedPreferences
import android.os.Trace
import android.util.Log
import androidx.media3.ui.PlayerView
import capture.CaptureEvent
import capture.CaptureEventType
import capture.CaptureManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.skydoves.colorpickerview.ColorPickerView
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar
import com.tencent.mmkv.MMKV
import compose.AccessibilityBridge
import job.DeferredJob
import logging.PlayerLog
import playback.PlaybackController
import playback.PlaybackRefresher
import player.PlaybackFailure
import player.PlaybackInternals
import player.QueuedMessage
import queue.PreferenceQueue
import selection.SelectionController
import shared.IntentTimeout
import shared.PreferenceStore
import stream.InputDrain
import textfield.DropdownIconDelegate
import textfield.IconToggleDelegate
import ui.AppLanguage
import ui.LoadingOverlay
import java.io.ByteArrayInputStream
import java.util.ArrayDeque
import java.util.Locale

// Tasks of DeferredTask that the program never builds: library runnables merged in with the app's
// (colorpickerview's slider and picker, material's text-field icon delegates and button, compose
// accessibility and content capture, media3 playback, Firebase messaging's intent timeout, a
// preferences string-set writer, stream draining) and app tasks of other versions whose classes the
// tree lacks (9 LanguageActivity, 15 DeferredJob, 17 LoadingOverlay), and the screen tasks no built
// screen posts (6 BrushActivity's and 11 ReplaceActivity's guide highlight, 8 GenerateActivity's
// pending step). An owner who builds one of
// these moves its arm back. They stay out of the build (README).
//
// The constructor of a moved kind, as it stood in the hub:
/*
    constructor(internals: PlaybackInternals, message: QueuedMessage) {
        this.target = message
        taskId = 21
    }
*/

    private fun DeferredTask.commitStringSet() {
        // Joins every queued string, each followed by the separator, and commits the result under
        // the queue's key; items a and b with separator "," give "a,b,". Holding the queue's lock
        // keeps code that also locks it from changing the deque during the loop, and commit writes
        // synchronously before the lock is released.
        val holder = target as PreferenceQueue
        synchronized(holder.queue as ArrayDeque<String>) {
            val editor = (holder.prefs as SharedPreferences).edit()
            val key = holder.key as String
            val builder = StringBuilder()
            for (item in holder.queue as ArrayDeque<String>) {
                builder.append(item)
                builder.append(holder.separator as String)
            }
            editor.putString(key, builder.toString()).commit()
        }
    }

/**
 * Expects taskId and target already set; no arm checks for a null target, so a null target fails
 * its cast.
 */
internal fun DeferredTask.runUnbuilt() {
        when (taskId) {
            // Shows the guide overlay and tips, then makes the brush area the overlay's only
            // highlight; the rect uses the layout's position in its parent, so left 10, top 20,
            // width 100, height 50 give RectF(10, 20, 110, 70).
            6 -> {
                val activity = target as BrushActivity
                (activity.binding as BrushActivityBinding).guideOverlayView.visibility = View.VISIBLE
                (activity.binding as BrushActivityBinding).layoutReplaceTips.root.visibility = View.VISIBLE
                (activity.binding as BrushActivityBinding).guideOverlayView.setRoundedCorner(AppUtils.dpToPx(14))
                val overlay = (activity.binding as BrushActivityBinding).guideOverlayView
                val brushArea = (activity.binding as BrushActivityBinding).brushLayout
                val left = brushArea.left.toFloat()
                val top = brushArea.top.toFloat()
                val width = brushArea.width.toFloat()
                val height = brushArea.height.toFloat()
                val rect = RectF(left, top, width + left, height + top)
                val areas = overlay.highlightAreas
                // Cleared first so highlights from an earlier run do not stay; invalidate then
                // redraws with the new list.
                areas.clear()
                areas.add(rect)
                overlay.invalidate()
                // Glide ties the load to the activity's lifecycle.
                Glide.with(activity)
                    .load(R.drawable.flash_replace_demo)
                    .into((activity.binding as BrushActivityBinding).layoutReplaceTips.ivGif)
            }
            8 -> {
                val activity = target as GenerateActivity
                try {
                    // Skips a destroyed activity, and prints any exception from the step instead
                    // of letting it reach the thread running the task.
                    if (!activity.isDestroyed) {
                        activity.runPendingStep()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            11 -> {
                val activity = target as ReplaceActivity
                (activity.binding as ActivityReplaceBinding).guideOverlayView.setRoundedCorner(AppUtils.dpToPx(14))
                val height = (activity.binding as ActivityReplaceBinding).toolbar.height
                // Each highlight rect is shifted down by the status-space plus toolbar heights; 24
                // + 56 moves a rect with top 100 to 180.
                val offset = ((activity.binding as ActivityReplaceBinding).statusSpace.height + height).toFloat()
                val tipsRect = ViewRects.boundsOf((activity.binding as ActivityReplaceBinding).page2Layout.tvTips)
                tipsRect.offset(0.0f, offset)
                val tipsLayoutRect =
                    ViewRects.boundsOf((activity.binding as ActivityReplaceBinding).page2Layout.layoutReplaceTips.root)
                tipsLayoutRect.offset(0.0f, offset)
                ViewRects.boundsOf((activity.binding as ActivityReplaceBinding).page2Layout.layoutReplaceTips.tipContent)
                    .offset(0.0f, offset)
                val rects = arrayListOf(tipsRect, tipsLayoutRect)
                val overlay = (activity.binding as ActivityReplaceBinding).guideOverlayView
                val areas = overlay.highlightAreas
                // Replaces the previous highlights rather than adding to them; only the tips text
                // and tips layout rects are highlighted.
                areas.clear()
                areas.addAll(rects)
                overlay.invalidate()
            }
            1 -> {
                val view = target as ColorPickerView
                view.m011(view.color, true)
                view.m033(view.c_3)
            }

            2 -> (target as IconToggleDelegate).updateState(true)

            3 -> {
                val delegate = target as DropdownIconDelegate
                val popupShowing = delegate.autoCompleteView.isPopupShowing
                // The same popup state drives the icon and is stored in wasPopupShowing.
                delegate.updateState(popupShowing)
                delegate.wasPopupShowing = popupShowing
            }

            4 -> (target as TextInputLayout).e.requestLayout()

            9 -> {
                val activity = target as LanguageActivity
                // Uses the saved language code, or the device's "language,country" pair such as
                // "en,US" when none is stored.
                val code = MMKV.defaultMMKV().decodeString("key_code_language")
                    ?: (Locale.getDefault().language + "," + Locale.getDefault().country)
                val codes = activity.languageAdapter.languages.map { it.code }
                val index = codes.indexOf(code)
                if (index == -1) {
                    // No exact match: fall back to the first language with the same two-letter prefix
                    for (language in activity.languageAdapter.languages) {
                        // Compares the first two characters, so a stored "en,GB" selects the first
                        // language whose code starts with "en", and the loop stops there.
                        if (code.substring(0, 2) == language.code.substring(0, 2)) {
                            activity.languageAdapter.selectedLanguage = language
                            activity.onLanguageSelected(language)
                            break
                        }
                    }
                } else {
                    val language = activity.languageAdapter.languages[index]
                    activity.languageAdapter.selectedLanguage = language
                    activity.onLanguageSelected(language)
                }
                val adapter = activity.languageAdapter
                val selected = adapter.selectedLanguage
                // With no selection from either match (or from before), falls back to ENGLISH_US
                // without reordering; otherwise removes the selected language and reinserts it at
                // index 0, so it heads the list exactly once.
                if (selected == null) {
                    adapter.selectedLanguage = AppLanguage.ENGLISH_US
                    activity.onLanguageSelected(AppLanguage.ENGLISH_US)
                } else {
                    adapter.languages.remove(selected)
                    activity.languageAdapter.languages.add(0, activity.languageAdapter.selectedLanguage!!)
                }
                // Redraws the whole list, since both selection and order may have changed.
                activity.languageAdapter.notifyDataSetChanged()
            }

            14 -> InputDrain.drain(target as ByteArrayInputStream)

            15 -> (target as DeferredJob).execute()

            16 -> {
                val slideBar = target as BrightnessSlideBar
                // With no preference name, i's x is set to the bar width less i's width, e.g. 300
                // - 20 = 280, and the arm returns before touching preferences.
                val maxPosition = slideBar.width - slideBar.i.width
                if (slideBar.preferenceName == null) {
                    slideBar.i.x = maxPosition.toFloat()
                    return
                }
                val context = slideBar.context
                // Creates the shared PreferenceStore on first use; later runs reuse it.
                if (PreferenceStore.instance == null) {
                    PreferenceStore.instance = PreferenceStore(context, 3)
                }
                val store = PreferenceStore.instance
                val preferenceName = slideBar.preferenceName
                // Reads the position saved under the name plus "_SLIDER_BRIGHTNESS", defaulting to
                // maxPosition, and passes it offset by half the selector size; selector 40 and
                // position 100 give 120.
                val position = store.preferences.getInt(preferenceName + "_SLIDER_BRIGHTNESS", maxPosition)
                slideBar.m055(slideBar.selectorSize / 2 + position)
            }

            17 -> ((target as LoadingOverlay).binding.animationView as LottieAnimationView).m066()

            // The safe call skips finish when no action mode is held.
            18 -> (target as SelectionController).actionMode?.finish()

            20 -> {
                val bridge = target as AccessibilityBridge
                // Each trace section is closed in a finally so a throwing step still ends it; the
                // flag is cleared only after both steps return, so an exception leaves it set.
                Trace.beginSection("measureAndLayout")
                try {
                    bridge.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    bridge.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                bridge.checkingForSemanticsChanges = false
            }

            21 -> {
                val message = target as QueuedMessage
                try {
                    synchronized(message) {}
                    // markAsProcessed runs even when handleMessage throws; a PlaybackFailure is
                    // logged and rethrown wrapped in RuntimeException, while other exceptions pass
                    // through unlogged.
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (e: PlaybackFailure) {
                    PlayerLog.e(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            22 -> MaterialButton.m011(target as MaterialButton)

            23 -> commitStringSet()

            24 -> {
                val timeout = target as IntentTimeout
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + timeout.intent.action + " finishing."
                )
                // Completes the pending result with null after the timeout is logged.
                timeout.result.trySetResult(null)
            }

            25 -> {
                val manager = target as CaptureManager
                // Does nothing while capture is disabled; otherwise lays out the view, reports
                // vanished nodes, then appear events, buffers the current nodes, checks bounds and
                // clears pendingCheck, all inside one trace section.
                val enabled = manager.isEnabled()
                val view = manager.view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.measureAndLayout(true)
                        val previousNodes = manager.previousNodes
                        val elements = previousNodes.elements
                        val metadata = previousNodes.metadata
                        // Each metadata long packs eight slot bytes; lastIndex is the last group
                        // walked, so a metadata array of 3 longs walks groups 0 and 1.
                        val lastIndex = metadata.size - 2
                        // Walk the occupied slots of the packed set and report nodes that are gone
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // Groups failing this mask test are passed over without reading
                                // their slots.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Below lastIndex, i - lastIndex is negative, its inv() is
                                    // non-negative and ushr 31 gives 0, so count is 8; at i ==
                                    // lastIndex the difference is 0, inv() is -1, ushr 31 gives 1,
                                    // and count is 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A low byte under 0x80 marks a filled slot whose element
                                        // sits at i * 8 + j; group 2, slot 3 reads index 19.
                                        if ((slot and 0xffL) < 0x80L) {
                                            val id = elements[(i shl 3) + j]
                                            // Each previous node absent from the current nodes
                                            // queues a VIEW_DISAPPEAR event and a changeChannel
                                            // signal; trySend does not suspend.
                                            if (!manager.currentNodes().contains(id)) {
                                                manager.pendingEvents.add(
                                                    CaptureEvent(
                                                        id,
                                                        manager.timestamp,
                                                        CaptureEventType.VIEW_DISAPPEAR,
                                                        null
                                                    )
                                                )
                                                manager.changeChannel.trySend(Unit)
                                            }
                                        }
                                        slot = slot shr 8
                                    }
                                    // Only the last group has a short count, so the walk ends
                                    // there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            manager.sendAppearEvents(view.semanticsOwner.rootNode(), manager.lastSnapshot)
                        } finally {
                            Trace.endSection()
                        }
                        manager.updateBuffered(manager.currentNodes())
                        manager.checkBoundsChanges()
                        manager.pendingCheck = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            26 -> {
                val collector = target as AnalyticsCollector
                collector.sendEvent(collector.currentEventTime(), 1028, EventInvoker(7))
                // Release follows the send, so the event goes out while listeners are still held.
                collector.listeners.release()
            }

            27 -> (target as PlaybackController).update(false)

            28 -> (target as PlaybackRefresher).refresh()

            else -> (target as PlayerView).invalidate()
        }
}
