/*
 * Dispatches on the handler's kind. Each branch casts the receiver's arg1 and arg2, plus the p1
 * argument, to the types it needs and then runs one small action: closing a popup, picking a style
 * example, choosing a speech language, running a command, registering listeners, setting
 * semantics, drawing, scrolling, clearing requests or shutting down a composition runner. Branches
 * 9 and 10 return disposal results, and every other branch returns Unit. Pairing a kind with
 * arguments of other types fails with ClassCastException at the first cast.
 */
package app.feedback

import ai.interior.design.home.renovation.app.model.StyleReferenceExample
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import actions.PairAction
import callbacks.DialogCallback
import collections.NodeList
import com.google.mlkit.nl.languageid.IdentifiedLanguage
import com.safedk.android.utils.Logger
import commands.Command
import common.R
import databinding.FeedbackBinding
import dialogs.AppDialog
import disposal.DisposeAction
import drawing.ContentPainter
import effects.AnimatedFloat
import effects.EmptyDisposeResult
import effects.ListenerRegistry
import effects.RegistryListener
import fling.FlingHandler
import focus.FocusStatus
import geometry.PointOffset
import gestures.Axis
import gestures.DragDelta
import gestures.DraggableNode
import gestures.GestureRequest
import gestures.ScrollAccumulator
import gestures.ScrollDispatcher
import gestures.ScrollLogic
import graphics.FillBrush
import graphics.FillStyle
import graphics.LayerScope
import graphics.OriginPacking
import graphics.ShapeOutline
import holders.NodeHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.FocusTarget
import layout.LayerAnchor
import layout.ScaleFunctions
import observers.ReadObserver
import popup.PopupController
import runtime.ChangeRecorder
import runtime.CompositionRunner
import runtime.RunnerState
import semantics.SemanticsAction
import semantics.SemanticsActions
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import semantics.SemanticsSetters
import shared.SharedFunctions
import speech.LanguageCallback
import styles.StyleExampleDialog
import sync.PendingRequest
import sync.PendingTask
import sync.RequestQueue
import util.KeyboardUtils
import wrappers.ClickAction
import java.util.Locale
import java.util.concurrent.CancellationException

