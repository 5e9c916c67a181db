/*
 * Holds further branches of TaskRunner, each of which treats the runner's three captured values
 * (element, outputGetter, attributeGetter) as differently typed arguments chosen by caseIndex.
 * Most branches cast those values, run one self-contained action and return its result or Unit.
 * The actions cover slot-table stack traces, network-callback teardown, widget sessions,
 * bring-into-view geometry, an atomic counter, WorkManager progress writes, certificate checks,
 * dialog and sheet callbacks, scroll requests and a composer state swap. No branch keeps state
 * between calls; everything a branch touches comes from the three captured values.
 */
package app.task

import ai.interior.design.home.renovation.app.model.HistoryChatModel
import ai.interior.design.home.renovation.app.model.ModelAction
import android.net.ConnectivityManager
import androidx.work.impl.WorkDatabase
import bounds.BoundsSource
import checks.Checks
import com.bumptech.glide.n05v
import com.google.android.gms.common.api.internal.g0_2
import common.DismissAction
import constraints.ConstraintNetworkCallback
import constraints.NetworkConstraints
import coroutines.Launcher
import coroutines.Scope
import focus.ViewRequestNode
import geometry.Box
import holder.StateHolder
import layout.LayoutCoords
import model.ProgressEntry
import progress.ProgressUpdater
import app.binding.ComposerState
import runtime.DerivedValue
import runtime.Marker
import runtime.MutableValue
import runtime.SlotAnchor
import runtime.SlotEditor
import runtime.SlotStore
import runtime.ValueSource
import scroll.ScrollNode
import scroll.ScrollRequest
import scroll.ScrollSpec
import scroll.ScrollTarget
import sheet.PopupState
import sheet.SheetAction
import sheet.SheetPosition
import sheet.SheetState
import signals.Signal
import state.StateCell
import support.Blocking
import sync.StateCounter
import sync.SyncTask
import trace.StackInfo
import trace.TraceFrame
import units.SizeUtils
import vectors.ItemVector
import widgets.WidgetController
import widgets.WidgetItem
import widgets.WidgetOptions
import widgets.WidgetSession
import work.WorkData
import work.WorkLogger
import work.WorkState
import java.util.NoSuchElementException
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

// Cases of TaskRunner that the program never builds: library lambdas merged in with the app's
// (compose's slot table, composer, bring-into-view, sheets, popups and scrolling, WorkManager's
// network constraint and progress, okhttp's certificate pinning, widget sessions) and 10, the
// chat-history delete of another version (the compose screen calls ChatHistoryViewModel itself).
// They stay out of the build (README).
//
// Members of the moved kinds, as they stood in the hub:
/*
    /**
     * Fixes caseIndex at 14, which falls to the else branch. marker is not stored.
     */
    constructor(
        composer: ComposerState,
        changeList: ChangeList,
        slots: SlotStore,
        marker: Marker
    ) : this(composer, changeList, slots, 14)

