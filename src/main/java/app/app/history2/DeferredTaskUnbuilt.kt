/*
 * A no-argument function object whose invoke casts the stored data to the type its action code
 * expects, runs that one job and returns its result. Each code needs matching data, or the cast
 * throws ClassCastException. Codes 2 and 3 have no branch, so they and any unknown code take the
 * Runnable path.
 */
package app.history2

import draw.DrawNode

import interaction.ClickState
import interaction.ValueHolder

import invalidation.invalidateDraw
import invalidation.invalidateDrawNode
import invalidation.invalidateLayout
import invalidation.invalidateMeasure

import java.util.UUID
import java.util.concurrent.Callable

import kotlinx.coroutines.channels.ReceiveChannel

import node.InvalidationNode

/**
 * DeferredTask's merged library kinds (Compose invalidation, WorkManager, channels, ...) and the
 * unused pager kind 0; nothing in the program builds them, so this file stays off the build list.
 */
class DeferredTaskUnbuilt(
    val data: Any?,
    val action: Int
) : () -> Any? {

    override operator fun invoke(): Any? {
        val data = this.data
        return when (action) {
            0 -> {
                HistoryPagerAdapter(data as HistoryFragment)
            }

            1 -> {
                val node = data as InvalidationNode
                // Clears pending, then invalidates measure, layout and draw in that order, and
                // returns true.
                node.pending = null
                invalidateMeasure(node)
                invalidateLayout(node)
                invalidateDraw(node)
                true
            }

            4 -> {
                invalidateDrawNode(data as DrawNode)
                Unit
            }

            5 -> {
                (data as ClickState).onClick.invoke()
                Unit
            }

            6 -> {
                (data as ValueHolder).value
            }

            7 -> {
                // Ignores data, so each call yields a new random UUID string.
                UUID.randomUUID().toString()
            }

            // Never suspends: an empty or closed channel gives null.
            8 -> {
                (data as ReceiveChannel<*>).tryReceive().getOrNull()
            }

            // Any exception from call() propagates out of invoke.
            9 -> {
                (data as Callable<*>).call()
            }

            else -> {
                (data as Runnable).run()
                Unit
            }
        }
    }
}
