/*
 * Bundles thirty small callbacks into one Function0 object. The integer kind, fixed at
 * construction, picks the branch, and first and second are the two captured values. invoke
 * switches on kind, casts both values to the types that branch expects, does the work and returns
 * Unit or a computed value. The work ranges from unregistering callbacks and launching coroutines
 * to updating rating buttons, regenerating a chat answer, locating an object in a slot table,
 * placing a text handle and checking alternative JSON names. A kind paired with the wrong value
 * types is not caught at construction; it fails with ClassCastException when invoke runs.
 */
package app.core

import actions.ActionItem
import actions.ActionSession
import adapter.DescriptionViewHolder
import agent.ConsumableOption
import ai.interior.design.home.renovation.app.model.ChatMessage
import ai.interior.design.home.renovation.app.model.HistoryChatModel
import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.NetworkRequestCallback
import ai.interior.design.home.renovation.app.model.RatedViewStatus
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity
import ai.interior.design.home.renovation.app.ui.chat.AssistantChatFragment
import ai.interior.design.home.renovation.app.ui.customview.FurnitureSearchResultView

import android.content.Context
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.textclassifier.TextClassification

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope

import appscope.AppScope

import app.assistant.MessageItem
import chatui.MessageViewHolder
import chatui.QuestionsDialog

import constraints.ConstraintLog
import constraints.SharedNetworkCallback

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers

import app.binding.FurnitureSearchBinding

import descriptors.ElementDescriptor
import descriptors.SerialKinds

import errors.JsonConfigurationException

import geometry.GeometryDefaults
import geometry.LayoutBounds

import app.history2.AssistantHistoryFragment
import app.history2.DeferredTask
import app.history2.HistoryDesignFragment

import holders.NodeHolder

import inspection.SlotLocation
import inspection.SlotSearch
import inspection.SlotSearchResult

import java.util.UUID

import jsonconfig.AlternativeNames
import jsonconfig.JsonFormat

import kotlin.jvm.internal.Ref

import launching.SuspendBlockRunner

import layout.LayoutPositioner

import layoutnodes.MeasureScope
import layoutnodes.NodeResolver

import listeners.Listener
import listeners.ListenerOwner

import namestrategy.NamingStrategies

import nodes.NodeCaptor
import nodes.NodeOwner

import observers.StateObserver

import offsets.OffsetValue

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream

import positioning.PopupLayout
import positioning.PositionSource

import res.Drawables

import rounding.OffsetRounding

import ui.textmenu.KeyedValue
import runtime.SizeState
import runtime.SlotTables
import runtime.StateValue

import selection.TextSelectionState

import sheets.SheetController
import sheets.SheetTask
import sheets.SheetValue

import support.RegexSupport

import suspending.SuspendBlock

import tasks.TaskLambda

import textclassification.ClassificationActions

import textfield.TextHandle

import units.IntOffsetValue
import units.IntSizeValue

import util.Logger
import util.Ranges

import values.FloatReceiver

import app.chat.ChatHistoryViewModel
import app.chat.DeleteChatMessage
import app.chat.DesignChatGenerationTask

/**
 * Runs one of several small callbacks, chosen by [kind], on the captured [first] and [second] values.
 */
