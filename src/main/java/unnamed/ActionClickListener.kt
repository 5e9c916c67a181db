/*
 * Click listener that does one of two things. For kind 5 it forwards a clicked ExplorationBean to
 * an adapter's seeAllHandler. For every other kind it runs a (View) -> Any? action at most once
 * per 500 ms, keeping the last click time in a shared Ref.LongRef.
 */
package unnamed

import ai.interior.design.home.renovation.app.model.ExplorationBean
import android.os.SystemClock
import android.view.View
import app.ui.adapter.ExplorationSeeAllAdapter
import kotlin.jvm.internal.Ref

class ActionClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            5 -> {
                val adapter = target as ExplorationSeeAllAdapter
                val explorationBean = argument as ExplorationBean
                // Nothing happens when seeAllHandler is null.
                adapter.seeAllHandler?.invoke(explorationBean)
            }

            else -> {
                // ignores clicks that follow the previous one within 500 ms
                (target as Ref.LongRef).let {
                    val action = argument as (View) -> Any?
                    val currentTime = SystemClock.elapsedRealtime()
                    if (currentTime - it.element >= 500L) {
                        // The time is stored before the action runs, so later clicks within 500 ms
                        // are ignored even if the action throws. With a last time of 1000, a click
                        // at 1300 is skipped and a click at 1500 runs.
                        it.element = currentTime
                        action.invoke(view!!)
                    }
                }
            }
        }
    }
}
