/*
 * Routes values from several flows into UI and state objects, with one class handling all of them
 * and the constructor's kind choosing the branch. Each branch casts both the emitted value and the
 * target to the types it expects. Depending on the branch, it reloads an assistant session,
 * installs a view-type provider for a chat mode, forwards progress, starts stylus handwriting, or
 * refreshes history selection controls. Other branches keep an observable event list in sync or
 * publish a new UI state.
 */
package app.flow

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment

import android.os.Build
import android.view.View

import app.assistant.ChatMode
import app.assistant.SingleViewTypeProvider
import app.assistant.ViewTypeResolver
import app.render.coroutine.CursorAnchorHelper
import app.render.coroutine.ItemBillingBinding
import app.history2.HistoryDesignFragment
import app.history2.HistoryFragment
import app.event.Event
import app.event.ClearEvent
import app.event.ClearWrapperEvent
import app.event.ResetEvent
import app.event.ResetWrapperEvent
import app.event.TimestampEvent
import app.event.WrappedTimestampEvent
import app.event.TimestampWrapperEvent
import state.snapshot.ObservableList
import app.result.UpdateSource
import app.result.UiStateValue
import app.result.ResultSource

import app.progress.ProgressController

import kotlinx.coroutines.flow.FlowCollector

/**
 * The kind fixes both the expected target type and the expected value type, so a dispatcher built
 * with a mismatched pair fails with ClassCastException on its first emit.
 */
class ActionDispatcher(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val unit = value as Unit
                val s = target as AssistantSession
                // A reload is requested only when the session is not already pending, so repeated
                // emissions during a load do not stack reloads.
                if (s.state.value !is PendingState) {
                    s.reload(true)
                }
            }
            1 -> {
                val mode = value as ChatMode
                val fr = target as AssistantChatFragment
                // Only ordinal 1 gets the single-type provider; every other mode is resolved
                // through the mode itself.
                val provider = when (mode.ordinal) {
                    1 -> SingleViewTypeProvider()
                    else -> ViewTypeResolver(mode)
                }
                fr.viewTypeProvider = provider
                // The view type is overridden to 3 only when a cached mode exists and the provider
                // reports type 1; otherwise the installed provider's own type is used.
                val i = if (fr.cachedMode != null && provider.viewType() == 1) 3 else fr.viewTypeProvider.viewType()
                fr.applyViewType(i, fr.settings().key())
                fr.setLoading(false)
            }
            2 -> {
                // Casting the value to Number accepts Int, Long or Double progress, and every one
                // is narrowed to Float.
                val p1 = (value as Number).toFloat()
                val pc = target as ProgressController
                pc.indicator.setProgress(p1)
            }
            3 -> {
                val unit = value as Unit
                val b = target as ItemBillingBinding
                // Below SDK 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    CursorAnchorHelper.startHandwriting(b.inputMethodManager(), b.anchorView as View)
                }
            }
            4 -> {
                val items = value as List<HistoryItem>
                val fr = target as HistoryDesignFragment
                val filtered = kotlin.collections.ArrayList<HistoryItem>()
                // Only successful items count. For example, [failed, ok] enables the select
                // button, while an empty list or one with only failures disables it.
                for (h in items) {
                    if (h.isSuccess) filtered.add(h)
                }
                val active = filtered
                val view = fr.emptyStateHandler
                if (view != null) {
                    val selectable = !active.isEmpty()
                    // The empty-state handler's target must be a MainActivity, or the cast throws.
                    val mainActivity = view.target as MainActivity
                    mainActivity.updateSelectButton(selectable)
                }
                // Tabs are re-enabled whenever the parent is a HistoryFragment, whatever the list
                // holds; any other parent is left alone.
                val parent = fr.parentFragment
                val hist = if (parent is HistoryFragment) parent else null
                hist?.setTabsEnabled(true)
            }
            5 -> {
                val event = value as Event
                val ol = target as ObservableList<Any?>
                // Plain events are added and wrapper events remove what they wrap, so the list
                // tracks the events that are currently active; Event types not matched here are
                // ignored.
                if (event is ClearEvent) {
                    ol.add(event)
                } else if (event is ClearWrapperEvent) {
                    ol.remove(event.source)
                } else if (event is ResetEvent) {
                    ol.add(event)
                } else if (event is ResetWrapperEvent) {
                    ol.remove(event.source)
                } else if (event is TimestampEvent) {
                    ol.add(event)
                } else if (event is WrappedTimestampEvent) {
                    ol.remove(event.event)
                } else if (event is TimestampWrapperEvent) {
                    ol.remove(event.event)
                }
            }
            else -> {
                val state = value as UiStateValue
                val setter = target as ResultSource
                // The state is stored first, then the holder's current value is published, tagged
                // as a general update.
                setter.uiState = state
                setter.publish(state.holder.value, UpdateSource.GENERAL)
            }
        }
    }
}
