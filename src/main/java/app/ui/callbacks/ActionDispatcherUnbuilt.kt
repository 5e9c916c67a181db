/*
 * Runs the action chosen by the dispatcher's kind against its target and returns that action's
 * result, which may be a value, Unit or null. Each branch casts target to the one type its kind
 * expects, so a target of another type fails with ClassCastException. Only kind and target are
 * read, so calls are independent of each other. Any kind not listed falls back: a ChildFragment
 * target deactivates its parent when that parent is a ContainerFragment, and any other target
 * gives null.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantDetailActivity
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout
import ai.interior.design.home.renovation.app.ui.customview.ExplorationDetailView
import ai.interior.design.home.renovation.app.ui.customview.ExplorationListView
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout

import actions.RemoteActionHelper

import adapter.DetailAdapter
import adapter.ExplorationAdapter
import app.ui.adapter.ListViewHolder

import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.Movie
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.viewModelScope

import bitmaps.BitmapConfigs

import common.CallbackDispatcher

import decode.CancellableSource
import decode.DecodeJob
import decode.DecodedImage
import decode.GifDecoder

import fragments.ChildFragment
import fragments.ContainerFragment
import fragments.OptionsFragment
import fragments.TabFragment

import gif.GifDrawable

import handlers.AttachableElement
import handlers.DetailCallback
import handlers.ElementResolver

import input.InputConnectionSource
import input.LaunchedTask
import input.TextInputHolder

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.launch

import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

import okio.buffer
import okio.internal.ResourceFileSystem

import providers.ValueProvider

import render.OpacityMode

import ui.textmenu.SessionCloseable
import session.SessionDefaults

import snapshots.ObservedScopeMap
import snapshots.StateObserver

import tasks.PostedAction

import app.assistant.ChatItemViewHolder

import views.ListItemCallback
import views.OverlayView

// Kinds of ActionDispatcher that nothing in the program builds and that need classes the tree
// lacks: Compose's snapshot observer, input connection and text input, Coil's GIF decoding,
// OkHttp's and okio's insides, a Chrome remote action, and list, tab and option fragments of
// another version, and 9 (the finish of TextRecognizeActivity, which stays out). They stay out of
// the build (README, "Files that stay out of the build").
internal fun ActionDispatcher.invokeUnbuilt(): Any? = when (kind) {
        // The result is the Unit returned by finish.
        9 -> run { val a=target as TextRecognizeActivity; a.finish() }
        2 -> run {
            // Changes are delivered in rounds: each round visits every scope map under the
            // observer's lock, and the loop repeats while drainChanges reports more work.
            val observer = target as StateObserver
            do {
                synchronized(observer.lock) {
                    // A call made while a round is already running skips delivery for that pass
                    // instead of re-entering it.
                    if (!observer.isNotifying) {
                        observer.isNotifying = true
                        try {
                            val scopeMaps = observer.scopeMaps
                            val content = scopeMaps.content
                            val size = scopeMaps.size
                            for (index in 0 until size) {
                                val scopeMap = content[index] as ObservedScopeMap
                                val invalidated = scopeMap.invalidated
                                val onChanged = scopeMap.onChanged
                                val elements = invalidated.elements
                                val metadata = invalidated.metadata
                                // The last metadata word is left out of the walk, so a map whose
                                // metadata has fewer than two words is not walked, though it is
                                // still cleared.
                                val lastGroup = metadata.size - 2
                                // Each metadata word covers eight slots; a slot byte below 0x80 holds an element.
                                if (lastGroup >= 0) {
                                    var group = 0
                                    while (true) {
                                        val word = metadata[group]
                                        // Per byte, the mask is set when the byte has its top bit
                                        // set and its lowest bit clear, so the group is skipped
                                        // only when all eight bytes look like that.
                                        if ((((word.inv() shl 7) and word) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // For an earlier group the difference is negative, its
                                            // inverse is non-negative and the shift gives 0, so 8
                                            // slots are read; for the last group the difference is
                                            // 0, the shift gives 1 and only 7 slots are read. With
                                            // lastGroup 2, group 0 reads 8 slots and group 2 reads
                                            // 7.
                                            val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                            var bits = word
                                            for (slot in 0 until slots) {
                                                if ((bits and 0xffL) < 0x80L) {
                                                    // The element index is group times eight plus slot,
                                                    // so group 2, slot 3 reads element 19.
                                                    onChanged.invoke(elements[(group shl 3) + slot])
                                                }
                                                bits = bits shr 8
                                            }
                                            // Only the last group reads fewer than eight slots, so
                                            // this ends the walk after it.
                                            if (slots != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastGroup) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Clearing follows delivery, so each invalidated element is
                                // reported once per round.
                                invalidated.clear()
                            }
                        } finally {
                            // Runs even when an onChanged callback throws, so later calls are not
                            // blocked for good.
                            observer.isNotifying = false
                        }
                    }
                }
            } while (observer.drainChanges())
        }
        3 -> run {
            val a = target as ListViewHolder
            // The animation is shown in place of the still image before the posted action runs on
            // the view's message queue.
            a.binding.lottieView.visibility = View.VISIBLE
            a.binding.imageView.visibility = View.GONE
            a.binding.lottieView.post(
                PostedAction(a, 17)
            )
            Unit
        }
        4 -> run { val a=target as ValueProvider; a.provide() }
        6 -> run { val a=target as RemoteAction; RemoteActionHelper.handle(a); Unit }
        11 -> run { val a=target as AttachableElement;
            // A detached element resolves to SessionDefaults.EMPTY instead of being passed to the
            // resolver.
            if (a.isAttached) ElementResolver.resolve(a) else SessionDefaults.EMPTY
         }
        // Kinds 12 and 14 to 19 each hand the cast target to a single static call and return that
        // call's result.
        12 -> run { val a = target as DecodeJob; DecodeJob.execute(a) }
        13 -> run { val a=target as GifDecoder;
            val source = a.source
            val options = a.options
            val movie = CancellableSource(source.openSource()).buffer().use {
                Movie.decodeStream(it.inputStream())
            }
            // A null result or a non-positive width or height ends the decode with
            // IllegalStateException.
            if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            // An opaque GIF with allowRgb565 set uses RGB_565; otherwise a hardware config is
            // replaced by ARGB_8888, and any other config is kept as requested.
            val config = if (movie.isOpaque() && options.allowRgb565) Bitmap.Config.RGB_565
                else if (BitmapConfigs.isHardware(options.config)) Bitmap.Config.ARGB_8888 else options.config
            val drawable = GifDrawable(movie, config, options.scale)
            val entries = options.parameters.entries
            // Animation parameters are not supported here: any value set for them fails as a bad cast.
            if (entries["coil#repeat_count"] != null) {
                throw ClassCastException()
            }
            // With no repeat count set, the drawable is given -1.
            drawable.repeatCount = -1
            if (entries["coil#animation_start_callback"] != null) {
                throw ClassCastException()
            }
            if (entries["coil#animation_end_callback"] != null) {
                throw ClassCastException()
            }
            if (entries["coil#animated_transformation"] != null) {
                throw ClassCastException()
            }
            drawable.transformation = null
            drawable.opacity = OpacityMode.UNCHANGED
            drawable.hasTransformation = false
            // Invalidating after the fields are set redraws the drawable with the final settings.
            drawable.invalidateSelf()
            DecodedImage(drawable, false)
        }
        14 -> run { val a = target as Handshake; ConnectPlan.m022(a) }
        15 -> run { val a = target as Http2Connection; Http2Connection.j(a) }
        16 -> run { val a = target as RealWebSocket; RealWebSocket.m022(a) }
        17 -> run { val a = target as WebSocketWriter; RealWebSocket.m011(a) }
        18 -> run { val a = target as kotlin.jvm.internal.q_2; RealWebSocket.m033(a) }
        19 -> run { val a = target as ResourceFileSystem; ResourceFileSystem.a(a) }
        21 -> run {
            val a = target as ExplorationDetailView
            // Returns a new adapter whose callback wraps this view with code 6; the adapter is not
            // attached to anything here.
            DetailAdapter(DetailCallback(a, 6))
        }
        22 -> run {
            val a = target as ExplorationListView
            // Both callbacks wrap the same view and differ only in their codes, 0 and 1, which are
            // passed to the adapter in that order.
            val userInfo = ListItemCallback(a, 0)
            val recordList = ListItemCallback(a, 1)
            ExplorationAdapter(userInfo, recordList)
        }
        // Looks up the input method service through the host view's context; a host that is not a
        // View fails the cast.
        25 -> run { val a=target as TextInputHolder; (a.hostView as View).context.getSystemService("input_method") as InputMethodManager
           }
        26 -> run { val a=target as InputConnectionSource;
            val view: View = a.view
            // Passing false creates the connection as a non-full editor.
            BaseInputConnection(view, false)
         }
        // Gives false when the fragment has no arguments or the key is absent.
        27 -> run { val a=target as OptionsFragment; val b = a.arguments?.getBoolean("is_preservation", false) ?: false; b  }
        28 -> run {
            val a=target as TabFragment
            val viewModel = a.getViewModel()
            val viewModelScope = viewModel.viewModelScope
            // The task runs in the view model's scope, so it is cancelled with the view model and
            // is not awaited here.
            viewModelScope.launch(block = LaunchedTask(viewModel, null, 20))
            val b = a.hostRef
            // With no host reference nothing is deactivated; a host whose activity is not a
            // MainActivity fails the cast.
            if (b != null) (b.activity as MainActivity).setActive(false)
        }
        else -> if (target is ChildFragment) run { val a=target as ChildFragment; val b = a.parentFragment; val c = b as? ContainerFragment; c?.setActive(false); Unit }
        else null
}
