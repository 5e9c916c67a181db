/*
 * In mode 14, polls an ExoPlayer's position, finds the LabelRange in the BillingActivity's
 * priceTiers that contains it, and shows that range's text resource in the binding's functionName
 * view. pendingPosition remembers the resource last shown, so the view changes only when the match
 * changes. Each run posts itself again after 100 ms. Any other mode throws
 * IllegalArgumentException.
 */
package app.tasks2

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity

import android.view.View

import androidx.media3.exoplayer.ExoPlayer

import app.ui.callbacks.LabelRange


import app.binding.HomeBinding

class MultiModeRunnable(val mode: Int, var runnable: Any?, val runnable2: Any?) : Runnable {
    override fun run() {
        when (mode) {
            14 -> {
                val movie = runnable as ExoPlayer
                val position = movie.currentPosition
                val prediction = runnable2 as BillingActivity
                val tiers = prediction.priceTiers
                val iterator = tiers.iterator()
                // Find the caption whose time range contains the current position.
                var entry: LabelRange? = null
                while (iterator.hasNext()) {
                    entry = iterator.next() as LabelRange
                    val from = entry.start
                    val width = entry.end
                    // Ranges include the start and exclude the end, so a position exactly at end
                    // does not match that caption.
                    if (position < width && from <= position) break
                    // Resetting here means entry is null after the loop when no range matches.
                    entry = null
                }

                val bitrate: Int? = entry?.textRes
                if (bitrate != null) {
                    val pending = prediction.pendingPosition
                    // Skips setText while the same resource stays matched across several 100 ms
                    // ticks.
                    if (pending == null || pending != bitrate) {
                        prediction.pendingPosition = bitrate
                        (prediction.binding as HomeBinding).functionName.setText(bitrate)
                        (prediction.binding as HomeBinding).functionName.visibility = View.VISIBLE
                    }
                }

                // Below 100 ms the remembered resource is cleared, so a match near the start
                // redraws even if it equals the last one shown.
                if (position < 100L) {
                    prediction.pendingPosition = null
                }

                // Posting this same instance makes each run schedule the next, forming the polling
                // loop.
                prediction.handler.postDelayed(this, 100L)
            }
            else -> throw IllegalArgumentException("MultiModeRunnable mode $mode")
        }
    }
}
