/*
 * Packs twenty-five unrelated two-argument callbacks into one Function2 class: the caseIndex fixed
 * at construction picks the private handler that invoke runs, and receiver is the object that
 * handler works on. Each branch casts receiver and both arguments to the types its handler
 * expects, so a mismatched pairing fails with a ClassCastException at call time, not at
 * construction. Any caseIndex outside 0..23 falls to the last handler. Most handlers run only for
 * their side effects and return UnitObject.INSTANCE; the search, layout, comparison and text
 * handlers return a pair, Boolean, String or item value instead.
 */
package app.core

import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.MundoBean
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.activity.ExplorationDetailActivity
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity

import android.app.Activity
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.textclassifier.TextClassification

import androidx.fragment.app.Fragment
import androidx.lifecycle.m0_2

import app.ui.adapter.CatalogAdapter
import app.ui.adapter.ListViewHolder

import anchors.MapAnchors

import app.binding.ComposerState
import app.binding.FurnitureSearchBinding
import app.binding.StyleTransferBinding

import channels.BufferedChannel
import kotlinx.coroutines.channels.SendChannel

import collections.CollectionOps
import collections.ListFactory

import com.safedk.android.utils.Logger

import comparators.RectComparator

import composables.NodeContent

import context.ContextElement

import core.UnitObject
import core.ValuePair

import kotlinx.coroutines.launch
import kotlinx.coroutines.ChildHandle
import kotlin.coroutines.Continuation
import coroutines.CoroutineJob
import kotlinx.coroutines.Dispatchers
import coroutines.JobKey
import kotlinx.coroutines.JobSupport

import flow.SafeCollector

import fragments.ExplorationFragment

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import geometry.Offset

import graphics.RectConverter

import labels.TextLabel

import layouts.LayoutSpec

import nodes.ContentNode

import pointer.PointerChange

import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange

import runtime.Composer
import runtime.ComposerHelpers
import runtime.Disposable
import runtime.Recomposer
import runtime.RecomposerState
import runtime.RememberedHolder
import runtime.RememberedNode
import runtime.RuntimeErrors

import scatter.MutableScatterSet
import scatter.ScatterSets

import app.scheduler.IoExecutor

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.internal.ScopeCoroutine

import app.ui.callbacks.ActionDispatcher
import select.PhotoSelectModel

import sheet.SheetContent
import sheet.SheetLayout
import sheet.SheetValue

import snapshots.Snapshot
import snapshots.StateObject
import snapshots.StateObserver

import statecollections.NodeTracker
import statecollections.ScatterSetWrapper

import app.task2.MultiTaskCoroutine

import textactions.TextActionItems

import types.ImageSource

import unit.Constraints
import unit.IntSize

import utils.BitmapStorage

import widgets.DragHandler
import widgets.Widgets

import zoom.ZoomCoroutine
import zoom.ZoomNode