*/
internal fun TaskRunner.invokeUnbuilt(): Any? {
        // The caseIndex fixed at construction picks the branch, and the casts inside each branch
        // only succeed when the runner was built with values of the matching types.
        return when (caseIndex) {
            0 -> {
                val elementWidth = element as SlotAnchor?
                val lookaheadScope = outputGetter as SlotEditor
                val line = attributeGetter as ErrorContext

                // A null anchor leaves the editor where it is; otherwise the editor moves forward
                // by the distance from its current group to the anchor's group.
                if (elementWidth != null) {
                    lookaheadScope.advanceBy(lookaheadScope.anchorIndex(elementWidth) - lookaheadScope.currentGroup)
                }
                @Suppress("UNCHECKED_CAST")
                val placeables = n05v.m055(lookaheadScope, null, lookaheadScope.currentGroup, null) as List<TraceFrame>
                // The position of the last frame is the innermost one; it stays null when the list
                // is empty, and then the frames from ErrorContext are used unchanged.
                val maxW = placeables.lastOrNull()?.position
                var textLines = line.framesFor(maxW)
                // The first context frame is moved to the end with its id kept and its position
                // replaced. For context frames [A, B] and position p this gives [B, A'], where A'
                // has A's id and p, and the slot-table frames are then appended after it.
                if (maxW != null && textLines.isNotEmpty()) {
                    val expectedLine = textLines.first()
                    val base = textLines.drop(1)
                    textLines = base + listOf(TraceFrame(expectedLine.id, null, maxW))
                }
                StackInfo(textLines + placeables)
            }
            2->{
                val registered = element as Ref.BooleanRef
                val networkCallbackConstraintController = outputGetter as ConnectivityManager
                val networkCallback = attributeGetter as ConstraintNetworkCallback
                // ConnectivityManager rejects unregistering a callback it does not hold, so the
                // flag guards against tearing down a callback that was never registered.
                if (registered.element) {
                    WorkLogger.get().debug(
                        NetworkConstraints.TAG,
                        "NetworkRequestConstraintController unregister callback"
                    )
                    networkCallbackConstraintController.unregisterNetworkCallback(networkCallback)
                }
                Unit
            }
            3->{
                val element = element as DerivedValue
                val controller = outputGetter as WidgetController
                val options = attributeGetter as WidgetOptions
                // The item is read from the derived value at the moment the session is built, so
                // later changes to it do not reach this session.
                val value = element.value as WidgetItem
                val link = g0_2((controller.config.source as StateCell).value as Signal, value)
                WidgetSession(controller, value, options, link)
            }
            4->{
                val interaction = element as ViewRequestNode
                var result: Box? = null
                val childRectInRoot = ViewRequestNode.localRect(
                    interaction,
                    outputGetter as LayoutCoords,
                    attributeGetter as BoundsSource
                )
                // A null local rect means the child could not be placed in the root, and the
                // branch then returns null.
                if (childRectInRoot != null) {
                    val viewportBounds = interaction.scrollNode
                    // A zero viewport size means the scroll container has not been measured, and
                    // the offset computed from it would be meaningless.
                    if (SizeUtils.sizeEquals(viewportBounds.viewportSize, 0L)) {
                        Checks.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // xor with both sign bits negates the two packed coordinates
                    result = childRectInRoot.translate(
                        viewportBounds.computeOffset(childRectInRoot, viewportBounds.viewportSize, 0L) xor -0x7FFFFFFF80000000L
                    )
                }
                result
            }
            5->{
                val inquiry = element as SyncTask
                val stateHolder = outputGetter as StateHolder
                val coroutineState = attributeGetter as Ref.IntRef

                // The task runs before the counter is touched, so the decrement below only happens
                // once the work it accounts for has finished.
                inquiry.perform()

                val counter: AtomicInteger = stateHolder.counter as StateCounter
                val expected = coroutineState.element
                var value: Int
                do {
                    value = counter.get()
                } while (!counter.compareAndSet(value, if (((value ushr 27) and 0xf) == expected) value - 1 else value))
                Unit
            }
            6->{
                val processor = element as ProgressUpdater
                val id = outputGetter as UUID
                val data = attributeGetter as WorkData
                val workSpecId = id.toString()
                WorkLogger.get().debug(ProgressUpdater.TAG, "Updating progress for $id ($data)")

                val db: WorkDatabase = processor.database
                // db.m022 is called before the try and db.m066 in the finally block, so the second
                // call runs whether the body succeeds or throws.
                db.m022()

                try {
                    // A missing spec means the work has already finished, and that is reported as
                    // an error rather than ignored.
                    val spec = db.n().getSpec(workSpecId)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion " +
                                    "of work by returning an instance of Result."
                        )

                    // Progress is stored only for work still RUNNING. Work in any other state gets
                    // a warning and no write, and the branch still reaches db.g.
                    if (spec.state == WorkState.RUNNING) {
                        val progress = ProgressEntry(workSpecId, data)
                        val dao = db.m()
                        Blocking.performBlocking(dao.database, false, true, ModelAction(23, dao, progress))
                    } else {
                        WorkLogger.get().warning(
                            ProgressUpdater.TAG,
                            "Ignoring setProgressAsync(...). " +
                                    "WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }

                    db.g()
                } catch (e: Throwable) {
                    WorkLogger.get().error(ProgressUpdater.TAG, "Error updating Worker progress", e)
                    // The failure is logged and then rethrown, so the caller still sees it after
                    // the finally block runs.
                    throw e
                } finally {
                    db.m066()
                }

                // The branch returns null whatever happened, unless an exception escapes.
                null
            }
            8->{
                // The branch passes the pinner, the list and the host name straight to the helper
                // and returns whatever it returns.
                @Suppress("UNCHECKED_CAST")
                CertificatePinner.m011(
                    element as CertificatePinner,
                    outputGetter as List<Nothing>,
                    attributeGetter as String
                )
            }
            9->{
                ConnectPlan.m011(
                    element as CertificatePinner,
                    outputGetter as Handshake,
                    attributeGetter as Address
                )
            }
            10->{
                @Suppress("UNCHECKED_CAST")
                val onActionButtonClick = element as (HistoryChatModel.Chat) -> Any?
                @Suppress("UNCHECKED_CAST")
                val onDismissRequest = outputGetter as () -> Any?
                val selectedItem: ValueSource = attributeGetter as MutableValue

                // The event is logged before the callbacks run, so it is recorded even if one of
                // them throws.
                com.facebook.appevents.c.j("history_assisstant_delect_ck")
                // The selected chat is handed to the action before the dialog is dismissed, so the
                // action still sees the selection as it was when the button was clicked.
                onActionButtonClick(selectedItem.value as HistoryChatModel.Chat)
                onDismissRequest()
                Unit
            }
            11->{
                val _enter = element as SheetState
                val scope = outputGetter as Scope
                val awaitPointerEvent = attributeGetter as SheetState

                // The sheet state is only asked whether it may move to Expanded; the launched
                // action does the actual change.
                val downEvent =
                    _enter.draggable.canChangeTo.invoke(SheetPosition.Expanded) as Boolean
                if (downEvent) {
                    Launcher.launch(scope, null, null, SheetAction(awaitPointerEvent, null, 6), 3)
                }
                // The branch returns true whether or not the expansion was allowed.
                true
            }
            12->{
                val inputState = element as PopupState
                val scope = outputGetter as Scope
                val requestFocus = attributeGetter as MutableValue
                // Nothing happens when the popup is already hidden. Otherwise dismissal is
                // launched and the focus request is cleared in the same step.
                if (inputState.isVisible()) {
                    Launcher.launch(scope, null, null, DismissAction(inputState, null, 18), 3)
                    requestFocus.value = false
                }
                Unit
            }
            13->{
                val measureResult = element as ScrollNode
                val outputArea = outputGetter as ScrollTarget
                val inputConstraints = attributeGetter as ScrollSpec
                val updates = measureResult.requests
                // Pending requests are taken from the end of the vector and resumed while their
                // bounds are null or fully visible. The loop stops at the first request that is
                // still partly hidden, leaving it and every earlier request waiting.
                while (true) {
                    val vector = updates.items as ItemVector
                    var size = vector.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    size--
                    val s = (vector.content[size] as ScrollRequest).bounds.invoke() as Box?
                    if (s != null && !ScrollNode.isFullyVisible(measureResult, s, 0L, 0L, 3)) {
                        break
                    }
                    val current = updates.items as ItemVector
                    (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
                }

                // Focus tracking ends only once the focused bounds are known and fully visible;
                // null bounds keep it on.
                if (measureResult.trackingFocus) {
                    val s = measureResult.focusedBounds.invoke() as Box?
                    if (s != null && ScrollNode.isFullyVisible(measureResult, s, 0L, 0L, 3)) {
                        measureResult.trackingFocus = false
                    }
                }

                // The new scroll target is computed after the satisfied requests have been
                // removed, so only the requests still waiting influence it.
                outputArea.target = ScrollNode.computeTarget(measureResult, inputConstraints, 0L)
                Unit
            }
            else->{
                val composer = element as ComposerState
                val changeList = outputGetter as ChangeList
                val slots = attributeGetter as SlotStore
                val recorder = composer.recorder
                val previousList = recorder.changeList
                // Each nested try restores one piece of composer state in the finally block that
                // pairs with it. They unwind in reverse order: the recorder flag first, then
                // slots, group stack and pending scopes, and the change list last.
                try {
                    recorder.changeList = changeList
                    val previousSlots = composer.slots
                    val previousStack = composer.groupStack
                    val previousScopes = composer.pendingScopes
                    // The group stack and pending scopes are cleared while the other slot store is
                    // in place and are put back afterwards.
                    composer.groupStack = null
                    composer.pendingScopes = null
                    try {
                        composer.slots = slots
                        val previousEnabled = recorder.enabled
                        try {
                            recorder.enabled = false
                            // nothing runs inside the guarded section; it always fails
                            throw NullPointerException()
                        } finally {
                            recorder.enabled = previousEnabled
                        }
                    } finally {
                        composer.slots = previousSlots
                        composer.groupStack = previousStack
                        composer.pendingScopes = previousScopes
                    }
                } finally {
                    recorder.changeList = previousList
                }
            }
        }
}
