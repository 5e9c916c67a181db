/*
 * Places scrolled content or prunes stale observations, by kind, using owner, data and position
 * from the ListCallback. Kind 0 keeps a vertically scrolling text field's cursor in view. Kind 4
 * shifts content by a scroll offset clamped to position. Every other kind drops tracked values
 * whose token no longer matches position.
 */
package app.chat.tasks

import collection.Set16
import gestures.Orientation
import layout.Placeable
import layout.PlacementScope
import runtime.CompositionHandle
import runtime.CompositionRecord
import runtime.DerivedState
import runtime.SearchStateCallbackHolder
import scroll.ScrollerHolder
import util.EdgeEffectHelper

// Kinds of ListCallback that the program never builds: compose foundation/runtime insides merged in
// with the app's list taps (text field scrolling, scroller placement, snapshot observer cleanup).
// The served compose libraries keep their own; these stay out of the build (README).
internal fun ListCallback.invokeUnbuilt(p1: Any?) {
        when (kind) {
        0 -> {
            val modifier = owner as VerticalScrollLayoutModifier
            val placeable = data as Placeable
            val scope = p1 as PlacementScope

            // The cursor box comes from the current text layout at the placeable's width, then
            // bringIntoView uses it with position and the placeable height; the content goes at
            // the rounded negative offset, for example y -38 for an offset of 37.6.
            val cursorRect =
                HistoryViewHolder.layoutText(scope, modifier.cursorOffset, modifier.transformedText, (modifier.textLayoutResultProvider.invoke() as RecomposerState?)?.owner, false, placeable.width)
            val scroller = modifier.scrollerState
            scroller.bringIntoView(Orientation.Vertical, cursorRect, position, placeable.height)

            PlacementScope.place(
                scope,
                placeable,
                0,
                Math.round(-scroller.offset.floatValue())
            )
        }
        4 -> {
            val holder = owner as ScrollerHolder
            val src = data as Placeable
            val pScope = p1 as PlacementScope
            // The offset is clamped to 0..position before being negated: with position 100, an
            // offset of 150 places at -100 and -5 places at 0. Only the scroll axis gets the
            // shift.
            val cursor = holder.scroller.offset.intValue()
            val fromStart = if (cursor < 0) 0 else cursor
            val negated = -(if (fromStart > position) position else fromStart)
            val xPos = if (holder.isVertical) 0 else negated
            val yPos = if (holder.isVertical) negated else 0
            pScope.flag = true
            PlacementScope.placeRelative(pScope, src, xPos, yPos)
            pScope.flag = false
        }
        else -> {
            val holder = owner as SearchStateCallbackHolder
            val instances = data as Set16
            val composition = p1 as CompositionHandle
            // Pruning runs only while the holder's token still equals position, data equals the
            // set the holder tracks, and p1 is a CompositionRecord.
            if (holder.currentToken == position && instances == holder.trackedValues && composition is CompositionRecord) {
                val keys = instances.keys
                // With keys of size 3, groups 0 and 1 are scanned; with size 1 or less nothing is.
                val lastGroup = keys.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = keys[group]
                        // Each control byte with the high bit clear marks an occupied slot; skip groups without any.
                        if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // 8 for each group before lastGroup and 7 for lastGroup itself, since
                            // (group - lastGroup).inv() ushr 31 is 1 only when group reaches
                            // lastGroup.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                if ((word and 0xFFL) < 128L) {
                                    // Group 1, slot 3 gives index 11 into the values and tokens
                                    // arrays.
                                    val index = (group shl 3) + slot
                                    val key = instances.values[index]
                                    val stale = instances.tokens[index] != position

                                    if (stale) {
                                        val observations = composition.observations

                                        EdgeEffectHelper.removeObservation(observations, key, holder)

                                        if (key is DerivedState) {
                                            // A derived state leaves derivedStates only when no
                                            // observation of it remains, and it is removed from
                                            // trackedStates whenever that set exists.
                                            if (!observations.contains(key)) {
                                                EdgeEffectHelper.removeDerived(composition.derivedStates, key)
                                            }

                                            holder.trackedStates?.remove(key)
                                        }
                                    }

                                    if (stale) {
                                        instances.remove(index)
                                    }
                                }

                                word = word shr 8
                            }

                            // Only the last group is shorter than 8, so the scan ends here.
                            if (slotCount != 8) {
                                break
                            }
                        }

                        if (group == lastGroup) {
                            break
                        }

                        group++
                    }
                }
            }
        }
    }
}
