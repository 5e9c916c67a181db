/*
 * Supplies the RecyclerView with a PullEdgeEffect for each edge it asks about, all sharing the
 * same two flag Refs, picker, dispatch callback and dialog, so a load started from one effect
 * blocks the others.
 */
package app.ui3

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView
import app.core.DispatchLambda
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.callbacks.PhotoPicker
import kotlin.jvm.internal.Ref

class PullEdgeEffectFactory(
    private val pullFlag: Ref.BooleanRef,
    private val loadingFlag: Ref.BooleanRef,
    private val edgeConfig: PhotoPicker,
    private val enabled: Boolean,
    private val callback: DispatchLambda,
    private val dialog: BottomSheetDialog
) : RecyclerView.EdgeEffectFactory() {

    /**
     * The direction is passed on so each effect can tell whether it sits on the right edge.
     */
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect {
        val context = view.getContext()
        return PullEdgeEffect(
            direction,
            pullFlag,
            loadingFlag,
            edgeConfig,
            enabled,
            callback,
            dialog,
            context
        )
    }
}
