/*
 * Packs several unrelated callbacks into one Function1, choosing the branch by a caseIndex fixed
 * at construction. The receiver is the object that branch acts on, and p1 is cast to that branch's
 * argument type. The branches forward errors, handle key events for a composer, toggle and query
 * voice playback in a chat adapter, start a report, register a listener, pick a crop image source,
 * flush pending events when a node deactivates, and notify observers about changed table ids.
 */
package coroutines

import app.event.TimestampEvent
import android.os.Bundle
import android.view.KeyCharacterMap
import cc.UriUtils
import com.canhub.cropper.CropImageActivity
import d4.TextInput
import d4.TextValue
import app.lambda.KeyHandler
import f3.KeyEventWrapper
import f3.KeyEvents
import app.chat.tasks.ComposerState
import k1.ListenerHolder
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.b_2
import n3.ScopeLookup
import app.assistant.ChatAdapter
import app.assistant.MessageItem
import app.callbacks3.ReportTaskArgs
import app.callbacks3.ReportTaskBody
import app.callbacks3.TaskRunner
import p1.ReportTask
import p1.TaskReporter
import cropper.CropAction
import app.feedback.InputEvent
import t2.PackedSize
import x0.EventDispatchTask
import x0.PendingEventNode
import y3.SelectionRange
import z9.ObserverEntry
import z9.ObserverRegistry
import java.io.File

