/*
 * Opens the style reference sheet when an edge overscroll pull happens while pullFlags is set. The
 * activity's isRefreshPending flag stops repeated pulls from reopening it.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.content.Context
import android.widget.EdgeEffect
import kotlin.jvm.internal.Ref

class StyleTransferEdgeEffect(
    val pullFlags: Ref.BooleanRef,
    val activity: StyleTransferActivity,
    context: Context
) : EdgeEffect(context) {
    override fun onPull(deltaDistance: Float, displacement: Float) {
        super.onPull(deltaDistance, displacement)
        // Later pulls skip the sheet while isRefreshPending stays true.
        if (pullFlags.element && !activity.isRefreshPending) {
            activity.isRefreshPending = true
            activity.showStyleReferenceSheet()
        }
    }
}