// Kinds of MultiActionHandler that the program never builds and that do not compile against what
// this build has: Compose's own insides (popup, semantics, focus, draggable, layers, recomposer
// shutdown) merged into the hub, the style-example pick (3), the text-to-speech language pick (4)
// and a command dialog (7) of classes the tree lacks. They stay out of the build (README, "Files
// that stay out of the build").
internal fun MultiActionHandler.invokeUnbuilt(p1: Any?): Any? = when (kind) {
    // The action always runs first. The popup then closes when no shouldClose check is given or
    // when the check returns true, so a check returning false keeps it open.
    0 -> {
        val action = arg1 as Function0<*>
        val shouldClose = arg2 as Function0<*>?
        val pop = p1 as PopupController
        action.invoke()
        if (shouldClose == null || shouldClose.invoke() as Boolean) pop.close()
        Unit
    }
    // Nothing happens when the example has no file path: no event is logged, onSelect is not
    // called and the dialog stays open.
    3 -> {
        val onSelect = arg1 as PairAction
        val dialog = arg2 as StyleExampleDialog
        val demoImage = p1 as StyleReferenceExample
        demoImage.getFilePath()?.let {
            com.facebook.appevents.c.j("style_transfer_design_eg_select")
            onSelect.invoke(demoImage.getReferId(), it)
            dialog.dismiss()
        }
        Unit
    }
    // Identified languages are tried in list order. setLanguage returns -1 for missing data and -2
    // for an unsupported language, and those are skipped. When the callback returns 0 for an
    // accepted locale, the search stops. If the last entry fails, the callback gets (false, null).
    // Example: [fr, xx] where fr is accepted but the callback returns 1 and xx is unsupported
    // gives (true, fr) and then (false, null). An empty list calls nothing.
    4 -> {
        val tts = arg1 as TextToSpeech
        val onLanguageSet = arg2 as LanguageCallback
        val localeList = p1 as List<*>
        run loop@{
            localeList.forEachIndexed { index, item ->
                val languageCode = (item as IdentifiedLanguage).languageTag
                val locale = Locale.forLanguageTag(languageCode)
                val result = tts.setLanguage(locale)
                if (result != -2 && result != -1) {
                    if ((onLanguageSet.invoke(true, locale) as Number).toInt() == 0) {
                        // This leaves the run block, which ends the forEachIndexed early.
                        return@loop
                    }
                } else if (index == localeList.size - 1) {
                    onLanguageSet.invoke(false, null)
                }
            }
        }
        Unit
    }
    // The command runs before the dialog is dismissed.
    7 -> {
        val command = arg1 as Command
        val dialog = arg2 as AppDialog
        command.invoke()
        dialog.dismiss()
        Unit
    }
    // UNDISPATCHED makes observe() start on the calling thread before launch returns, running
    // until its first suspension.
    9 -> {
        val coroutineScope = arg1 as CoroutineScope
        val registry = arg2 as ListenerRegistry
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            registry.observe()
        }
        EmptyDisposeResult()
    }
    // The returned DisposeAction is built with kind 4 and holds the same registry and listener
    // that were just linked.
    10 -> {
        val localeNames = arg1 as ListenerRegistry
        val referredLocaleNames = arg2 as RegistryListener
        localeNames.listeners.add(referredLocaleNames)
        DisposeAction(4, localeNames, referredLocaleNames)
    }
    // Sets the float key to 1.0 and the description from arg2. It then installs a click action
    // with a null label that wraps the arg1 function in a kind-3 ClickAction.
    11 -> {
        val languageCode = arg2 as String
        val codePoint = arg1 as Function0<*>
        val src = p1 as SemanticsReceiver
        src.set(SemanticsKeys.floatKey, 1.0f)
        SemanticsSetters.setDescription(src, languageCode)
        val clickAction = ClickAction(3, codePoint)
        src.set(SemanticsActions.click, SemanticsAction(null, clickAction))
        Unit
    }
    // The size is packed as two floats, with the height in the lower 32 bits. When the anchor
    // offset or height is NaN, or the height is 0, the layer is left untouched, which also avoids
    // a division by zero. Example: anchor offset 50 and height 200 give a transform origin of
    // (0.5, 1.25).
    12 -> {
        val trans: LayerAnchor = arg1 as LayerAnchor
        val translator: AnimatedFloat = arg2 as AnimatedFloat
        val drawContext: LayerScope = p1 as LayerScope
        val anchorOffset = trans.anchor.offsetState.floatValue()
        // lower half of the packed size
        val height = java.lang.Float.intBitsToFloat((0xffffffffL and drawContext.size).toInt())
        if (!anchorOffset.isNaN() && !height.isNaN() && height != 0.0f) {
            val alpha = (translator.currentValue() as Number).toFloat()
            drawContext.setScaleX(ScaleFunctions.scaleX(drawContext, alpha))
            drawContext.setScaleY(ScaleFunctions.scaleY(drawContext, alpha))
            drawContext.setTransformOrigin(OriginPacking.pack(0.5f, (anchorOffset + height) / height))
        }
        Unit
    }
    // Removes only the given request from the queue, and kind 16 does the same for a pending task.
    13 -> {
        val queue: RequestQueue = arg1 as RequestQueue
        val request: PendingRequest = arg2 as PendingRequest
        queue.remove(request)
        Unit
    }
    // The content is drawn first and the fill after it, so the fill lies over the content.
    14 -> {
        val prevList = arg1 as FillBrush
        val shader = arg2 as FillStyle
        val uiText = p1 as ContentPainter
        uiText.drawContent()
        SharedFunctions.drawFill(uiText, prevList, shader, 0.0f, null, 60)
        Unit
    }
    // Same order as kind 14, but the brush comes from the outline's fill.
    15 -> {
        val drawInfo = arg1 as ShapeOutline
        val backgroundInfo: FillStyle = arg2 as FillStyle
        val uiTextStyle: ContentPainter = p1 as ContentPainter
        uiTextStyle.drawContent()
        SharedFunctions.drawFill(uiTextStyle, drawInfo.fill, backgroundInfo, 0.0f, null, 60)
        Unit
    }
    16 -> {
        val queue: RequestQueue = arg1 as RequestQueue
        val task: PendingTask = arg2 as PendingTask
        queue.remove(task)
        Unit
    }
    // The launch uses the default start, so onFocusChanged runs later on the scope and not inside
    // this call.
    17 -> {
        val coroutineScope: CoroutineScope = arg1 as CoroutineScope
        val target: FocusTarget = arg2 as FocusTarget
        val scope: FocusStatus = p1 as FocusStatus
        coroutineScope.launch {
            target.onFocusChanged(scope)
        }
        Unit
    }
    // The request is removed from the holder's owner, which must be a NodeList.
    18 -> {
        val fontFamilyList = arg1 as NodeHolder
        val request: GestureRequest = arg2 as GestureRequest
        val flag = fontFamilyList.owner as NodeList
        flag.remove(request)
        Unit
    }
    // The offset is scaled by 1.0. The vertical orientation reads the lower packed half and any
    // other orientation reads the upper half. That single float is handed to the controller's
    // onVelocity and run in the controller's scope.
    19 -> {
        val state: FlingHandler = arg1 as FlingHandler
        val onPress = arg2 as DraggableNode
        val padding: DragDelta = p1 as DragDelta
        val imageInfo = PointOffset.times(padding.offset, 1.0f)
        // vertical uses the lower half of the packed offset, horizontal the upper half
        val currentOffset = java.lang.Float.intBitsToFloat(
            if (onPress.orientation == Axis.Vertical) (0xffffffffL and imageInfo).toInt() else (imageInfo shr 32).toInt()
        )
        val controller = state.controller
        SharedFunctions.runWith(controller.scope, controller.onVelocity(currentOffset))
        Unit
    }
    // The sign flips the offset when the direction is reversed. The axis decides which component
    // is zeroed by copyComponent before the result is dispatched.
    20 -> {
        val position = arg1 as ScrollDispatcher
        val scrollableState = arg2 as ScrollLogic
        val scope1: DragDelta = p1 as DragDelta
        val sign = if (scope1.reverseDirection) -1.0f else 1.0f
        val offset = scope1.offset
        val allPos = if (scrollableState.axis == Axis.Horizontal) PointOffset.copyComponent(offset, 1, 0.0f) else PointOffset.copyComponent(offset, 2, 0.0f)
        position.dispatch(1, PointOffset.times(allPos, sign))
        Unit
    }
    // pendingDelta is cleared before the consumer runs, so a delta added during the call stays for
    // the next run instead of being wiped. Example: pending 12.5 means the consumer gets 12.5 and
    // pending is left at 0.
    21 -> {
        val state: ScrollAccumulator = arg1 as ScrollAccumulator
        @Suppress("UNCHECKED_CAST")
        val consumeScrollDelta = arg2 as (Float) -> Any?
        val currentValue = state.pendingDelta
        state.pendingDelta = 0.0f
        consumeScrollDelta.invoke(currentValue)
        Unit
    }
    // The read is recorded first, then the optional observer sees the same value, and a null
    // observer is skipped.
    22 -> {
        val me: ChangeRecorder = arg1 as ChangeRecorder
        val onReceive = arg2 as ReadObserver?
        me.recordRead(p1)
        onReceive?.onRead(p1)
        Unit
    }
    else -> {
        val fence = arg1 as CompositionRunner
        var cause = arg2 as Throwable?
        var error = p1 as Throwable?
        synchronized(fence.stateLock) {
            if (cause != null) {
                if (error != null) {
                    if (error is CancellationException) {
                        error = null
                    }
                    if (error != null) {
                        com.bumptech.glide.n05v.m022(cause, error)
                    }
                }
            } else {
                cause = null
            }
            fence.closeCause = cause
            val queue = fence.stateFlow
            queue.compareAndSet(null, RunnerState.ShutDown)
        }
        Unit
    }
}
