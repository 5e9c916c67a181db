/*
 * Runs one call of a MultiLambda by switching on its kind. Each arm casts captured1, captured2 and
 * captured3 to the types that kind was built with, casts the single argument p1, and runs that
 * kind's body. A kind's constructor must therefore store its values in exactly the slots its arm
 * reads, or the casts throw ClassCastException. Nothing is kept between calls; shared state lives
 * in the captured objects, such as Ref holders that an arm writes for others holding the same Ref.
 * Most arms return Unit, kind 4 returns a RegistryDisposer, kind 27 a ProgressAnimation, and every
 * kind without its own arm falls to the last branch.
 */
package app.lambda

import ai.interior.design.home.renovation.app.model.HistoryItem
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.HistoryAdapter
import app.ui.adapter.HistoryViewHolder
import app.ui.adapter.ChatMessageAdapter
import app.ui.adapter.ImageViewHolder
import app.work.ManagerFactory
import ai.interior.design.home.renovation.app.model.CreatingResultBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.HistoryChatModel
import ai.interior.design.home.renovation.app.model.SelectPhotoBean
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.speech.tts.TextToSpeech
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.upload.ImageCompressor
import f.PhotoCallback
import f1.LanguageCallback
import java.io.File
import java.util.Locale
import kc.PermissionRequester
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.callbacks.ActivityCallback
import app.ui.callbacks.BaseActivity
import app.ui.callbacks.ClickHandler
import app.ui.adapter.PhotoAdapter
import app.ui.adapter.PhotoViewHolder
import app.render.coroutine.SuspendTask
import app.history2.HistoryFragment
import app.history2.StyleTransferFragment
import tj.PhotoTask
import app.ui3.IdGenerator
import app.ui3.SpeechHelper
import app.chat.ChatHistoryViewModel
import app.chat.ExplorationViewModel
import app.chat.RenameChatTask
import z1.MutableValueState
import ai.interior.design.home.renovation.app.ui.chat.TextRecognizeActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.fragment.app.x_2
import app.binding.TextRecognizeBinding
import app.core.LabelProvider
import app.core.MenuCallback
import d4.EditValue
import d4.InputSession
import d4.InsertText
import ml.mtml.Geometry
import dm.Link
import ge.TextDragObserver
import h2.ComposableBlock
import h3.PointerChange
import h7.OffsetTransform
import hb.EditCommandFactory
import app.chat.tasks.EditorState
import app.chat.tasks.KeyAction
import app.chat.tasks.MenuOption
import app.chat.tasks.TextKeyInput
import j4.Decoration
import j4.DefaultForeground
import k1.MenuItemsBuilder
import k2.RegistryDisposer
import k2.RegistryEntry
import k2.SaveableHolder
import kotlinx.coroutines.CoroutineScope
import ui.textmenu.MenuContent
import ui.textmenu.MenuDivider
import ui.textmenu.MenuEntryItem
import ui.textmenu.MenuKeys
import ui.textmenu.MenuVisibility
import ui.textmenu.SystemMenuItem
import app.chat.ui.ObserverScope
import app.ui.MenuIconContent
import app.ui.PlatformMenuItems
import app.render.coroutine.EditCommandProcessor
import s5.DragAdjustment
import app.feedback.MenuItemHandler
import app.feedback.PreparedSelection
import app.feedback.SelectionMenuAction
import app.feedback.SelectionMenuTask
import app.feedback.TextSelectionManager
import u2.ColorValue
import u2.TextShadow
import u3.ProgressTask
import text.recognition.RecognizedText
import v0.MenuFlow
import v0.MenuOwner
import v0.MenuProviderHolder
import v0.MenuSync
import v3.ActionKeys
import v3.LabeledAction
import v3.SemanticsReceiver
import w1.ActionTarget
import w1.ProgressAnimation
import w1.ProgressCompletion
import w1.ProgressSpec
import w2.DrawingScope
import w2.FillStyle
import x1.ScopedAction
import y0.MenuEntries
import y0.MenuScope
import y3.PackedRange
import y3.ParagraphStack

// Kinds of MultiLambda that the program never builds: library lambdas merged in with the app's
// (compose runtime/foundation/material insides: snapshot observers, text field drawing, editing and
// key commands, saveable registries, text menus, drag and selection, menu hosts, progress
// animation, semantics), and app kinds of other versions that nothing here builds and whose classes
// the tree lacks: 6 (MainActivity's notification-permission dialog on kc.PermissionRequester), 10
// (PhotoAdapter), 12 (another TextRecognizeActivity's OCR result), 13 (the chat-history rename;
// the compose screen calls ChatHistoryViewModel itself), 14 (HistoryFragment's task checking), 15
// (StyleTransferFragment), 18 (SpeechHelper's TTS language), 25 (ExplorationViewModel), and the
// adapter click its adapter now writes itself: 8 (ChatMessageAdapter's image). An owner
// who builds one of these kinds moves its arm back. These stay out of the build (README).
//
// The constructors of the moved kinds 4, 13 and 0, as they stood in MultiLambda:
/*
    /**
     * titleState is stored first because kind 13 reads it from captured1.
     */
    constructor(viewModel: ChatHistoryViewModel, dismiss: Function0<*>, titleState: MutableValueState<*>) :
        this(titleState, viewModel, dismiss, 13)

    /**
     * The arguments are stored in a different order from the parameters (holder, entry, key)
     * because kind 4 reads entry from captured2 and key from captured3.
     */
    constructor(holder: SaveableHolder, key: Any?, entry: RegistryEntry) : this(holder, entry, key, 4)

    /**
     * The Boolean only gives this overload its own signature; it is never stored, and the instance
     * always gets kind 0.
     */
    constructor(flags: MutableValueState<*>, starts: ArrayList<*>, endLengths: List<*>, unused: Boolean) :
        this(flags, starts, endLengths, 0)