class DispatchLambda(@JvmField val receiver: Any?, @JvmField val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The first argument is ignored; only the index and receiver are kept.
     */
    constructor(ignored: Int, caseIndex1: Int, receiver1: Any?) : this(receiver1, caseIndex1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> invoke0(this.receiver as CharArray, p1 as CharSequence, p2 as Int)
            1 -> invoke1(this.receiver as List<String>, p1 as CharSequence, p2 as Int)
            2 -> invoke2(this.receiver as SafeCollector, p1 as Int, p2 as ContextElement)
            3 -> invoke3(this.receiver as LayoutSpec, p1 as Composer, p2 as Int)
            4 -> invoke4(this.receiver as DragHandler, p1 as PointerChange, p2 as Offset)
            5 -> invoke5(this.receiver as FurnitureSearchResultActivity, p1 as Bitmap, p2 as Rect)
            6 -> invoke6(this.receiver as PhotoSelectModel, p1 as Int, p2 as String)
            7 -> invoke7(this.receiver as StyleTransferActivity, p1 as ExplorationSubBean, p2 as String)
            8 -> invoke8(this.receiver as StateObserver, p1 as Set<Any?>, p2 as Snapshot)
            9 -> invoke9(this.receiver as CatalogAdapter, p1 as String, p2 as String)
            10 -> invoke10(this.receiver as ListViewHolder, p1 as Boolean, p2 as MundoBean)
            11 -> invoke11(this.receiver as TextLabel, p1 as Composer, p2 as Int)
            12 -> invoke12(this.receiver as TextClassification, p1 as Composer, p2 as Int)
            13 -> invoke13(this.receiver as RemoteAction, p1 as Composer, p2 as Int)
            14 -> invoke14(this.receiver as ContentNode, p1 as Composer, p2 as Int)
            15 -> invoke15(this.receiver as ExplorationFragment, p1 as String, p2 as String)
            16 -> invoke16(this.receiver as kotlin.jvm.internal.p_2, p1 as PointerChange, p2 as Offset)
            17 -> invoke17(this.receiver as SheetContent, p1 as Composer, p2 as Int)
            18 -> invoke18(this.receiver as SheetLayout, p1 as IntSize, p2 as Constraints)
            19 -> invoke19(this.receiver as RectComparator, p1 as RectF, p2 as RectF)
            20 -> invoke20(this.receiver as ZoomNode, p1 as Float, p2 as Float)
            21 -> invoke21(this.receiver as ComposerState, p1 as Int, p2)
            22 -> invoke22(this.receiver as Recomposer, p1 as Set<Any?>, p2 as Snapshot)
            23 -> invoke23(this.receiver as BufferedChannel<Any?>, p1 as Set<Any?>, p2 as Snapshot)
            else -> invoke24(this.receiver as Function1<Any?, Any?>, p1, p2 as UnitObject)
        }
    }

    // caseIndex 0
    private fun invoke0(receiver: CharArray, text: CharSequence, startIndex: Int): ValuePair<*, *>? {
        // Each match is one character long, so the pair's length is always 1; for example, chars
        // ['a','b'] in "xxb" from 0 give (2, 1).
        val index = StringSearch.indexOfAny(text, receiver, startIndex, false)
        return if (index < 0) null else ValuePair(index, 1)
    }

    // caseIndex 1
    private fun invoke1(receiver: List<String>, text1: CharSequence, startIndex: Int): ValuePair<*, *>? {
        // The pair's length is that of the delimiter that matched; for example, ["ab","c"] in
        // "xcab" from 0 match "c" at 1, giving (1, 1).
        val match = findAnyOf(receiver, text1, startIndex) ?: return null
        return ValuePair(match.first, (match.second as String).length)
    }

    // Finds the first delimiter of the list that occurs at or after startIndex, with its position
    private fun findAnyOf(receiver: List<String>, text1: CharSequence, startIndex: Int): ValuePair<*, *>? {
        // One delimiter needs no per-position scan, so a plain indexOf search is used.
        if (receiver.size == 1) {
            val singleDelimiter = receiver[0]
            val index = StringSearch.indexOf(text1, singleDelimiter, startIndex, false, 4)
            return if (index >= 0) ValuePair(index, singleDelimiter) else null
        }
        val empty = IntRange.EMPTY
        // A negative start is clamped to 0, and the range runs up to text1.length inclusive, so a
        // match is also tried at the very end of the text.
        val startIndex1 = if (startIndex < 0) 0 else startIndex
        val resultRange: IntProgression = IntRange(startIndex1, text1.length, 1)
        // With step 1 this only asks whether the start lies within the text; a start past the end
        // returns null without scanning.
        if (resultRange.step > 0 && startIndex1 <= resultRange.last || resultRange.step < 0 && resultRange.last <= startIndex1) {
            var currentIndex = startIndex1
            val last = resultRange.last
            val step = resultRange.step
            while (true) {
                // At each position the first delimiter in list order that matches wins, so list
                // order, not length, decides between delimiters matching at the same spot; for
                // example, ["a","ab"] at "ab" picks "a".
                val matchedDelimiter: String? = if (text1 is String) {
                    receiver.firstOrNull { StringRegions.regionMatches(false, 0, it, currentIndex, text1, it.length) }
                } else {
                    receiver.firstOrNull { StringSearch.regionMatchesImpl(it, 0, text1, currentIndex, it.length, false) }
                }
                if (matchedDelimiter != null) {
                    return ValuePair(currentIndex, matchedDelimiter)
                }
                // Stop once the last position has been tried without a match.
                if (currentIndex == last) {
                    return null
                }
                currentIndex += step
            }
        } else return null
    }

    // caseIndex 2
    private fun invoke2(receiver: SafeCollector, acc: Int, element: ContextElement): Int {
        // Acts as a fold step over context elements: each element that equals the collector's own
        // raises the count by one, and any mismatch drops it to Int.MIN_VALUE, which the remaining
        // few increments keep negative.
        var count = acc
        val key = element.key
        val collectElement = receiver.collectContext.get(key)
        // The job element is compared by ancestry, not identity, because emission may happen
        // inside nested scope coroutines of the collecting job.
        if (key === JobKey.INSTANCE) {
            val job = collectElement as CoroutineJob?
            var current: CoroutineJob? = element as CoroutineJob
            var currentParent: CoroutineJob? = null
            // Walk up through scope coroutines to the job that actually emits
            while (current != null) {
                // Scope coroutines are skipped; the walk stops at the collector's job or the first
                // job that is not a scope coroutine.
                if (current === job || current !is ScopeCoroutine<*>) {
                    currentParent = current
                    break
                }
                // Moves to the parent job through the job's parent handle; a job with no handle
                // ends the walk with null.
                current = (JobSupport.parentHandleUpdater.get(current) as ChildHandle?)?.parent
            }

            check(currentParent === job) {
                "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $currentParent, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
            }
            // A job only counts when the collector's context has one; with none, the check above
            // has already required the walk to end in null.
            if (job != null) {
                count++
            }
        } else if (element !== collectElement) {
            count = Int.MIN_VALUE
        } else {
            count++
        }
        return count
    }

    // caseIndex 3
    private fun invoke3(receiver: LayoutSpec, composer: Composer, dirty: Int): UnitObject {
        // The incoming dirty flags are not used; the content is re-rendered with changed flags
        // built from 1.
        Widgets.Render(receiver, composer, ComposerHelpers.updateChangedFlags(1))
        return UnitObject.INSTANCE
    }

    // caseIndex 4
    private fun invoke4(receiver: DragHandler, interactionSource: PointerChange, effect: Offset): UnitObject {
        // Only the packed offset is forwarded; the pointer change is not consumed here, unlike the
        // handler for case 16.
        receiver.onDrag(effect.packedValue)
        return UnitObject.INSTANCE
    }

    // caseIndex 5
    private fun invoke5(receiver: FurnitureSearchResultActivity, bitmap: Bitmap, rect: Rect): UnitObject {
        val companionState = FurnitureSearchResultActivity.companionState
        // The rect is stored on the activity before the image is saved, so it is set even if
        // saving yields no path.
        receiver.previewRect = rect

        // Save the bitmap to file
        val imagePath = BitmapStorage.saveBitmap(
            receiver,
            bitmap,
            "furniture",
            "temp.jpeg",
            Bitmap.CompressFormat.JPEG
        )

        // Update the result view with the rect and image path
        val clickableImage = (receiver.createBinding() as FurnitureSearchBinding).clickableImage
        // A null path from saving becomes an empty string.
        clickableImage.setFilePath(imagePath ?: "")
        clickableImage.setObjectRect(rect)

        (receiver.createBinding() as FurnitureSearchBinding).clickableImage.invalidateView()
        return UnitObject.INSTANCE
    }

    // caseIndex 6
    private fun invoke6(receiver: PhotoSelectModel, mode: Int, path: String): UnitObject {
        // Source, title and mode are all set before the coroutine is launched, so it starts with
        // them already in place.
        receiver.source = ImageSource.REFERENCE
        receiver.title = path
        receiver.mode = mode
        val scope = m0_2.m077(receiver)
        val defaultScheduler = Dispatchers.DEFAULT
        // The work runs on IoExecutor in the scope returned for this model.
        BuildersKt.launch(scope, IoExecutor.INSTANCE, null, MultiTaskCoroutine(receiver, null, 12), 2)
        return UnitObject.INSTANCE
    }

    // caseIndex 7
    private fun invoke7(receiver: StyleTransferActivity, exterior: ExplorationSubBean, path: String): UnitObject {
        val companionState = StyleTransferActivity.companionState
        val content = (receiver.createBinding() as StyleTransferBinding).content
        // The photo is updated first, then the exterior flag and referId are copied, and the
        // continue button is refreshed last so it reflects both.
        content.updatePhoto(path, exterior.wah)
        receiver.isExterior = exterior.isExterior()
        receiver.referId = exterior.referId
        receiver.updateContinueButton()
        return UnitObject.INSTANCE
    }

    // caseIndex 8
    private fun invoke8(receiver: StateObserver, newDelivery: Set<Any?>, batch: Snapshot): UnitObject {
        // Accumulates change sets in an atomic slot without locking: null becomes the new set
        // alone, a stored Set becomes a list of both, and a stored list grows by one; for example,
        // A then B then C leaves [A, B, C].
        val snapshot = receiver.pendingChanges
        while (true) {
            val value = snapshot.get()
            val updatedSnapshot: Collection<Any?> = when (value) {
                null -> newDelivery
                is Set<*> -> ListFactory.listOfAll(value, newDelivery)
                is List<*> -> {
                    val notifications = ListFactory.listOfSingle(newDelivery)
                    CollectionOps.plus(value, notifications)
                }
                else -> RuntimeErrors.runtimeError("Unexpected notification")
            }
            // If another thread changed the slot between the read and this swap, the loop reads it
            // again and retries.
            if (snapshot.compareAndSet(value, updatedSnapshot)) {
                // The executor is called only when draining reports that there is work to hand
                // off.
                if (receiver.drainChanges()) {
                    receiver.onChangedExecutor.invoke(ActionDispatcher(receiver, 2))
                }
                return UnitObject.INSTANCE
            }
        }
    }

    // caseIndex 9
    private fun invoke9(receiver: CatalogAdapter, s: String, s1: String): UnitObject {
        // Both strings are passed straight to the adapter's click listener.
        receiver.clickListener.invoke(s, s1)
        return UnitObject.INSTANCE
    }

    // caseIndex 10
    private fun invoke10(receiver: ListViewHolder, succeeded: Boolean, item: MundoBean): UnitObject {
        // The loader is stopped and hidden in both outcomes; the failure image appears only when
        // loading did not succeed, and the item is not used.
        receiver.binding.loading.m033()
        receiver.binding.loading.visibility = View.GONE
        receiver.binding.imgFailed.visibility = if (!succeeded) View.VISIBLE else View.GONE
        return UnitObject.INSTANCE
    }

    // caseIndex 11
    private fun invoke11(receiver: TextLabel, composer: Composer, dirty: Int): String {
        // The read is wrapped in a composer group with a fixed key, and the group is closed before
        // returning so the composer's start and end calls stay balanced.
        composer.startGroup(666084174)
        val localColor = receiver.text
        composer.endGroup(false)
        return localColor
    }

    // caseIndex 12
    private fun invoke12(receiver: TextClassification, modifier: Composer, dirty: Int): Any? {
        // The dirty flags are ignored; the receiver and composer are passed on as they are.
        return TextActionItems.fromClassification(receiver, modifier)
    }

    // caseIndex 13
    private fun invoke13(receiver: RemoteAction, modifier: Composer, dirty: Int): Any? {
        return TextActionItems.fromRemoteAction(receiver, modifier)
    }

    // caseIndex 14
    private fun invoke14(receiver: ContentNode, composer: Composer, dirty: Int): UnitObject {
        // As in case 3, the incoming flags are replaced by changed flags built from 1.
        NodeContent.Render(receiver, composer, ComposerHelpers.updateChangedFlags(1))
        return UnitObject.INSTANCE
    }

    // caseIndex 15
    private fun invoke15(receiver: Fragment, id: String, name: String): UnitObject {
        val companionState = ExplorationDetailActivity.companionState
        val context = receiver.requireContext()
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise Android throws; an Activity context starts it in the
        // current task.
        if (context != null) {
            val intent = Intent(context, ExplorationDetailActivity::class.java).putExtra("room_id", id)
                .putExtra("room_name", name)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The start goes through the companion helper, which logs the call and skips a null
            // intent.
            safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent)
        }
        return UnitObject.INSTANCE
    }

    // caseIndex 16
    private fun invoke16(receiver: kotlin.jvm.internal.p_2, interactionSource: PointerChange, effect: Offset): UnitObject {
        // The pointer change is consumed before the packed offset is stored on the receiver.
        interactionSource.consume()
        receiver.a = effect.packedValue
        return UnitObject.INSTANCE
    }

    // caseIndex 17
    private fun invoke17(receiver: SheetContent, colors: Composer, dirty: Int): UnitObject {
        // The changed flags are passed first and the composer second, in that order.
        receiver.Content(ComposerHelpers.updateChangedFlags(1), colors)
        return UnitObject.INSTANCE
    }

    // caseIndex 18
    private fun invoke18(receiver: SheetLayout, layoutSize: IntSize, constraints: Constraints): ValuePair<*, *> {
        // Anchors are offsets from the top of the available height; for example, with a max height
        // of 1000 and content 600 high: Hidden 1000, PartiallyExpanded 500, Expanded 400.
        val sheetHeight = Constraints.maxHeightOf(constraints.packedValue).toFloat()
        val newAnchors = LinkedHashMap<SheetValue, Float>()
        newAnchors[SheetValue.Hidden] = sheetHeight
        // The low 32 bits of the packed size are used as the content height; the half-way anchor
        // exists only when the content is taller than half the sheet, so content 300 high in 1000
        // gets no PartiallyExpanded.
        if ((layoutSize.packedValue and 0xffffffffL).toInt() > sheetHeight / 2) {
            newAnchors[SheetValue.PartiallyExpanded] = sheetHeight / 2.0f
        }
        val contentHeight = (layoutSize.packedValue and 0xffffffffL).toInt()
        // Content with zero height gets no Expanded anchor; content taller than the sheet is
        // clamped to 0, so 1200 in 1000 gives Expanded 0.
        if (contentHeight != 0) {
            newAnchors[SheetValue.Expanded] = Math.max(0.0f, sheetHeight - contentHeight)
        }
        val newAnchorsValue = MapAnchors(newAnchors)

        // The current value is kept if it is still an anchor; otherwise PartiallyExpanded falls
        // back to Expanded and then Hidden, and Expanded falls back to Hidden, which always
        // exists.
        val selectedValue = when (receiver.sheetState.currentValue.value as SheetValue) {
            SheetValue.Hidden -> SheetValue.Hidden
            SheetValue.PartiallyExpanded -> if (newAnchors.containsKey(SheetValue.PartiallyExpanded)) {
                SheetValue.PartiallyExpanded
            } else if (newAnchors.containsKey(SheetValue.Expanded)) {
                SheetValue.Expanded
            } else {
                SheetValue.Hidden
            }
            SheetValue.Expanded -> if (newAnchors.containsKey(SheetValue.Expanded)) {
                SheetValue.Expanded
            } else {
                SheetValue.Hidden
            }
        }

        return ValuePair(newAnchorsValue, selectedValue)
    }

    // caseIndex 19
    private fun invoke19(receiver: RectComparator, start: RectF, rectF: RectF): Boolean {
        val rect1 = RectConverter.toGeometryRect(start)
        val rect2 = RectConverter.toGeometryRect(rectF)

        // A receiver index of 21 selects an overlap test; any other index asks whether the second
        // rect contains the first rect's center.
        return when (receiver.caseIndex) {
            21 -> rect1.overlaps(rect2)
            else -> rect2.contains(rect1.center())
        }
    }

    // caseIndex 20
    private fun invoke20(receiver: ZoomNode, fromRet: Float, progress: Float): Boolean {
        // Returns true as soon as the zoom coroutine is launched, without waiting for it to run.
        BuildersKt.launch(receiver.coroutineScope(), null, null, ZoomCoroutine(receiver, fromRet, progress, null), 3)
        return true
    }

    // caseIndex 21
    private fun invoke21(receiver: ComposerState, dirty: Int, value: Any?): UnitObject {
        // The three type checks are independent, so a value that matches more than one gets every
        // matching treatment, in this order.
        if (value is RememberedNode) {
            var releasedNodes = receiver.releasedNodes as MutableScatterSet<Any?>?
            if (releasedNodes == null) {
                val emptySet = ScatterSets.EMPTY
                // The released-node set is created on first use and stored on the receiver, so
                // later calls add to the same set.
                releasedNodes = MutableScatterSet()
                receiver.releasedNodes = releasedNodes
            }
            releasedNodes.add(value)
            (receiver.nodeTracker as NodeTracker).add(value)
        }
        if (value is RememberedHolder) {
            receiver.forget(value)
        }
        if (value is Disposable) {
            value.dispose()
        }
        return UnitObject.INSTANCE
    }

    // caseIndex 22
    private fun invoke22(receiver: Recomposer, values: Set<Any?>, batch: Snapshot): UnitObject {
        var toAwait: Any? = null

        // Invalidations are recorded and the state is derived while stateLock is held; changes
        // arriving while the state is below Idle are dropped.
        synchronized(receiver.stateLock) {
            if ((receiver.state.value as RecomposerState) >= RecomposerState.Idle) {
                val invalidations = receiver.snapshotInvalidations
                // A wrapped scatter set is read straight from its backing arrays, without an
                // iterator; any other set goes through the plain loop below.
                if (values is ScatterSetWrapper<*>) {
                    val scatterSet = values.set
                    val elements = scatterSet.elements
                    val metadata = scatterSet.metadata
                    // Each metadata long covers eight slots, one byte each; a byte below 128 marks
                    // an occupied slot whose element is at elements[i * 8 + j]. The last metadata
                    // word is not scanned.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var i = 0
                        // Scan the metadata groups for occupied slots
                        while (true) {
                            var slot = metadata[i]
                            // Groups that fail this mask test are skipped entirely, with none of
                            // their bytes examined.
                            if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                                // Gives 8 for every group before lastIndex and 7 for the last one;
                                // for example, i = lastIndex makes (0).inv() ushr 31 equal 1.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        val value = elements[(i shl 3) + j]
                                        // A StateObject is recorded only when isReadIn(1) is true;
                                        // any other value is always recorded.
                                        if (value !is StateObject || value.isReadIn(1)) {
                                            invalidations.plusAssign(value)
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                // A short final group means the scan is finished.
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
                } else {
                    for (value in values) {
                        if (value is StateObject && !value.isReadIn(1)) {
                            continue
                        }
                        invalidations.plusAssign(value)
                    }
                }
                toAwait = receiver.deriveStateLocked()
            }
        }

        // The continuation is resumed only after the lock is released, so its code does not run
        // while stateLock is held.
        if (toAwait != null) {
            (toAwait as Continuation<Any?>).resumeWith(UnitObject.INSTANCE)
        }
        return UnitObject.INSTANCE
    }

    // caseIndex 23
    private fun invoke23(receiver: SendChannel<Any?>, instances: Set<Any?>, batch: Snapshot): UnitObject {
        // The whole set is sent once, as soon as any element is a non-StateObject or a StateObject
        // read in 4; if none qualify, nothing is sent.
        if (instances is ScatterSetWrapper<*>) {
            val scatterSet = instances.set
            val elements = scatterSet.elements
            val metadata = scatterSet.metadata
            // The same scan as case 22: eight one-byte slots per metadata long, with 7 counted in
            // the last group.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                // Scan the metadata groups for occupied slots
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until count) {
                            if ((slot and 0xffL) < 128L) {
                                val element = elements[(i shl 3) + j]
                                if (element !is StateObject || element.isReadIn(4)) {
                                    // trySend does not suspend, and its result is not checked.
                                    receiver.trySend(instances)
                                    return UnitObject.INSTANCE
                                }
                            }
                            slot = slot shr 8
                        }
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
            return UnitObject.INSTANCE
        }

        // For a set that is not wrapped, the same rule is applied through an ordinary iterator.
        for (element in instances) {
            if (element is StateObject && !element.isReadIn(4)) {
                continue
            }
            receiver.trySend(instances)
            return UnitObject.INSTANCE
        }
        return UnitObject.INSTANCE
    }

    // caseIndex 24
    private fun invoke24(receiver: Function1<Any?, Any?>, value: Any?, nothing: UnitObject): UnitObject {
        // The second argument is ignored; only the first is passed to the function.
        receiver.invoke(value)
        return UnitObject.INSTANCE
    }

    companion object {
        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
            // Every call is logged through the imported Logger before the intent is checked, so
            // calls with a null intent are logged too.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns quietly and no activity is started.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
