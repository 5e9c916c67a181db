package app.history2

import androidx.datastore.preferences.protobuf.c1_2

import com.tencent.mmkv.MMKV

import core.HostActivity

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

import ui.OverlayPopup

class DeferredTask(
    val data: Any?,
    val action: Int
) : () -> Any? {

    /**
     * The action code picks an unrelated task. data must have the type its branch casts to, or a
     * ClassCastException is thrown.
     */
    override operator fun invoke(): Any? {
        val data = this.data
        return when (action) {
            0 -> {
                HistoryPagerAdapter(data as HistoryFragment)
            }

            1 -> {
                val node = data as InvalidationNode
                // pending is cleared first, then measure, layout and draw are invalidated in that
                // order. This is the only branch returning true.
                node.pending = null
                invalidateMeasure(node)
                invalidateLayout(node)
                invalidateDraw(node)
                true
            }

            2 -> {
                com.facebook.appevents.c.j("yearly_50per_limit_popup_click")
                c1_2.m(data as HostActivity, "Yearlyicon")
                Unit
            }

            3 -> {
                (data as OverlayPopup).dismiss()
                // Stored in MMKV, so the dismissal outlives this popup instance.
                MMKV.defaultMMKV().encode("overlay_session_dismissed", true)
                com.facebook.appevents.c.j("yearly_50per_limit_popup_close")
                Unit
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
                UUID.randomUUID().toString()
            }

            8 -> {
                (data as ReceiveChannel<*>).tryReceive().getOrNull()
            }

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