*/
internal fun MultiLambda.invokeUnbuilt(p1: Any?): Any? = when (kind) {
        // Kind 8: a null link does nothing. Otherwise the context comes from the root
        // ConstraintLayout held as the first element of the holder's binding, and it is passed
        // with the link to ChatMessageAdapter.handleClick.
        8 -> {
            val link = captured1 as String?
            val adapter = captured2 as ChatMessageAdapter
            val holder = captured3 as ImageViewHolder
            if (link != null) {
                val context = (holder.binding.first as ConstraintLayout).context
                ChatMessageAdapter.handleClick(adapter, context, link)
            }
            Unit
        }
        6 -> {
            val clicked = captured1 as Ref.BooleanRef
            val activity = captured2 as MainActivity
            val dialog = captured3 as AppDialog
            // The shared BooleanRef is set before anything else, so any code holding the same Ref
            // can see afterwards that this option was clicked.
            clicked.element = true
            com.facebook.appevents.c.j("splash_notifi_enable_click")
            // The requester gets its activity and both outcome callbacks before request() runs.
            // The dialog is dismissed only after request() has returned.
            val requester = PermissionRequester(18, false)
            requester.activity = activity
            requester.onGranted = ActivityCallback(activity, 1)
            requester.onDenied = ManagerFactory(21)
            requester.request()
            dialog.dismiss()
            Unit
        }
        13 -> {
            val inputState = captured1 as MutableValueState<*>
            val viewModel = captured2 as ChatHistoryViewModel
            val dismiss = captured3 as Function0<*>
            // The input is trimmed, so "  Kitchen ideas " is sent as "Kitchen ideas". The chat
            // read from the state must be non-null, or the !! throws NullPointerException.
            val content = (p1 as String).trim().toString()
            val chat = inputState.value as HistoryChatModel.Chat?
            viewModel.viewModelScope.launch(block = RenameChatTask(viewModel, chat!!, content, null))
            // dismiss runs as soon as launch returns, without waiting for the rename coroutine to
            // finish.
            dismiss.invoke()
            Unit
        }
        14 -> {
            val bean = p1 as CreatingResultBean
            val item = captured1 as HistoryItem
            val fragment = captured2 as HistoryFragment
            val context = captured3 as Context
            // An empty request id stores the item with status 2. Only status code 40114 then goes
            // on to AppActions.handleFailure; other codes stop after the update.
            if (bean.getRequest_id().isEmpty()) {
                item.setStatus(2)
                fragment.historyRepository().update(item)
                when {
                    bean.getStatusCode() == 40114 -> AppActions.handleFailure(context, null)
                }
            } else {
                // With a request id, the item takes that id and status 4. The fragment's checking
                // ids are copied into a new list and the new id is appended, so [a, b] becomes [a,
                // b, c]. The item is updated before checking restarts with the new list.
                item.setRequestId(bean.getRequest_id())
                item.setStatus(4)
                val checkingTaskList = fragment.checkingTaskIds.toMutableList()
                checkingTaskList.add(bean.getRequest_id())
                fragment.historyRepository().update(item)
                fragment.startCheckingTasks(checkingTaskList)
            }
            Unit
        }
        15 -> {
            val fragment = captured1 as StyleTransferFragment
            val destFile = captured2 as Ref.ObjectRef<*>
            val subBean = captured3 as ExplorationSubBean
            p1 as View
            com.facebook.appevents.c.j("style_transfer_more_detail_tryclick")
            val context = fragment.requireContext()
            val file = destFile.element as File?
            val counter = IdGenerator.counter
            ImageCompressor.compress(
                context,
                file,
                "${counter.incrementAndGet()}.jpeg",
                "cmp_${counter.incrementAndGet()}.jpeg",
                ClickHandler(29, fragment, subBean)
            )
            Unit
        }
        18 -> {
            val tts = captured1 as TextToSpeech
            val code = captured2 as String
            val onAvailable = captured3 as LanguageCallback
            // p1 is a language tag such as en-US, which Locale.forLanguageTag turns into a Locale.
            val ttsLanguage = Locale.forLanguageTag(p1 as String)
            // Missing data or an unsupported language goes straight to SpeechHelper.fallbackSpeak.
            // Otherwise onAvailable is told the language is usable, and if it answers
            // TextToSpeech.ERROR the same fallback runs.
            when (tts.setLanguage(ttsLanguage)) {
                TextToSpeech.LANG_MISSING_DATA, TextToSpeech.LANG_NOT_SUPPORTED ->
                    SpeechHelper.fallbackSpeak(tts, code, onAvailable)
                else ->
                    when ((onAvailable.invoke(true, ttsLanguage) as Number).toInt()) {
                        TextToSpeech.ERROR -> SpeechHelper.fallbackSpeak(tts, code, onAvailable)
                        else -> {}
                    }
            }
            Unit
        }
        25 -> {
            val uCurrentHashCode = captured1 as String
            val viewModel = captured2 as ExplorationViewModel
            val cacheBean = captured3 as ExplorationCacheBean
            val nCurrentHashCode = p1 as ExplorationCacheBean?
            if (uCurrentHashCode != nCurrentHashCode?.getHashcode()) {
                viewModel.viewModelScope.launch(block = SuspendTask(viewModel, cacheBean, null, 17))
            }
            Unit
        }
        0 -> {
            val flags = captured1 as MutableValueState<*>
            @Suppress("UNCHECKED_CAST")
            val starts = captured2 as ArrayList<ScopeObserver>
            @Suppress("UNCHECKED_CAST")
            val endLengths = captured3 as List<ScopeObserver>

            (p1 as ObserverScope).let { sink ->
                sink.active = true
                for (i in 0 until starts.size) {
                    starts[i].onScope(sink)
                }
                for (i in 0 until endLengths.size) {
                    endLengths[i].onScope(sink)
                }
                sink.active = false
                flags.value
            }
            Unit
        }
        1 -> {
            val state = captured1 as EditorState
            val value = captured2 as EditValue
            val offsetMapping = captured3 as OffsetTransform
            val drawScope = p1 as DrawingScope
            // Nothing is drawn until a layout result exists; a null result leaves the canvas
            // untouched.
            val layoutProxy = state.layoutResult()
            if (layoutProxy != null) {
                val canvas = drawScope.drawContext().canvas()
                val selectionPreview = (state.previewSelection.value as PackedRange).packed
                val deletionPreview = (state.previewDeletion.value as PackedRange).packed
                val layout = layoutProxy.layout
                val input = layout.input
                val paragraphs = layout.paragraphs
                val paint = state.highlightPaint
                val highlightColor = state.highlightColor
                // Only one highlight is painted, chosen in this order: a non-collapsed selection
                // preview, else a non-collapsed deletion preview, else the field's own selection.
                // Offsets are mapped through offsetMapping into transformed text before the path
                // is built, and a range that maps to equal ends draws nothing.
                if (!PackedRange.isCollapsed(selectionPreview)) {
                    paint.applyColor(highlightColor)
                    val start = offsetMapping.toTransformed(PackedRange.minOf(selectionPreview))
                    val end = offsetMapping.toTransformed(PackedRange.maxOf(selectionPreview))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                } else if (!PackedRange.isCollapsed(deletionPreview)) {
                    val textColor = input.style.color()
                    // 16L marks an unspecified color
                    val color = if (textColor != 16L) textColor else ColorValue.DEFAULT
                    // The deletion preview uses the text colour at a fifth of its own alpha, so an
                    // opaque colour (alpha 1.0) is drawn at 0.2. A text colour equal to 16L is
                    // replaced by ColorValue.DEFAULT before that.
                    paint.applyColor(ColorValue.withAlpha(color, ColorValue.alphaOf(color) * 0.2f))
                    val start = offsetMapping.toTransformed(PackedRange.minOf(deletionPreview))
                    val end = offsetMapping.toTransformed(PackedRange.maxOf(deletionPreview))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                } else if (!PackedRange.isCollapsed(value.selection)) {
                    paint.applyColor(highlightColor)
                    val selection = value.selection
                    val start = offsetMapping.toTransformed(PackedRange.minOf(selection))
                    val end = offsetMapping.toTransformed(PackedRange.maxOf(selection))
                    if (start != end) {
                        canvas.drawPath(layout.pathForRange(start, end), paint)
                    }
                }
                // size packs the width into the high 32 bits and the height into the low 32 bits.
                // For example, width 300 and height 40 are stored as (300 shl 32) or 40.
                val size = layout.size
                // Clip to the layout bounds when the text does not fit and overflow is not visible.
                val needsClip = ((size shr 32).toInt() < paragraphs.width || paragraphs.exceededMaxLines ||
                    (size and 0xffffffffL).toInt() < paragraphs.height) && input.overflow != 3
                if (needsClip) {
                    // The clip rectangle runs from offset 0 to a packed pair holding the raw float
                    // bits of the width and the height, so 300 by 40 gives the bits of 300.0f and
                    // 40.0f.
                    val bounds = Geometry.rectOf(
                        0L,
                        (java.lang.Float.floatToRawIntBits((size shr 32).toInt().toFloat()).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits((size and 0xffffffffL).toInt().toFloat()).toLong() and 0xffffffffL)
                    )
                    // This save is undone in the finally block, which restores only when needsClip
                    // is true. Saves and restores therefore stay paired even if painting throws.
                    canvas.save()
                    canvas.clipRect(bounds)
                }
                // A missing decoration, shadow or draw style falls back to Decoration.NONE,
                // TextShadow.NONE or FillStyle.INSTANCE, so both paint paths receive non-null
                // values.
                val spanStyle = input.style.spanStyle
                val decoration = spanStyle.decoration ?: Decoration.NONE
                val foreground = spanStyle.foreground
                val shadow = spanStyle.shadow ?: TextShadow.NONE
                val drawStyle = spanStyle.drawStyle ?: FillStyle.INSTANCE
                try {
                    val brush = foreground.brush()
                    // With a brush, the whole paragraph stack is painted by
                    // ParagraphStack.paintWithBrush. The default foreground is given alpha 1.0
                    // instead of its own alpha.
                    if (brush != null) {
                        ParagraphStack.paintWithBrush(
                            paragraphs,
                            canvas,
                            brush,
                            if (foreground !== DefaultForeground.INSTANCE) foreground.alpha() else 1.0f,
                            shadow,
                            decoration,
                            drawStyle
                        )
                    } else {
                        val color = if (foreground !== DefaultForeground.INSTANCE) foreground.color() else ColorValue.DEFAULT
                        // Each paragraph is painted at the current origin, then the canvas moves
                        // down by that paragraph's height, so the second paragraph starts where
                        // the first ends. The save and restore around the loop keep these
                        // translations from outlasting it.
                        canvas.save()
                        val infos = paragraphs.infos
                        for (i in 0 until infos.size) {
                            val info = infos[i]
                            info.paragraph.paint(canvas, color, shadow, decoration, drawStyle)
                            canvas.translate(0.0f, info.paragraph.height())
                        }
                        canvas.restore()
                    }
                } finally {
                    if (needsClip) {
                        canvas.restore()
                    }
                }
            }
            Unit
        }
        2 -> {
            val processor = captured1 as EditCommandProcessor
            @Suppress("UNCHECKED_CAST")
            val onValueChange = captured2 as Function1<Any?, Any?>
            val sessionRef = captured3 as Ref.ObjectRef<*>
            val commands = p1 as List<*>
            // The new value is computed from the commands first. It is then pushed to the input
            // session when one exists, and only after that reported through onValueChange.
            val session = sessionRef.element as InputSession?
            val newValue = processor.apply(commands)
            session?.update(null, newValue)
            onValueChange.invoke(newValue)
            Unit
        }
        3 -> {
            val command = captured1 as KeyAction
            val keyInput = captured2 as TextKeyInput
            val consumed = captured3 as Ref.BooleanRef
            val prepared = p1 as PreparedSelection
            // command.ordinal selects the key action. Most actions do nothing on empty text or
            // when the layout or layout proxy they need is null. Non-vertical moves clear
            // memory.cachedX; ordinals 10, 11, 13 and 14 leave it as it is.
            when (command.ordinal) {
                0 -> {
                    prepared.memory.cachedX = null
                    // When a range is selected, a left move collapses it instead of moving the
                    // caret. In left-to-right text the caret goes to the range start, in
                    // right-to-left text to its end, so a selection of 2..5 becomes 2 or 5.
                    if (prepared.annotated.text.length > 0) {
                        if (PackedRange.isCollapsed(prepared.selection)) {
                            prepared.moveLeft()
                        } else if (prepared.isLtr()) {
                            val start = PackedRange.minOf(prepared.selection)
                            prepared.setSelection(start, start)
                        } else {
                            val end = PackedRange.maxOf(prepared.selection)
                            prepared.setSelection(end, end)
                        }
                    }
                }
                1 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        if (PackedRange.isCollapsed(prepared.selection)) {
                            prepared.moveRight()
                        } else if (prepared.isLtr()) {
                            val end = PackedRange.maxOf(prepared.selection)
                            prepared.setSelection(end, end)
                        } else {
                            val start = PackedRange.minOf(prepared.selection)
                            prepared.setSelection(start, start)
                        }
                    }
                }
                // Word jumps follow the visual direction. Ordinal 2 moves to the next word offset
                // in left-to-right text and to the previous one in right-to-left text; ordinal 3
                // does the reverse. A null offset leaves the selection unchanged.
                2 -> {
                    val memory = prepared.memory
                    memory.cachedX = null
                    val text = prepared.annotated.text
                    if (text.length > 0) {
                        if (prepared.isLtr()) {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.nextWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.previousWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        }
                    }
                }
                3 -> {
                    val memory = prepared.memory
                    memory.cachedX = null
                    val text = prepared.annotated.text
                    if (text.length > 0) {
                        if (prepared.isLtr()) {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.previousWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.nextWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        }
                    }
                }
                // Paragraph and plain line-edge moves are handed to PreparedSelection as they are.
                4 -> prepared.moveToNextParagraph()
                5 -> prepared.moveToPreviousParagraph()
                6 -> prepared.moveToLineStart()
                7 -> prepared.moveToLineEnd()
                // Ordinals 8 and 9 choose line start or line end by text direction, so in
                // right-to-left text the move of ordinal 8 goes to the line end.
                8 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        if (prepared.isLtr()) {
                            prepared.moveToLineStart()
                        } else {
                            prepared.moveToLineEnd()
                        }
                    }
                }
                9 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        if (prepared.isLtr()) {
                            prepared.moveToLineEnd()
                        } else {
                            prepared.moveToLineStart()
                        }
                    }
                }
                // Vertical moves pass -1 for up and 1 for down to verticalOffset. Ordinals 13 and
                // 14 do the same by page through pageOffset and the layout proxy.
                10 -> {
                    if (prepared.annotated.text.length > 0) {
                        val layout = prepared.layout
                        if (layout != null) {
                            val offset = prepared.verticalOffset(layout, -1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                }
                11 -> {
                    if (prepared.annotated.text.length > 0) {
                        val layout = prepared.layout
                        if (layout != null) {
                            val offset = prepared.verticalOffset(layout, 1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                }
                // Ordinals 12 and 48 are accepted and change nothing. Any ordinal without an arm
                // throws x_2.
                12, 48 -> {}
                13 -> {
                    if (prepared.annotated.text.length > 0) {
                        val proxy = prepared.layoutProxy
                        if (proxy != null) {
                            val offset = prepared.pageOffset(proxy, -1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                }
                14 -> {
                    if (prepared.annotated.text.length > 0) {
                        val proxy = prepared.layoutProxy
                        if (proxy != null) {
                            val offset = prepared.pageOffset(proxy, 1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                }
                15 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        // Ordinal 15 collapses the caret to 0, and ordinal 16 collapses it to the
                        // text length, for example 11 for "hello world". Empty text is left alone.
                        prepared.setSelection(0, 0)
                    }
                }
                16 -> {
                    prepared.memory.cachedX = null
                    val annotated = prepared.annotated
                    if (annotated.text.length > 0) {
                        val length = annotated.text.length
                        prepared.setSelection(length, length)
                    }
                }
                // Copy, paste and cut go straight to the selection manager rather than through
                // PreparedSelection.
                17 -> keyInput.selectionManager.copy(false)
                18 -> keyInput.selectionManager.paste()
                19 -> keyInput.selectionManager.cut()
                20 -> {
                    // Each delete variant builds its commands from an EditCommandFactory of a
                    // different kind. A null result means nothing is deleted, and no commands are
                    // applied.
                    val commands = prepared.buildDeleteCommands(EditCommandFactory(12))
                    if (commands != null) {
                        keyInput.applyCommands(commands)
                    }
                }
                21 -> {
                    val commands = prepared.buildDeleteCommands(EditCommandFactory(13))
                    if (commands != null) {
                        keyInput.applyCommands(commands)
                    }
                }
                22 -> {
                    val commands = prepared.buildDeleteCommands(EditCommandFactory(14))
                    if (commands != null) {
                        keyInput.applyCommands(commands)
                    }
                }
                23 -> {
                    val commands = prepared.buildDeleteCommands(EditCommandFactory(15))
                    if (commands != null) {
                        keyInput.applyCommands(commands)
                    }
                }
                24 -> {
                    val commands = prepared.buildDeleteCommands(EditCommandFactory(16))
                    if (commands != null) {
                        keyInput.applyCommands(commands)
                    }
                }
                25 -> {
                    val commands = prepared.buildDeleteCommands(EditCommandFactory(17))
                    if (commands != null) {
                        keyInput.applyCommands(commands)
                    }
                }
                26 -> {
                    prepared.memory.cachedX = null
                    val annotated = prepared.annotated
                    if (annotated.text.length > 0) {
                        // Select all spans from 0 to the text length, for example 0..11 for "hello
                        // world".
                        prepared.setSelection(0, annotated.text.length)
                    }
                }
                // Ordinals 27 to 42 repeat the matching plain moves and then call selectMovement,
                // which the plain moves never do.
                27 -> {
                    prepared.moveLeft()
                    prepared.selectMovement()
                }
                28 -> {
                    prepared.moveRight()
                    prepared.selectMovement()
                }
                29 -> {
                    if (prepared.annotated.text.length > 0) {
                        val layout = prepared.layout
                        if (layout != null) {
                            val offset = prepared.verticalOffset(layout, -1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                    prepared.selectMovement()
                }
                30 -> {
                    if (prepared.annotated.text.length > 0) {
                        val layout = prepared.layout
                        if (layout != null) {
                            val offset = prepared.verticalOffset(layout, 1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                    prepared.selectMovement()
                }
                31 -> {
                    if (prepared.annotated.text.length > 0) {
                        val proxy = prepared.layoutProxy
                        if (proxy != null) {
                            val offset = prepared.pageOffset(proxy, -1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                    prepared.selectMovement()
                }
                32 -> {
                    if (prepared.annotated.text.length > 0) {
                        val proxy = prepared.layoutProxy
                        if (proxy != null) {
                            val offset = prepared.pageOffset(proxy, 1)
                            prepared.setSelection(offset, offset)
                        }
                    }
                    prepared.selectMovement()
                }
                33 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        prepared.setSelection(0, 0)
                    }
                    prepared.selectMovement()
                }
                34 -> {
                    prepared.memory.cachedX = null
                    val annotated = prepared.annotated
                    if (annotated.text.length > 0) {
                        val length = annotated.text.length
                        prepared.setSelection(length, length)
                    }
                    prepared.selectMovement()
                }
                35 -> {
                    val memory = prepared.memory
                    memory.cachedX = null
                    val text = prepared.annotated.text
                    if (text.length > 0) {
                        if (prepared.isLtr()) {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.previousWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.nextWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        }
                    }
                    prepared.selectMovement()
                }
                36 -> {
                    val memory = prepared.memory
                    memory.cachedX = null
                    val text = prepared.annotated.text
                    if (text.length > 0) {
                        if (prepared.isLtr()) {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.nextWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        } else {
                            memory.cachedX = null
                            if (text.length > 0) {
                                val offset = prepared.previousWordOffset()
                                if (offset != null) {
                                    prepared.setSelection(offset, offset)
                                }
                            }
                        }
                    }
                    prepared.selectMovement()
                }
                37 -> {
                    prepared.moveToNextParagraph()
                    prepared.selectMovement()
                }
                38 -> {
                    prepared.moveToPreviousParagraph()
                    prepared.selectMovement()
                }
                39 -> {
                    prepared.moveToLineStart()
                    prepared.selectMovement()
                }
                40 -> {
                    prepared.moveToLineEnd()
                    prepared.selectMovement()
                }
                41 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        if (prepared.isLtr()) {
                            prepared.moveToLineStart()
                        } else {
                            prepared.moveToLineEnd()
                        }
                    }
                    prepared.selectMovement()
                }
                42 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        if (prepared.isLtr()) {
                            prepared.moveToLineEnd()
                        } else {
                            prepared.moveToLineStart()
                        }
                    }
                    prepared.selectMovement()
                }
                43 -> {
                    prepared.memory.cachedX = null
                    if (prepared.annotated.text.length > 0) {
                        // The selection collapses at the offset held in the low 32 bits of the
                        // packed selection. Empty text leaves the selection as it is.
                        val end = (prepared.selection and 0xffffffffL).toInt()
                        prepared.setSelection(end, end)
                    }
                }
                44 -> {
                    // Enter inserts a newline in a multi-line field. In a single-line field it
                    // performs the IME action instead, and consumed records what performImeAction
                    // returned.
                    if (!keyInput.singleLine) {
                        keyInput.applyCommands(listOf(InsertText("\n", 1)))
                    } else {
                        val runner = keyInput.state.actionRunner
                        val imeAction = keyInput.imeAction
                        consumed.element = runner.controller.actionScope.performImeAction(imeAction)
                    }
                }
                45 -> {
                    // Tab is inserted only in multi-line fields. A single-line field sets consumed
                    // to false, reporting the key as not handled.
                    if (!keyInput.singleLine) {
                        keyInput.applyCommands(listOf(InsertText("\t", 1)))
                    } else {
                        consumed.element = false
                    }
                }
                46 -> {
                    // Undo first records a copy of the current value. It then pops only when the
                    // top link has a next link, so the last remaining state is never removed. The
                    // popped value moves onto the redo stack and its text length is subtracted
                    // from storedLength, so 12 minus 5 gives 7. The next link's value is restored.
                    keyInput.undoHistory?.record(
                        EditValue.copyOf(prepared.initialValue, prepared.annotated, prepared.selection, 4)
                    )
                    val history = keyInput.undoHistory
                    if (history != null) {
                        var restored: EditValue? = null
                        val top = history.undoStack
                        if (top != null) {
                            val previous = top.next as Link?
                            if (previous != null) {
                                history.undoStack = previous
                                history.storedLength -= (top.value as EditValue).annotatedText.text.length
                                val current = top.value as EditValue
                                val redoTop = history.redoStack
                                history.redoStack = Link(19, redoTop, current)
                                restored = previous.value as EditValue
                            }
                        }
                        if (restored != null) {
                            keyInput.onValueChange.invoke(restored)
                        }
                    }
                }
                47 -> {
                    // Redo pops the redo top, pushes it onto the undo stack, and adds its text
                    // length to storedLength, so 7 plus 5 gives 12. An empty redo stack changes
                    // nothing and calls nothing.
                    val history = keyInput.undoHistory
                    if (history != null) {
                        var restored: EditValue? = null
                        val top = history.redoStack
                        if (top != null) {
                            history.redoStack = top.next as Link?
                            val current = top.value as EditValue
                            val undoTop = history.undoStack
                            history.undoStack = Link(19, undoTop, current)
                            val length = history.storedLength
                            history.storedLength = current.annotatedText.text.length + length
                            restored = top.value as EditValue
                        }
                        if (restored != null) {
                            keyInput.onValueChange.invoke(restored)
                        }
                    }
                }
                else -> throw x_2()
            }
            Unit
        }
        4 -> {
            val holder = captured1 as SaveableHolder
            val entry = captured2 as RegistryEntry
            val key = captured3
            // Keys must be unique among live registries: registering the same key a second time
            // throws IllegalArgumentException. Any saved state under the key is dropped before the
            // entry is stored, and the returned RegistryDisposer is this arm's result.
            val registries = holder.registries
            if (registries.contains(key)) {
                throw IllegalArgumentException("Key $key was used multiple times ")
            }
            holder.savedStates.remove(key)
            registries.set(key, entry)
            RegistryDisposer(holder, key, entry)
        }
        11 -> {
            val content = captured1 as MenuContent
            val context = captured2 as Context
            val menuVisibility = captured3 as MenuVisibility
            val scope = p1 as MenuScope
            // Components are mapped in list order. Entries become menu items, system items are
            // added only on API 28 and above, dividers become a divider entry, and any other
            // component type is skipped.
            val components = content.components
            val size = components.size
            for (i in 0 until size) {
                val component = components[i]
                if (component is MenuEntryItem) {
                    val label = LabelProvider(component, 11)
                    // An iconRes of 0 means the item has no icon, so no composable block is built
                    // for it.
                    val icon = if (component.iconRes == 0) {
                        null
                    } else {
                        ComposableBlock(-1930700965, true, MenuIconContent(component, 0))
                    }
                    MenuScope.addItem(scope, label, icon, MenuCallback(12, component, menuVisibility), 6)
                } else if (component is SystemMenuItem) {
                    if (Build.VERSION.SDK_INT >= 28) {
                        PlatformMenuItems.addPlatformItem(scope, context, component)
                    }
                } else if (component is MenuDivider) {
                    scope.entries.add(MenuEntries.DIVIDER)
                }
            }
            Unit
        }
        12 -> {
            val activity = captured1 as TextRecognizeActivity
            val binding = captured2 as TextRecognizeBinding
            val bitmap = captured3 as Bitmap
            val result = p1 as RecognizedText
            // Empty recognized text shows a failure toast and makes the action button clickable
            // again. Otherwise the text is returned under key_data with RESULT_OK, the bitmap is
            // recycled and the activity finishes.
            if (result.text.isEmpty()) {
                Toasts.show(activity, activity.getString(Strings.failed_to_recognize))
                binding.actionButton.isClickable = true
            } else {
                val intent = Intent().apply {
                    putExtra("key_data", result.text)
                }
                bitmap.recycle()
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            Unit
        }
        16 -> {
            val observer = captured1 as TextDragObserver
            val adjustment = captured2 as DragAdjustment
            val consumed = captured3 as Ref.BooleanRef
            val change = p1 as PointerChange
            val position = change.position
            var handled = false
            val manager = observer.manager as TextSelectionManager
            // The drag counts only when the manager is enabled, the text is non-empty and the
            // field state has a layout. In that case the selection is updated from the pointer
            // position, the change is consumed and the shared flag is set.
            if (manager.enabled() && manager.currentValue().annotatedText.text.length != 0) {
                val fieldState = manager.state
                if (fieldState != null && fieldState.layoutResult() != null) {
                    observer.updateSelection(manager.currentValue(), position, false, adjustment)
                    handled = true
                }
            }
            if (handled) {
                change.consume()
                consumed.element = true
            }
            Unit
        }
        17 -> {
            val manager = captured1 as TextSelectionManager
            val scope = captured2 as CoroutineScope
            val context = captured3 as Context
            val builder = p1 as MenuItemsBuilder
            val items = builder.items
            // The menu is framed by two dividers and filled in the fixed order cut, copy, paste,
            // select all, autofill, adding each item only when its condition holds. Cut and copy
            // need a non-collapsed selection and a clipboard; cut also needs an editable field.
            items.add(MenuDivider)

            val cutEnabled = !PackedRange.isCollapsed(manager.currentValue().selection) &&
                manager.isEditable() && manager.clipboard != null
            val cutAction = MenuCallback(scope, SelectionMenuTask(manager, null, 1))
            val cutResources = context.resources
            val cutHandler = MenuItemHandler(0, cutAction, null)
            if (cutEnabled) {
                items.add(
                    MenuEntryItem(
                        MenuKeys.cut,
                        cutResources.getString(android.R.string.cut),
                        android.R.attr.actionModeCutDrawable,
                        cutHandler
                    )
                )
            }

            val copyEnabled = !PackedRange.isCollapsed(manager.currentValue().selection) && manager.clipboard != null
            val copyAction = MenuCallback(scope, SelectionMenuTask(manager, null, 2))
            val copyResources = context.resources
            val copyHandler = MenuItemHandler(0, copyAction, null)
            if (copyEnabled) {
                items.add(
                    MenuEntryItem(
                        MenuKeys.copy,
                        copyResources.getString(android.R.string.copy),
                        android.R.attr.actionModeCopyDrawable,
                        copyHandler
                    )
                )
            }

            // Paste needs an editable field, a canPaste state that is currently true, and a
            // clipboard.
            val pasteEnabled = manager.isEditable() && (manager.canPaste.value as Boolean) && manager.clipboard != null
            val pasteAction = MenuCallback(scope, SelectionMenuTask(manager, null, 3))
            val pasteResources = context.resources
            val pasteHandler = MenuItemHandler(0, pasteAction, null)
            if (pasteEnabled) {
                items.add(
                    MenuEntryItem(
                        MenuKeys.paste,
                        pasteResources.getString(android.R.string.paste),
                        android.R.attr.actionModePasteDrawable,
                        pasteHandler
                    )
                )
            }

            // Select all is offered only when the selection length differs from the text length.
            // For "hello", a selection of 0..5 hides the item and a selection of 1..3 shows it.
            val selectAllEnabled = PackedRange.lengthOf(manager.currentValue().selection) !=
                manager.currentValue().annotatedText.text.length
            val selectAllCondition = SelectionMenuAction(manager, 0)
            val selectAllAction = SelectionMenuAction(manager, 1)
            val selectAllResources = context.resources
            val selectAllHandler = MenuItemHandler(0, selectAllAction, selectAllCondition)
            if (selectAllEnabled) {
                items.add(
                    MenuEntryItem(
                        MenuKeys.selectAll,
                        selectAllResources.getString(android.R.string.selectAll),
                        android.R.attr.actionModeSelectAllDrawable,
                        selectAllHandler
                    )
                )
            }

            // Autofill is offered only on API 26 and above, and only in an editable field with a
            // collapsed selection.
            if (Build.VERSION.SDK_INT >= 26) {
                val option = MenuOption.Autofill
                val autofillEnabled = manager.isEditable() && PackedRange.isCollapsed(manager.currentValue().selection)
                val autofillAction = SelectionMenuAction(manager, 2)
                val autofillResources = context.resources
                val autofillHandler = MenuItemHandler(0, autofillAction, null)
                if (autofillEnabled) {
                    items.add(
                        MenuEntryItem(
                            option.key,
                            autofillResources.getString(option.labelRes),
                            option.iconRes,
                            autofillHandler
                        )
                    )
                }
            }
            items.add(MenuDivider)
            Unit
        }
        24 -> {
            val menuHost = captured1 as MenuOwner
            val preMenuProvider = captured2 as MenuProviderHolder
            val eventConsumed = captured3 as Ref.BooleanRef
            val flow = p1 as MenuFlow
            // The flow is bound to the host's holder first; the provider is then resolved from the
            // current value of the flow's state.
            MenuSync.bind(flow, menuHost.holder)
            val lifeCycleState = flow.state
            val menuProvider = MenuOwner.resolveProvider(menuHost, lifeCycleState.value)
            // Only when the resolved provider differs from that value are both holders updated,
            // the pending flag cleared, onUpdate invoked and the event marked consumed.
            if (menuProvider != lifeCycleState.value) {
                menuHost.holder.provider.value = menuProvider
                preMenuProvider.provider.value = menuProvider
                flow.pending.value = false
                flow.onUpdate.invoke()
                eventConsumed.element = true
            }
            Unit
        }
        26 -> {
            val mainScope = captured1 as CoroutineScope
            val init = captured2 as ProgressAnimation
            val onProgress = captured3 as Function0<*>
            val progress = p1 as Float
            // The progress task is launched on mainScope. ProgressCompletion with init and
            // onProgress is registered to run when that job completes, whether it finishes
            // normally or is cancelled.
            mainScope.launch(block = ProgressTask(init, progress, null))
                .invokeOnCompletion(ProgressCompletion(init, onProgress, 1))
            Unit
        }
        27 -> {
            // The animation receives both captured functions first, then the spec from p1, then
            // the third captured function. The new ProgressAnimation is this arm's result.
            ProgressAnimation(
                captured1 as Function0<*>,
                captured2 as Function0<*>,
                p1 as ProgressSpec,
                captured3 as Function1<*, *>
            )
        }
        else -> {
            // Every kind without its own arm lands here. The receiver gets the primary action key
            // with the captured label, paired with a ScopedAction over the captured scope and
            // target.
            val label = captured1 as String
            val scope = captured2 as CoroutineScope
            val target = captured3 as ActionTarget
            val receiver = p1 as SemanticsReceiver
            val action = ScopedAction(0, scope, target)
            receiver.set(ActionKeys.primaryAction, LabeledAction(label, action))
            Unit
        }
}
