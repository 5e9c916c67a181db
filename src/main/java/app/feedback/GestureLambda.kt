/*
 * Implements two suspending pointer-input routines, one chosen by each constructor. The drag form
 * waits for a drag from the given start time and reports Drag, Up or Cancel. The press form keeps
 * awaiting presses until one arrives at least 40 ms after the given change, then returns it.
 */
package app.feedback

import actions.PairAction
import gestures.DragDetection
import gestures.PressDetection
import kotlin.jvm.internal.p_2
import pointer.PointerChange
import pointer.PointerChanges
import pointer.PointerEventReader

class GestureLambda private constructor(
    private val kind: Int,
    private val startTime: Long,
    private val label: p_2?,
    private val point: PointerChange?
) : suspend (PointerEventReader) -> Any? {

    constructor(startTime: Long, label: p_2) : this(0, startTime, label, null)

    constructor(point: PointerChange) : this(1, 0L, null, point)

    override suspend fun invoke(reader: PointerEventReader): Any? {
        when (kind) {
            0 -> {
                val ref = label!!
                val change = DragDetection.awaitDrag(reader, startTime, PairAction(ref, 16))
                // A drag counts only when label.a differs from the constant after masking off the
                // top bit of each 32-bit half. Otherwise the first change of the last event
                // decides between Up and Cancel.
                return if (change != null && (ref.a and 0x7fffffff7fffffffL) != 9205357640488583168L) {
                    ScheduleWorkRunnable.Drag
                } else {
                    val up = (reader.lastEvent.changeSet.items as List<*>).first() as PointerChange
                    if (PointerChanges.isReleased(up)) {
                        up.consume()
                        ScheduleWorkRunnable.Up
                    } else {
                        ScheduleWorkRunnable.Cancel
                    }
                }
            }
            else -> {
                // a press counts only 40 ms or more after the given change
                val minTime = point!!.uptime + 40L
                var result: PointerChange
                // Earlier presses are discarded and the wait resumes.
                do {
                    result = PressDetection.awaitPress(reader, 3) as PointerChange
                } while (result.uptime < minTime)
                return result
            }
        }
    }
}
