/*
 * Runs one of four suspending steps chosen by caseId, using receiver, argument, timeMillis and, in
 * the last case, the invoke parameter. Case 0 passes the time to an optional size handler and then
 * sends a payload. Case 1 may wait a press delay before emitting a timestamp event and recording
 * it. Case 2 waits for a job, then emits an event and its wrapper. Any other caseId starts a
 * spring animation. The fields must hold the types the chosen case casts to, or invoke throws.
 */
package app.callbacks3

import app.animation.Animations
import app.chat.tasks.LayoutPassAction
import app.event.EventBus
import app.event.TimestampEvent
import app.event.WrappedTimestampEvent
import app.geometry.PackedSize
import app.input.TimestampTracker
import app.input.TimingDefaults
import app.motion.DotFontFactory
import app.motion.HistoryCallback
import app.payload.PayloadSender
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// Four suspending tasks share this class; caseId selects which one runs.
class SuspendLambdaTask(
    val receiver: Any?,
    val timeMillis: Long,
    val argument: Any?,
    val caseId: Int
) : suspend (Any?) -> Unit {
    var result: Any? = null

    constructor(
        event: Event,
        timeMillis: Long,
        sender: PayloadSender,
        payload: Payload
    ) : this(sender, timeMillis, payload, 0) {
        // Case 0 reads the event from result. The primary constructor leaves result null, so case
        // 0 needs this constructor.
        this.result = event
    }

    override suspend fun invoke(scope: Any?) {
        when (caseId) {
            0 -> {
                val handler = (result as Event).packedSizeHandler
                if (handler != null) {
                    // The handler runs before the payload is sent, and only when the event has
                    // one.
                    handler(PackedSize(timeMillis))
                }
                (receiver as PayloadSender).send(argument as Payload)
            }

            1 -> {
                val tracker = receiver as TimestampTracker
                if (tracker.shouldDelay()) {
                    delay(TimingDefaults.pressDelay)
                }
                val event = TimestampEvent(timeMillis)
                (argument as EventBus).emit(event)
                // lastEvent is updated only after emit returns, so it still holds the earlier
                // event while emit runs.
                tracker.lastEvent = event
            }

            2 -> {
                val bus = argument as EventBus
                (receiver as Job).join()
                // Created only after the receiver job has completed, so both emits below wait for
                // that job.
                val event = TimestampEvent(timeMillis)
                bus.emit(event)
                bus.emit(WrappedTimestampEvent(event))
            }

            else -> {
                val factory = receiver as DotFontFactory
                // Here the invoke parameter, not a field, must be the HistoryCallback.
                val callback = scope as HistoryCallback
                val targetValue = factory.targetValue(timeMillis)
                val ref = argument as kotlin.jvm.internal.n_2
                val action = LayoutPassAction(ref, factory, callback, 2)
                // Animates from 0.0f toward the target that the factory computes from timeMillis.
                // The LayoutPassAction built from the ref, factory and callback is passed as the
                // final argument.
                Animations.animateValue(
                    0.0f,
                    targetValue,
                    0.0f,
                    Animations.springSpec(),
                    action
                )
            }
        }
    }
}
