/*
 * Runs one of many unrelated behaviours for a DispatchingFunction1, chosen by its kind. Each arm
 * casts receiver, and usually p0, to the types it expects, then returns its own result, Unit or
 * null. A receiver or argument of another type fails with ClassCastException. Any unlisted kind,
 * such as 20 or 24, falls to the last arm, which treats the receiver as a SheetHandler. The arms
 * share no state beyond what their receivers hold.
 */
package app.sequence

import ai.interior.design.home.renovation.app.ui.activity.AboutActivity
import ai.interior.design.home.renovation.app.ui.activity.LanguageActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantFeedbackActivity
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.ui.activity.EmailVerifyActivity
import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import ai.interior.design.home.renovation.app.ui.chat.WebViewActivity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.safedk.android.utils.Logger
import com.tencent.mmkv.MMKV
import androidx.appcompat.app.AppCompatActivity
import com.facebook.appevents.c
import android.graphics.drawable.Drawable
import d4.CommitCompositionCommand
import d4.CommitTextCommand
import d4.DeleteAllCommand
import d4.DeleteAllCommandBase
import d4.DeleteSurroundingCommand
import d4.EditCommand
import d4.FinishComposingTextCommand
import d4.SetComposingTextCommand
import d4.SetSelectionCommand

// Kinds of DispatchingFunction1 that the program never builds: library lambdas merged in with the
// app's (compose text editing, lazy-list drag, refresh/scroll nodes, item filters, text selection,
// snapshot holders, drawing, sheet state; Firebase's heartbeat store; the stdlib's collection
// toString) and app kinds of other versions whose classes the tree lacks (1 IndexMapper, 15
// AboutActivity, 18 LanguageActivity, 21 app.sync.SyncHandler; 0 app.work.ManagerFactory; 25, 27, 28
// chat screens of another version: the report screen's FeedbackBinding, ChatMoreDialogFragment, LinearHolder;
// 23 and 26 the web-search rows and upload state of another assistant chat version). 16 and 17
// (the e-mail check's and the explore idea's furniture-search clicks) no screen builds: those
// screens wire the clicks themselves. An owner who builds one of these
// kinds moves its arm back. They stay out of the build (README).
internal fun DispatchingFunction1.invokeUnbuilt(p0: Any?): Any? = run {
        when (kind) {
            1 -> (receiver as app.core.IndexMapper).map(p0 as Int)
            // Resolves a copy of the request whose first field is null and whose other fields are
            // kept, then unwraps the result with getValue.
            2 -> (receiver as c4.Handler).resolve((p0 as c4.ScopedRequest).let { request -> c4.ScopedRequest(null, request.spec, request.mode, request.variant, request.extra) }).getValue()
            // Formats one edit command as a log line. Only an object identical to the receiver
            // (===, not equals) gets " > "; all others get three spaces. Text commands show only
            // the text length: committing "hi" at cursor 1 gives "
            // CommitTextCommand(text.length=2, newCursorPosition=1)".
            3 -> (receiver as EditCommand).let { current -> val other = p0 as EditCommand; val indent = if (current === other) " > " else "   "; indent + when (other) { is CommitTextCommand -> "CommitTextCommand(text.length=${other.text.text.length}, newCursorPosition=${other.newCursorPosition})"; is SetComposingTextCommand -> "SetComposingTextCommand(text.length=${other.text.text.length}, newCursorPosition=${other.newCursorPosition})"; is SetSelectionCommand -> other.toString(); is DeleteSurroundingCommand -> other.toString(); is CommitCompositionCommand -> other.toString(); is DeleteAllCommandBase -> other.toString(); is FinishComposingTextCommand -> "FinishComposingTextCommand()"; is DeleteAllCommand -> "DeleteAllCommand()"; else -> "Unknown EditCommand: ${other::class.simpleName ?: "{anonymous EditCommand}"}" } }
            4 -> (receiver as app.lambda.DragState).let { state ->
                var delta = -(p0 as Float)
                var result = 0f
                // A delta toward an edge the state cannot move past consumes nothing and returns
                // 0.
                if ((!(delta < 0f) || state.canMoveBackward()) && (!(delta > 0f) || state.canMoveForward())) {
                    if (!(Math.abs(state.pendingDelta) <= .5f)) {
                        b1.Checks.fail("entered drag with non-zero pending scroll")
                    }
                    state.dragging = true
                    state.pendingDelta += delta
                    // Positions move only once more than half a pixel is pending, and then by the
                    // rounded pixel count: a pending 2.3 shifts by 2.
                    if (Math.abs(state.pendingDelta) > .5f) {
                        val pending = state.pendingDelta
                        val pixels = Math.round(pending)
                        val newItem = (state.currentPositions.value as app.lambda.Positions).shifted(pixels, !state.reverseDirection)
                        var targetItem: app.lambda.Positions? = null
                        if (newItem != null) {
                            val currentDrop = state.pendingPositions
                            // When pending positions are set, both they and the current positions
                            // must shift. If the pending ones cannot, targetItem stays null and
                            // the else branch only invalidates.
                            if (currentDrop != null) {
                                val shiftedDrop = currentDrop.shifted(pixels, true)
                                if (shiftedDrop != null) {
                                    state.pendingPositions = shiftedDrop
                                    targetItem = newItem
                                }
                            } else {
                                targetItem = newItem
                            }
                        }
                        if (targetItem != null) {
                            state.applyPositions(targetItem, state.reverseDirection, true)
                            state.changeSignal.value = Unit
                            // Passes on the part of the snapshot value that is no longer left in
                            // pendingDelta, together with the positions just applied.
                            state.dispatchRemaining(pending - state.pendingDelta, targetItem)
                        } else {
                            state.invalidator?.invalidate()
                            state.dispatchRemaining(pending - state.pendingDelta, state.positions())
                        }
                    }
                    // A remainder over half a pixel counts as not consumed. With delta 2.3 and 1.0
                    // left, 1.3 is returned; a 0.3 remainder stays pending and all 2.3 counts as
                    // consumed.
                    if (!(Math.abs(state.pendingDelta) <= .5f)) {
                        delta -= state.pendingDelta
                        state.pendingDelta = 0f
                    }
                    result = delta
                }
                -result
            }
            5 -> f1.JoinedNode(receiver as f1.RefreshState, 0)
            6 -> f1.JoinedNode(receiver as f1.ScrollState, 2)
            7 -> (receiver as k2.ItemFilter?)?.accepts(p0) ?: true
            // Appends each visited node's prefetch state to the list in ref, creating the list at
            // the first node, and skips that node's children.
            8 -> (receiver as kotlin.jvm.internal.Ref.ObjectRef<Any?>).let { ref -> val node = p0 as n3.TraversableNode; val item = (node as f1.PrefetchNode).prefetchState; var list = ref.element as MutableList<Any?>?; if (list != null) list.add(item) else list = mutableListOf(item); ref.element = list; n3.TraversalDecision.SkipSubtreeAndContinueTraversal }
            9 -> (receiver as fk.CacheKeys).let { namespace ->
                val registry = p0 as app.data.ModuleRegistry
                val counterKey = fk.CacheKeys.counterKey
                // Entries whose value is not a Set, the counter among them, are left alone. A set
                // entry is kept only if it holds the current formatted time, and it is then cut
                // down to that one value. Any other set entry is removed, and the fold counts the
                // kept ones.
                val total = registry.asMap().entries.fold(0L) { acc, (module, value) ->
                    if (value !is Set<*>) acc else {
                        val retained = namespace.formatTime(System.currentTimeMillis())
                        if (retained in value) {
                            registry.put(module as app.data.ModuleEntry, java.util.Set.of(retained))
                            acc + 1L
                        } else {
                            registry.remove(module as app.data.ModuleEntry)
                            acc
                        }
                    }
                }
                // If two of three set entries hold the current stamp, 2 is stored under the
                // counter key. If none are kept, the key is removed rather than set to 0.
                if (total == 0L) registry.remove(counterKey) else registry.put(counterKey, total)
                null
            }
            // A collection that contains itself prints a placeholder instead of recursing without
            // end.
            10 -> { if (p0 === receiver) "(this Collection)" else p0.toString() }
            11 -> { p0 as Map.Entry<*, *>; "${if (p0.key === receiver) "(this Map)" else p0.key}=${if (p0.value === receiver) "(this Map)" else p0.value}" }
            12 -> (receiver as app.feedback.OffsetSource).let { calculator -> (p0 as v3.FlowCollector).set(app.feedback.SelectionKeys.handle, app.feedback.ActionState(app.chat.tasks.TaskType.Cursor, calculator.position(), app.feedback.HandleAnchor.Middle, true)); Unit }
            // Clamps the offset to 0..maxOffset and returns the part actually applied. With offset
            // 90, max 100 and raw 25, the target is 115, so only 10 is applied and returned; raw
            // -95 applies and returns -90.
            13 -> (receiver as app.chat.tasks.BringIntoViewState).let { scrollState -> val raw = p0 as Float; val current = scrollState.offset; val target = current.getFloat() + raw; val bounded = if (target > scrollState.maxOffset.getFloat()) scrollState.maxOffset.getFloat() - current.getFloat() else if (target < 0f) -current.getFloat() else raw; current.setFloat(current.getFloat() + bounded); bounded }
            14 -> (receiver as k2.ItemFilterHolder).filter?.accepts(p0) ?: true
            15 -> (receiver as AboutActivity).let { activity -> hc.PageLauncher.getInstance(); hc.PageLauncher.launch(activity, true); Unit }
            18 -> (receiver as LanguageActivity).let { activity -> val option = p0 as app.ui.adapter.LanguageOption; activity.selectLanguage(option); Unit }
            19 -> (receiver as state.snapshot.SnapshotHolder).let { holder ->
                synchronized(holder.lock) {
                    // Both the entry and its key must be set, or !! throws inside the lock. The
                    // value map is created once per entry and also stored under its key before p0
                    // is recorded.
                    val current = holder.entry!!
                    val key = current.key!!
                    val hash = current.hash
                    var currentMap = current.values
                    if (currentMap == null) {
                        currentMap = s0.ScopeMap()
                        current.values = currentMap
                        current.valuesByKey.put(key, currentMap)
                    }
                    current.record(p0, hash, key, currentMap)
                }
                Unit
            }
            21 -> (receiver as app.sync.SyncHandler).let { handler -> handler.sync(null); Unit }
            // The size packs the width as float bits in the high 32 bits and the height in the low
            // 32. Each is truncated to whole pixels, so 100.7 by 50.2 gives bounds from 0,0 to
            // 100,50.
            22 -> (receiver as Drawable).let { drawable -> val scope = p0 as w2.DrawingScope; val canvas = scope.drawContext().canvas(); drawable.setBounds(0, 0, Float.fromBits((scope.size() shr 32).toInt()).toInt(), Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()); drawable.draw(u2.ColorFilterProvider.nativeCanvas(canvas)) }
            0 -> (receiver as app.work.ManagerFactory).invoke()
            // 0xffffffff as an Int is -1, which is Activity.RESULT_OK; it is set before the screen
            // finishes.
            16 -> (receiver as EmailVerifyActivity).let { activity -> activity.setResult(0xffffffff.toInt()); activity.finish() }
            17 -> (receiver as ExplorationTryActivity).let { activity ->
                c.j("explore_idea_detail_furn_search_click")
                // VIP users go straight to loading. Other users get the paywall once the stored
                // generate count reaches the free limit: with a limit of 3, a count of 3 opens the
                // paywall and a count of 2 opens loading.
                if (!app.auth.AuthManagerHolder.isVip()) {
                    app.chat.tools.UsageTracker()
                    val freeLimit = app.ui4.ViewUtils.getInstance().getLong("freegenerate_count").toInt()
                    if (MMKV.m077().m033(0, "pref_generate_record_count") >= freeLimit) app.analytics.PaywallLauncher.open(activity, "Generate", CreateType.REMODEL_FURNITURE_SEARCH.value, 8) else activity.openFurnitureLoading()
                } else activity.openFurnitureLoading()
                Unit
            }
            // The link opens in WebViewActivity only when the view's context is an
            // AppCompatActivity; otherwise the click does nothing.
            23 -> (receiver as RecyclerView).let { recyclerView -> val organic = p0 as app.assistant.WebOrganicResult; val target = Intent(recyclerView.context, WebViewActivity::class.java).putExtra("url", organic.getLink()); val caller = recyclerView.context; val safeCaller = caller as? AppCompatActivity; if (safeCaller != null) startActivityLogged(safeCaller, target); Unit }
            26 -> (receiver as app.assistant.ChatViewModel).let { viewModel -> val flag = p0 as Boolean; flag.let { viewModel.uploadState.value = it } }
            // Re-enables the container and hides the loading layout if it is visible (0 is
            // View.VISIBLE, 8 is View.GONE). On success it toasts, sets -1 and finishes; on
            // failure it only toasts, so the screen stays open for another try.
            25 -> (receiver as AssistantFeedbackActivity).let { activity -> val submitted = p0 as Boolean; (activity.getBinding() as app.binding.FeedbackBinding).container.isClickable = true; if ((activity.getBinding() as app.binding.FeedbackBinding).loadingLayout.visibility == 0) (activity.getBinding() as app.binding.FeedbackBinding).loadingLayout.visibility = 8; if (submitted) { val message = activity.getString(app.resources2.StringIds.feedback_submit_success); app.ui3.AppUtils.showLongToast(activity, message); activity.setResult(0xffffffff.toInt()); activity.finish() } else { val message = activity.getString(app.resources2.StringIds.feedback_submit_fail); app.ui3.AppUtils.showLongToast(activity, message) } }
            // The presenter is told first. dismissAllowingStateLoss avoids the exception a plain
            // dismiss throws once state has been saved.
            27 -> (receiver as app.assistant.ChatMoreDialogFragment).let { fragment -> fragment.presenter?.onDismiss(); fragment.dismissAllowingStateLoss(); Unit }
            28 -> (receiver as app.assistant.LinearHolder).let { holder ->
                val message = p0 as app.assistant.MessageItem
                val reported = message.isReported
                val dialog = app.assistant.ChatMoreDialogFragment()
                val bundle = Bundle()
                // The dialog is opened as for a question, not an answer: regenerate is hidden,
                // select and re-ask are shown, and the reported state follows the message.
                bundle.putBoolean("key_is_from_answer", false)
                bundle.putBoolean("key_is_show_regenerate", false)
                bundle.putBoolean("key_is_show_select", true)
                bundle.putBoolean("key_is_show_reask", true)
                bundle.putBoolean("key_is_reported", reported)
                dialog.arguments = bundle
                dialog.presenter = app.assistant.DialogActionListener(20, holder, message)
                // The dialog is shown only when the holder's context is an AppCompatActivity with
                // a fragment manager; otherwise it is built and never shown.
                val activity = holder.context as? AppCompatActivity
                if (activity != null) {
                    val supportFragmentManager = activity.supportFragmentManager
                    if (supportFragmentManager != null) {
                        c.j("quest_more_options_pop_show")
                        dialog.show(supportFragmentManager, null)
                    }
                }
                Unit
            }
            else -> { val handler = receiver as app.callbacks3.SheetHandler; val event = p0 as k1.ChangeEvent; handler.onChange.invoke(event, n3.NodeLocals.currentValue(handler, o3.LocalKeys.primary)); Unit }
        }
}

// DispatchingFunction1's companion, used only by kind 23:
/*
    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityLogged(context: Context, intent: Intent?) {
            // The call is logged before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
*/