class CallbackDispatcher(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Function0<Any?> {

    /**
     * Removes the listener from the owner's registry while holding the registry lock. Tracking
     * stops only when the removal actually took something out and left the set empty. Removing an
     * absent listener, or one of several, leaves tracking running.
     */
    private fun removeListener(): Any {
        val self = first as ListenerOwner
        val listener = second as Listener
        val registry = self.registry
        synchronized(registry.lock) {
            if (registry.listeners.remove(listener) && registry.listeners.isEmpty()) {
                registry.stopTracking()
            }
        }
        return Unit
    }

    /**
     * Secondary constructor that fixes kind 23, so invoke launches the given block in this scope.
     */
    constructor(scope: CoroutineScope, block: (Any?) -> Any?) : this(23, scope, block as SuspendBlock)

    /**
     * Any kind without its own branch, including negatives and values above 28, falls to the else
     * branch. That branch treats first as an object ref and second as a position source.
     */
    override fun invoke(): Any? = when (kind) {
        // Matches the input with the wrapper's compiled pattern, starting the search at index 0.
        0 -> { val self = first as WorkManagerNames; val input = second as CharSequence; RegexSupport.findNext(self.pattern.matcher(input), 0, input) }
        // Drops one request callback from the shared set. Only when the set becomes empty is the
        // shared system callback unregistered and its cached state and registered flag reset. All
        // of this happens under the shared lock, so it is one step relative to other code holding
        // that lock.
        1 -> { val cb = first as NetworkRequestCallback; val cm = second as ConnectivityManager; synchronized(SharedNetworkCallback.lock) { val mgr = SharedNetworkCallback.requests; mgr.remove(cb); if (mgr.isEmpty()) { Logger.get().debug(ConstraintLog.TAG, "NetworkRequestConstraintController unregister shared callback"); cm.unregisterNetworkCallback(SharedNetworkCallback.networkCallback); SharedNetworkCallback.lastState = null; SharedNetworkCallback.registered = false } }; Unit }
        2 -> removeListener()
        3 -> { val self = first as NodeOwner; val captor = second as NodeCaptor; NodeHolder(self, emptyMap(), captor) }
        // Runs the task for this work id inside a single database transaction, then schedules
        // work. Scheduling therefore only starts after the transaction has run.
        4 -> { val outer = first as WorkManagerCore; val work = second as UUID; val database = outer.workDatabase; val task = TaskLambda(13, outer, work); database.runInTransaction(DeferredTask(task, 10)); WorkSchedulers.schedule(outer.configuration, outer.workDatabase, outer.schedulers); Unit }
        5 -> { val self = first as AgentConsumableActivity; val os = second as ConsumableOption; self.onConsumableSelected(os); Unit }
        // Ends the image loading state, shows the rating row and restores the thumb buttons for
        // the selected object's rect. A null rect leaves both buttons exactly as they were.
        6 -> {
            val self = first as FurnitureSearchResultActivity
            val view = second as FurnitureSearchResultView
            (self.binding as FurnitureSearchBinding).clickableImage.setLoading(false)
            (self.binding as FurnitureSearchBinding).rateView.setVisibility(View.VISIBLE)
            val objectRect: Rect? = view.objectRect
            if (objectRect != null) {
                val statuses = self.ratedStatuses
                // An already rated rect gets both buttons disabled, so it cannot be rated again. A
                // status that is null, or neither liked nor disliked, keeps its current images but
                // is still disabled.
                if (statuses.containsKey(objectRect)) {
                    val status = statuses[objectRect] as RatedViewStatus?
                    if (status != null && status.isLiked) {
                        (self.binding as FurnitureSearchBinding).thirdImage.setImageResource(Drawables.ic_rate_good_pressed)
                        (self.binding as FurnitureSearchBinding).secondImage.setImageResource(Drawables.ic_rate_bad_normal)
                    } else if (status != null && status.isDisliked) {
                        (self.binding as FurnitureSearchBinding).secondImage.setImageResource(Drawables.ic_rate_bad_pressed)
                        (self.binding as FurnitureSearchBinding).thirdImage.setImageResource(Drawables.ic_rate_good_normal)
                    }
                    (self.binding as FurnitureSearchBinding).thirdImage.setEnabled(false)
                    (self.binding as FurnitureSearchBinding).secondImage.setEnabled(false)
                } else {
                    (self.binding as FurnitureSearchBinding).thirdImage.setEnabled(true)
                    (self.binding as FurnitureSearchBinding).secondImage.setEnabled(true)
                    (self.binding as FurnitureSearchBinding).thirdImage.setImageResource(Drawables.ic_rate_good_normal)
                    (self.binding as FurnitureSearchBinding).secondImage.setImageResource(Drawables.ic_rate_bad_normal)
                }
            }
            Unit
        }
        // Regenerates the answer to the question with this id, and does nothing while loading is
        // true.
        7 -> {
            val self = first as ResultChatActivity
            val messageId = second as String
            val vm = self.viewModel
            if (vm.loadingData.value != true) {
                // Works on a copy of the current messages. A null list counts as empty, so no
                // question is found and nothing changes.
                val messages = ArrayList(vm.messagesData.value ?: emptyList())
                val question = messages.firstOrNull { it is ChatMessage.Question && it.id == messageId } as? ChatMessage.Question
                val questionIndex = messages.indexOfFirst { it is ChatMessage.Question && it.id == messageId }
                // Proceeds only when the question exists. If no answer refers to it, the method
                // returns without touching the list.
                if (questionIndex != -1) {
                    val answer = messages.firstOrNull { it is ChatMessage.Answer && it.questionId == messageId } as? ChatMessage.Answer
                    answer?.let { answerItem ->
                        val previousQuestion = question
                        // The old answer is removed and regeneration is marked before any request
                        // is built.
                        vm.removeMessage(answerItem.id)
                        vm.startRegeneration(messageId)
                        val questionText = previousQuestion?.content
                        val answerRequestId = answerItem.requestId
                        // Falls back to the view model's last request id when the answer carries
                        // none. For example, an answer with a null requestId uses vm.lastRequestId
                        // instead.
                        val resolvedRequestId = if (answerRequestId == null || answerRequestId.isEmpty()) vm.lastRequestId else answerItem.requestId
                        val isReplacement = answerItem.isReference
                        // A new generation starts only when both the question text and the
                        // resolved request id are non-null and non-empty.
                        if (!(questionText == null || questionText.isEmpty()) && !(resolvedRequestId == null || resolvedRequestId.isEmpty())) {
                            val currentSessionId = vm.sessionId
                            val questionImagePath = previousQuestion?.imagePath
                            // The job runs on Dispatchers.IO within the view model scope and is
                            // kept as generationJob on the view model.
                            vm.generationJob = BuildersKt.launchDefault(vm.viewModelScope, Dispatchers.IO, null, DesignChatGenerationTask(isReplacement, vm, currentSessionId, questionText, resolvedRequestId, questionImagePath, messageId, null), 2)
                        }
                    }
                }
            }
            Unit
        }
        8 -> { val viewHolder = first as DescriptionViewHolder; val item = second as ChatMessage.InitialDescription; viewHolder.selectionHandler?.invoke(item); Unit }
        // Locates the given object in the slot table of self.composition and returns a path to it.
        // Groups are scanned in order. Each group's object key is tested first, then each of its
        // slots. A match is the object itself, or a KeyedValue wrapping it, compared by identity.
        // The first match wins, and a match on a group key reports a null slot.
        9 -> {
            val self = first as SlotSearch
            val element = second
            val group = self.composition
            val table = group.slotTable
            val anchors = table.openReader()
            // The reader is closed in finally, so it is released even if a lookup throws.
            val location = try {
                var result: SlotLocation? = null
                outer@ for (groupIndex in 0 until table.groupsSize) {
                    if (anchors.hasObjectKey(groupIndex)) {
                        val groupKey = anchors.groupObjectKey(groupIndex)
                        if (groupKey === element || (groupKey as? KeyedValue)?.value === element) {
                            result = SlotLocation(null, groupIndex)
                            break@outer
                        }
                    }
                    val groups = anchors.groups
                    // slotCount is the next group's value at offset 4 of its five-int record,
                    // minus this group's start; the last group runs to slotsSize. For example,
                    // start 10 and next value 14 give 4 slots, checked as indexes 0 to 3.
                    val startIndex = SlotTables.dataAnchor(groupIndex, groups)
                    val nextGroup = groupIndex + 1
                    // The slot range of a group ends where the next group's data begins.
                    val slotCount = (if (nextGroup < anchors.groupsSize) groups[nextGroup * 5 + 4] else anchors.slotsSize) - startIndex
                    var slotIndex = 0
                    while (slotIndex < slotCount) {
                        val slotKey = anchors.slot(groupIndex, slotIndex)
                        if (slotKey === element || (slotKey as? KeyedValue)?.value === element) {
                            result = SlotLocation(slotIndex, groupIndex)
                            break@outer
                        }
                        slotIndex++
                    }
                }
                result
            } finally {
                anchors.close()
            }
            val locationPending = location
            // No match yields an empty list. Otherwise a second reader is opened at the matched
            // group and slot, and the entries it produces are appended after group.parentPath().
            val locations = if (locationPending == null) {
                emptyList<Any?>()
            } else {
                val groupIndex = locationPending.group
                val startIndex = locationPending.slot
                val iterator = table.openReader()
                val entries = try {
                    com.bumptech.glide.n05v.i(iterator, groupIndex, startIndex)
                } finally {
                    iterator.close()
                }
                group.parentPath() + entries
            }
            SlotSearchResult(locations)
        }
        // Evaluates the state lambda and stores the result in the shared ref. The caller reads the
        // value from the ref after invoke returns.
        10 -> { val state = second as () -> Any?; val capturedState = first as Ref.ObjectRef<Any?>; val value = state.invoke(); capturedState.element = value; Unit }
        // Converts the supplied bounds into this positioner's local position and rounds the result
        // to an integer offset.
        11 -> {
            val self = first as LayoutPositioner
            val supplier = second as () -> Any?
            val source = supplier.invoke() as LayoutBounds
            val canvas = self.localPosition(source)
            IntOffsetValue(OffsetRounding.round(canvas))
        }
        12 -> { val self = first as ActionItem; val session = second as ActionSession; self.action(session); Unit }
        13 -> { val note = first as Context; val classification = second as TextClassification; ClassificationActions.performAction(note, classification); Unit }
        // Opens the suggested questions dialog only when a listener, message info and a suggested
        // questions list all exist. The list is copied into the bundle under key_data. The dialog
        // is shown through the child fragment manager of the listener's target fragment.
        14 -> { val viewHolder = first as MessageViewHolder; val item = second as MessageItem; viewHolder.listener?.let { listener -> item.messageInfo()?.let { info -> info.suggestedQuestions()?.let { questions -> val host: Fragment = listener.target as AssistantChatFragment; val dialog = QuestionsDialog(); val bundle = Bundle(); bundle.putParcelableArrayList("key_data", ArrayList(questions)); dialog.setArguments(bundle); dialog.show(host.childFragmentManager, null) } } }; Unit }
        15 -> { val self = first as StateObserver; val state = second as kotlin.jvm.internal.m_2; StateObserver.update(self, state) }
        16 -> { val self = first as Http2Connection; val header = second as Http2Stream; Http2Connection.ReaderRunnable.m055(self, header) }
        17 -> { val self = first as Http2Connection; val settings = second as Ref.ObjectRef<*>; Http2Connection.ReaderRunnable.m022(self, settings) }
        18 -> { val listener = first as (Any?) -> Unit; val model = second as HistoryChatModel.Chat; listener.invoke(model); Unit }
        // Unwraps the state value and passes it on as a String; any other value type throws
        // ClassCastException.
        19 -> { val listener = first as (String) -> Unit; val message = second as StateValue; listener.invoke(message.value as String); Unit }
        // Starts the delete of this chat as a coroutine in the history view model's scope.
        20 -> {
            val self = first as AssistantHistoryFragment
            val model = second as HistoryChatModel.Chat
            val vm: ChatHistoryViewModel = self.viewModel
            BuildersKt.launchDefault(vm.viewModelScope, null, null, DeleteChatMessage(vm, model, null), 3)
            Unit
        }
        // Launches the job for the whole item list on AppScope.scope rather than a fragment or
        // view model scope. It then turns off select mode on the host MainActivity if a host
        // callback is set.
        21 -> {
            val items = first as ArrayList<*>
            val self = second as HistoryDesignFragment
            BuildersKt.launchDefault(AppScope.scope, null, null, CoroutineStateMachine(items, null, 6), 3)
            val holder = self.hostCallback
            holder?.let { vh -> (vh.activity as MainActivity).setSelectMode(false) }
            Unit
        }
        // Runs the same job for a single item wrapped in a one-element list, then calls
        // onItemClick(-1) on the history adapter.
        22 -> {
            val item = first as HistoryItem
            val self = second as HistoryDesignFragment
            val items = listOf(item)
            BuildersKt.launchDefault(AppScope.scope, null, null, CoroutineStateMachine(items, null, 6), 3)
            val adapter = self.historyAdapter
            adapter.onItemClick(-1)
            Unit
        }
        // Passes CoroutineStart.UNDISPATCHED. In kotlinx.coroutines this runs the body on the
        // current thread until its first suspension.
        23 -> { val self = first as CoroutineScope; val body = second as SuspendBlock; BuildersKt.launchDefault(self, null, CoroutineStart.UNDISPATCHED, SuspendBlockRunner(body as (Any?) -> Any?, null), 1); Unit }
        // Computes a packed x/y position for the handle being dragged. The x is the handle's
        // offset translated into the inner layout, clamped to the horizontal extent of the line
        // that holds the handle's character. The y is that line's vertical middle.
        24 -> {
            val self = first as TextSelectionState
            val size = ((second as SizeState).value as IntSizeValue).packedValue
            val handlePosition = self.handlePosition()
            // Packed fallback position, returned when the handle cannot be placed.
            var position = 9205357640488583168L
            if (handlePosition != null) {
                val handleOffset = handlePosition.packedValue
                val text = self.visibleText()
                // A missing handle position, empty or missing text, no dragged handle, or any
                // missing layout piece all return the fallback position.
                if (text != null && text.text.length != 0) {
                    val handle = self.draggingHandle.value as TextHandle?
                    if (handle != null) {
                        val rangeOffset = when (handle) {
                            // selection packs the start in the high 32 bits and the end in the low
                            // 32 bits; cursor and start handles use the high half. For example, (5
                            // shl 32) or 9 gives 5 for the start handle and 9 for the end handle.
                            TextHandle.Cursor, TextHandle.SelectionStart -> self.textValue().selection shr 32
                            TextHandle.SelectionEnd -> self.textValue().selection and 0xffffffffL
                        }
                        val offset = rangeOffset.toInt()
                        val layoutState = self.layoutState
                        if (layoutState != null) {
                            val layoutResult = layoutState.layoutResult()
                            if (layoutResult != null) {
                                val currentState = self.layoutState
                                if (currentState != null) {
                                    val currentText = currentState.delegate.text
                                    if (currentText != null) {
                                        val transformedOffset = self.offsetMapping.originalToTransformed(offset)
                                        // The offset is mapped into transformed text and clamped
                                        // to 0..length, so an offset past the end still resolves
                                        // to the last line.
                                        val clampedOffset = Ranges.clampIndex(transformedOffset, 0, currentText.text.length)
                                        val x = java.lang.Float.intBitsToFloat((layoutResult.translateToInner(handleOffset) shr 32).toInt())
                                        val textLayout = layoutResult.value
                                        val paragraph = textLayout.multiParagraph
                                        val line = paragraph.lineForOffset(clampedOffset)
                                        val left = textLayout.lineLeft(line)
                                        val right = textLayout.lineRight(line)
                                        val clampedX = Ranges.clampFloat(x, Math.min(left, right), Math.max(left, right))
                                        // Uses the result only when the size is zero, or the raw x
                                        // is within half the width (the high 32 bits of size,
                                        // halved by integer division) of the clamped x. For
                                        // example, with width 100 and a line spanning 20..200, x
                                        // 230 clamps to 200. The distance 30 is at most 50, so the
                                        // position is used. An x of 260 gives 60 and keeps the
                                        // fallback.
                                        if (IntSizeValue.equalsPacked(size, 0L) || !(Math.abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                            val top = paragraph.lineTop(line)
                                            // y is the middle of the line: top 40 and bottom 60
                                            // give 50.
                                            val y = (paragraph.lineBottom(line) - top) / 2 + top
                                            // Packs the raw float bits, with x in the high 32 bits
                                            // and y in the low 32 bits, matching the layout the
                                            // offset value reads.
                                            position = (java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
                                                (java.lang.Float.floatToRawIntBits(y).toLong() and 0xffffffffL)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            OffsetValue(position)
        }
        // Builds a map from each alternative name to its element index, after first calling
        // NamingStrategies.resolve with the descriptor and format. It fails if any name is used
        // twice.
        25 -> {
            val self = first as ElementDescriptor
            val serializer = second as JsonFormat
            val seenAmbiguities: MutableMap<String, Int> = LinkedHashMap()
            NamingStrategies.resolve(self, serializer)
            val count = self.elementsCount()
            for (index in 0 until count) {
                val partition = self.elementAnnotations(index).filterIsInstance<AlternativeNames>()
                // Only an element with exactly one AlternativeNames annotation contributes names;
                // zero or several such annotations are ignored.
                val alternative = if (partition.size == 1) partition[0] else null
                if (alternative != null) {
                    val suggested = alternative.names()
                    if (suggested != null) {
                        for (name in suggested) {
                            val elementKind = if (self.kind() == SerialKinds.ENUM) "enum value" else "property"
                            // Any name already recorded throws JsonConfigurationException naming
                            // both elements. This includes a name from an earlier element or a
                            // repeat within the same element's list. The label reads "enum value"
                            // for enum descriptors and "property" otherwise.
                            if (seenAmbiguities.containsKey(name)) {
                                throw JsonConfigurationException("The suggested name '" + name + "' for " + elementKind + " " + self.elementName(index) + " is already one of the names for " + elementKind + " " + self.elementName(seenAmbiguities.getValue(name)) + " in " + self)
                            }
                            seenAmbiguities[name] = index
                        }
                    }
                }
            }
            // Returns an empty map when no element supplies names. Otherwise it returns the filled
            // LinkedHashMap, in element order.
            if (seenAmbiguities.isEmpty()) emptyMap<String, Int>() else seenAmbiguities
        }
        26 -> { val self = first as FloatReceiver; val touchY = second as Float; self.onValue(touchY); Unit }
        // Asks the sheet state whether moving to PartiallyExpanded is allowed, and launches the
        // sheet task in the given scope only if it is. The branch returns true either way.
        27 -> { val self = first as SheetController; val state = second as CoroutineScope; val currentValue = self.sheetState.confirmValueChange.invoke(SheetValue.PartiallyExpanded) as Boolean; if (currentValue) BuildersKt.launchDefault(state, null, null, SheetTask(self, null, 7), 3); true }
        // Recomputes the popup's layout result from the anchor node's bounds size and layout
        // direction, then stores it on the popup.
        28 -> { val self = first as PopupLayout; val anchor = second as MeasureScope; self.layoutResult = self.positionProvider.calculate(anchor.layoutNode.coordinates.boundsSize(), anchor.getLayoutDirection(), anchor); Unit }
        else -> { val self = first as Ref.ObjectRef<Any?>; val resolver = second as PositionSource; self.element = NodeResolver.resolve(resolver, GeometryDefaults.DEFAULT); Unit }
    }
}
