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

/**
 * Single Function1 whose behaviour is chosen by kind. Each branch casts arg1, arg2 and p1 to its
 * own types, so a kind built with other types throws ClassCastException. Any kind outside 0..22
 * runs the runner-shutdown branch.
 */
class MultiActionHandler(@JvmField val kind: Int, @JvmField val arg1: Any?, @JvmField val arg2: Any?) : Function1<Any?, Any?> {

    /**
     * Reordered constructor where arg1 must be a Function0. Kinds 0, 6 and 11 cast arg1 that way.
     */
    constructor(arg2: Any?, arg1: Function0<*>, kind: Int) : this(kind, arg1, arg2)
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val action = arg1 as Function0<*>
            val shouldClose = arg2 as Function0<*>?
            val pop = p1 as PopupController
            action.invoke()
            // A null predicate closes the popup every time; otherwise it closes only when the
            // predicate returns true. Either way the action has already run.
            if (shouldClose == null || shouldClose.invoke() as Boolean) pop.close()
            Unit
        }
        // Kinds 1 and 2 behave the same.
        1, 2 -> {
            val callback = arg1 as DialogCallback
            val dialog = arg2 as AppDialog
            callback.invoke(dialog)
            Unit
        }
        3 -> {
            val onSelect = arg1 as PairAction
            val dialog = arg2 as StyleExampleDialog
            val demoImage = p1 as StyleReferenceExample
            // With no file path nothing happens: no event is logged and the dialog stays open.
            demoImage.getFilePath()?.let {
                com.facebook.appevents.c.j("style_transfer_design_eg_select")
                onSelect.invoke(demoImage.getReferId(), it)
                dialog.dismiss()
            }
            Unit
        }
        4 -> {
            val tts = arg1 as TextToSpeech
            val onLanguageSet = arg2 as LanguageCallback
            val localeList = p1 as List<*>
            // Locales are tried in list order. The labelled run stops the loop at the first
            // accepted locale whose callback returns 0.
            run loop@{
                localeList.forEachIndexed { index, item ->
                    val languageCode = (item as IdentifiedLanguage).languageTag
                    val locale = Locale.forLanguageTag(languageCode)
                    val result = tts.setLanguage(locale)
                    // TextToSpeech.setLanguage returns -1 for missing data and -2 for an
                    // unsupported language; every other code counts as accepted.
                    if (result != -2 && result != -1) {
                        // A nonzero callback result moves on to later locales, so the callback may
                        // get true more than once.
                        if ((onLanguageSet.invoke(true, locale) as Number).toInt() == 0) {
                            return@loop
                        }
                    } else if (index == localeList.size - 1) {
                        onLanguageSet.invoke(false, null)
                    }
                }
            }
            Unit
        }
        5 -> {
            val context = arg1 as Context
            val binding = arg2 as FeedbackBinding
            val textInputLayout = p1 as View
            // A tap on any view other than the issues field hides the keyboard.
            if (textInputLayout.id != R.id.et_issues) {
                KeyboardUtils.hideKeyboard(context, binding.etIssues as EditText)
            }
            Unit
        }
        6 -> {
            val binding = arg2 as FeedbackBinding
            val onSubmit = arg1 as Function0<*>
            // Only an activated submit view logs the event and submits; otherwise the tap is
            // ignored.
            if ((binding.tvSubmit as TextView).isActivated) {
                com.facebook.appevents.c.j("feedback_pop_sub")
                onSubmit.invoke()
            }
            Unit
        }
        7 -> {
            val command = arg1 as Command
            val dialog = arg2 as AppDialog
            // The command runs before the dialog is dismissed.
            command.invoke()
            dialog.dismiss()
            Unit
        }
        8 -> {
            val context = arg1 as Activity
            val dialog = arg2 as AppDialog
            val appName = com.facebook.appevents.n09h.s(context)
            val emailIntent = Intent("android.intent.action.SEND")
            emailIntent.type = "plain/text"
            emailIntent.putExtra("android.intent.extra.EMAIL", context.resources.getStringArray(R.array.config_Email))
            emailIntent.putExtra("android.intent.extra.CC", "")
            emailIntent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name) + ":" + appName)
            emailIntent.putExtra("android.intent.extra.TEXT", context.resources.getString(R.string.send_email_tips))
            // If starting the chooser throws, a toast is shown instead. The dialog is dismissed in
            // both cases.
            try {
                startActivityWithLog(context, Intent.createChooser(emailIntent, context.resources.getString(R.string.action_title_mail)))
            } catch (ex: Exception) {
                Toast.makeText(context.applicationContext, R.string.email_unavailable, Toast.LENGTH_LONG).show()
                ex.printStackTrace()
            }
            dialog.dismiss()
            Unit
        }
        9 -> {
            val coroutineScope = arg1 as CoroutineScope
            val registry = arg2 as ListenerRegistry
            // UNDISPATCHED runs observe() on the calling thread up to its first suspension, so
            // observing starts before launch returns.
            coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
                registry.observe()
            }
            EmptyDisposeResult()
        }
        10 -> {
            val localeNames = arg1 as ListenerRegistry
            val referredLocaleNames = arg2 as RegistryListener
            localeNames.listeners.add(referredLocaleNames)
            DisposeAction(4, localeNames, referredLocaleNames)
        }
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
        12 -> {
            val trans: LayerAnchor = arg1 as LayerAnchor
            val translator: AnimatedFloat = arg2 as AnimatedFloat
            val drawContext: LayerScope = p1 as LayerScope
            val anchorOffset = trans.anchor.offsetState.floatValue()
            // lower half of the packed size
            val height = java.lang.Float.intBitsToFloat((0xffffffffL and drawContext.size).toInt())
            // Skipped when either value is NaN or height is zero, because the origin divides by
            // height.
            if (!anchorOffset.isNaN() && !height.isNaN() && height != 0.0f) {
                val alpha = (translator.currentValue() as Number).toFloat()
                drawContext.setScaleX(ScaleFunctions.scaleX(drawContext, alpha))
                drawContext.setScaleY(ScaleFunctions.scaleY(drawContext, alpha))
                // Origin y is (offset + height) / height and x stays at 0.5. For example, height
                // 200 with offset -50 gives 0.75.
                drawContext.setTransformOrigin(OriginPacking.pack(0.5f, (anchorOffset + height) / height))
            }
            Unit
        }
        13 -> {
            val queue: RequestQueue = arg1 as RequestQueue
            val request: PendingRequest = arg2 as PendingRequest
            queue.remove(request)
            Unit
        }
        14 -> {
            val prevList = arg1 as FillBrush
            val shader = arg2 as FillStyle
            val uiText = p1 as ContentPainter
            // The content is drawn first, so the fill is painted after it.
            uiText.drawContent()
            SharedFunctions.drawFill(uiText, prevList, shader, 0.0f, null, 60)
            Unit
        }
        15 -> {
            val drawInfo = arg1 as ShapeOutline
            val backgroundInfo: FillStyle = arg2 as FillStyle
            val uiTextStyle: ContentPainter = p1 as ContentPainter
            uiTextStyle.drawContent()
            // Same as kind 14, but the brush comes from the outline's fill.
            SharedFunctions.drawFill(uiTextStyle, drawInfo.fill, backgroundInfo, 0.0f, null, 60)
            Unit
        }
        16 -> {
            val queue: RequestQueue = arg1 as RequestQueue
            val task: PendingTask = arg2 as PendingTask
            queue.remove(task)
            Unit
        }
        17 -> {
            val coroutineScope: CoroutineScope = arg1 as CoroutineScope
            val target: FocusTarget = arg2 as FocusTarget
            val scope: FocusStatus = p1 as FocusStatus
            coroutineScope.launch {
                target.onFocusChanged(scope)
            }
            Unit
        }
        18 -> {
            val fontFamilyList = arg1 as NodeHolder
            val request: GestureRequest = arg2 as GestureRequest
            val flag = fontFamilyList.owner as NodeList
            flag.remove(request)
            Unit
        }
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
            // Only the component along the node's orientation is passed on.
            SharedFunctions.runWith(controller.scope, controller.onVelocity(currentOffset))
            Unit
        }
        20 -> {
            val position = arg1 as ScrollDispatcher
            val scrollableState = arg2 as ScrollLogic
            val scope1: DragDelta = p1 as DragDelta
            // Reverse direction flips the sign of the dispatched offset.
            val sign = if (scope1.reverseDirection) -1.0f else 1.0f
            val offset = scope1.offset
            val allPos = if (scrollableState.axis == Axis.Horizontal) PointOffset.copyComponent(offset, 1, 0.0f) else PointOffset.copyComponent(offset, 2, 0.0f)
            position.dispatch(1, PointOffset.times(allPos, sign))
            Unit
        }
        21 -> {
            val state: ScrollAccumulator = arg1 as ScrollAccumulator
            @Suppress("UNCHECKED_CAST")
            val consumeScrollDelta = arg2 as (Float) -> Any?
            val currentValue = state.pendingDelta
            // Cleared before the callback runs, so a delta added during the callback stays pending
            // for the next run.
            state.pendingDelta = 0.0f
            consumeScrollDelta.invoke(currentValue)
            Unit
        }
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
                        // A cancellation error is never passed on together with cause.
                        if (error is CancellationException) {
                            error = null
                        }
                        if (error != null) {
                            com.bumptech.glide.n05v.m022(cause, error)
                        }
                    }
                } else {
                    // Without a cause, closeCause becomes null whatever the error is.
                    cause = null
                }
                fence.closeCause = cause
                val queue = fence.stateFlow
                // The state is set only when it is still null, so a repeated call keeps the
                // existing state.
                queue.compareAndSet(null, RunnerState.ShutDown)
            }
            Unit
        }
    }

    companion object {
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
