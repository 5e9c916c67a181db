/*
 * Supplies a RecyclerView with StyleTransferEdgeEffect instances that all share this factory's
 * dismiss flag and activity; the direction argument is ignored, so every edge gets the same kind
 * of effect.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class StyleTransferEdgeEffectFactory(
    @JvmField val dismissFlagRef: Ref.BooleanRef,
    @JvmField val activity: StyleTransferActivity
) : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        return StyleTransferEdgeEffect(dismissFlagRef, activity, view.context)
    }
}