class DispatchFunction(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val caseIndex: Int) : b_2(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        if (caseIndex == 0) {
            (receiver as WebSearchViewHolder).onError(p1 as Throwable)
            return Unit
        } else if (caseIndex == 1) {
            // Returns whether the key event was handled.
            val e = (p1 as KeyEventWrapper).event
            val s = receiver as ComposerState
            val pendingKey = s.pendingText
            val sendByEnter = s.sendOnEnter
            // Only action 0 (key down in Android's KeyEvent) with a character that is not a
            // control character produces text.
            val command = if ((e.action != 0) || Character.isISOControl(e.unicodeChar )) null
                else {
                    val c = e.unicodeChar
                    // The high bit marks a dead key whose accent combines with the next character
                    val cp = if ((0x80000000.toInt() and c) != 0) {
                        // Stores the accent without its flag bit and produces no text for this
                        // key.
                        s.deadKey.pending = c and 0x7fffffff
                        null
                    } else {
                        val pending = s.deadKey.pending
                        if (pending != null) {
                            s.deadKey.pending = null
                            // getDeadChar returns 0 when the accent and the character do not
                            // combine; the plain character is then used and the accent is dropped.
                            val composed = KeyCharacterMap.getDeadChar(pending, c)
                            if (composed != 0) composed else c
                        } else {
                            c
                        }
                    }
                    cp?.let { TextInput(StringBuilder().appendCodePoint(it).toString(), 1) }
                }
            val handled = if (command != null) {
                // Typed text is sent only when sendOnEnter is set, and pendingText is then
                // cleared; otherwise the key is reported as not handled.
                if (sendByEnter) {
                    s.send(listOf(command))
                    pendingKey.value = null
                    true
                } else {
                    false
                }
            } else if (KeyEvents.typeOf(e) != 2) {
                false
            } else {
                val binding = s.keyMap.find(e)
                // Bindings that edit text run only when sendOnEnter is set.
                if (binding != null && (!binding.editsText || sendByEnter)) {
                    // The returned result is whatever consumed holds after KeyHandler runs,
                    // starting from true.
                    val consumed = Ref.BooleanRef()
                    consumed.element = true
                    val value = s.source
                    val ctx = InputEvent(value, s.target, s.app.getContext(), pendingKey)
                    KeyHandler(binding, s, consumed, 3).invoke(ctx)
                    val sameSelection = SelectionRange.overlaps(ctx.pending, value.lastText)
                    val next = ctx.range
                    // A new TextValue is dispatched only when overlaps reports false or the range
                    // has moved.
                    if (!sameSelection || next != value.lastRange) {
                        s.dispatcher.invoke(TextValue.copy(value, next, ctx.pending, 4))
                    }
                    val ust = s.undoHistory
                    // The undo history is marked dirty even when nothing was dispatched.
                    ust?.dirty = true
                    consumed.element
                } else {
                    false
                }
            }
            return handled
        }
        else if (caseIndex == 2){
            var intValue = (p1 as MessageItem)
            val adapter = receiver as ChatAdapter
            val messages = adapter.messages
            // Selecting the playing item stops it; selecting any other item makes it the playing
            // one, and the listener is told either way.
            if (adapter.playingItem == intValue) {
                adapter.playingItem = null
                val listener = adapter.listener
                listener?.setStreaming(false, intValue)
            }
            else {
                adapter.playingItem = intValue
                val listener = adapter.listener
            
                listener?.setStreaming(true, intValue)
            }
            
            // Every row gets a payload, so a partial rebind can refresh only the voice button.
            // With three messages and the second one playing, the loading flags are false, true,
            // false.
            for (i in 0 until messages.size) {
                var payload = Bundle()
                
                payload.putBoolean("key_refresh_voice_button", true)
                payload.putBoolean("key_refresh_voice_loading", messages[i] == adapter.playingItem)
                
                adapter.notifyItemChanged(i, payload)
            }
            return Unit
        }
        else if(caseIndex == 3){
            val value = p1 as MessageItem
            // Reports whether the given item is the one now playing.
            val isPlaying = (receiver as ChatAdapter).playingItem == value
            
            return isPlaying
        }
        else if(caseIndex == 4){
            val intValue = (p1 as PackedSize).size
            val runner = receiver as TaskRunner
            // A report coroutine starts only when the runner's scope holds a TaskReporter;
            // otherwise nothing happens.
            val reporter = ScopeLookup.lookup(runner, ReportTask.key) as TaskReporter?
           
            if (reporter != null) {
                BuildersKt.launch(runner.scope, null, null, ReportTaskBody(runner, intValue, reporter, ReportTaskArgs(runner, intValue), null), 3)
            }

            return Unit
        }
        else if(caseIndex == 5){
            val holder = receiver as ListenerHolder
            holder.listeners.add(p1 as Function1<Function2<Any?, Function0<Unit>, Unit>?, Unit>)

            return Unit
        }
        else if(caseIndex == 6){
            val typePick = p1 as CropAction
            val activity = receiver as CropImageActivity

            val TAG = CropImageActivity.h
            when (typePick) {
                CropAction.TAKE_PHOTO -> {
                    // Create a temporary file.
                    val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir).apply {
                        createNewFile()
                        deleteOnExit()
                    }
                    activity.e = UriUtils.getUriForFile(
                        activity,
                        file,
                    )
                    activity.g.launch(activity.e)
                }

                CropAction.PICK_IMAGE_CHOOSER -> {
                    activity.f.launch("image/*")
                }
            }
            return Unit
        }
        else if(caseIndex == 7){
            val node = receiver as PendingEventNode

            val map = node.pendingEvents
            // true activates the node; false dispatches what is pending, then clears it and
            // deactivates.
            if (p1 as Boolean) {
                node.onActivated()
            } else {
                // Pending events are dispatched only when target is non-null, but the map and
                // currentEvent are cleared either way.
                if (node.target != null) {
                    val keys = map.keys
                    val metadata = map.metadata
                    // Control bytes are read eight per long, group by group, and lastIndex is the
                    // last group to visit.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // Each long holds eight control bytes; a byte below 0x80 marks a full slot
                            if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for the group
                                // at lastIndex. For example, with lastIndex 3 and index 3, the
                                // shift gives 1 and count is 7.
                                val count = 8 - (index - lastIndex).inv().ushr(31)
                                for (offset in 0 until count) {
                                    // A low byte under 128 marks a full slot, whose key sits at
                                    // group*8 + offset; group 2, offset 5 reads keys[21].
                                    if ((slot and 0xFFL) < 128) {
                                        val event = keys[(index shl 3) + offset] as TimestampEvent
                                        BuildersKt.launch(
                                            node.scope,
                                            null,
                                            null,
                                            EventDispatchTask(
                                                node,
                                                event,
                                                null,
                                                0
                                            ),
                                            3
                                        )
                                    }
                                    slot = slot shr 8
                                }
                                // The shorter final group ends the scan.
                                if (count != 8)
                                    break
                            }
                            if (index == lastIndex)
                                break
                            index++
                        }
                    }
                    val currentEvent = node.currentEvent
                    if (currentEvent != null)
                        // currentEvent gets its own task, with 1 as the last EventDispatchTask
                        // argument where the pending events pass 0.
                        BuildersKt.launch(
                            node.scope,
                            null,
                            null,
                            EventDispatchTask(
                                node,
                                currentEvent,
                                null,
                                1
                            ),
                            3
                        )
                }

                // Cleared only after every launch has been given its event.
                map.clear()
                node.currentEvent = null
                node.onDeactivated()
            }
            
            return Unit
        }
        else{
            val tables = p1 as Set<Int>
            val registry = receiver as ObserverRegistry
            // Values are copied under the lock and observers are called after it is released, so
            // their callbacks never run while the lock is held.
            registry.lock.lock()
            val observers: Iterable<*> = try {
                registry.map.values.toList()
            } finally {
                registry.lock.unlock()
            }
            for (entry in observers as Iterable<ObserverEntry>) {
                val tableIds = entry.indices
                val invalidated: Set<*>
                // No table ids gives an empty set. One id gives the entry's whole set if that id
                // changed. Several ids collect the items at matching positions: for indices [4, 7,
                // 9] and tables {7, 9}, the items at positions 1 and 2.
                if (tableIds.size != 0) {
                    if (tableIds.size != 1) {
                        invalidated = buildSet {
                            var index = 0
                            for (tableId in tableIds) {
                                if (tables.contains(tableId))
                                    add(
                                        entry.items.get(index)
                                    )
                                index++
                            }
                        }
                    } else {
                        val firstId = tableIds[0]
                        invalidated = if (tables.contains(firstId)) entry.set else emptySet<Any?>()
                    }

                } else
                    invalidated = emptySet<Any?>()

                // Observers with no matching table are not called.
                if (!invalidated.isEmpty()) {
                    entry.observer.onInvalidated(invalidated)
                }
            }

            return Unit
        }
    }


}
