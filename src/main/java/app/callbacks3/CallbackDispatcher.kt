package app.callbacks3

import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.RoomBean
import ai.interior.design.home.renovation.app.model.StyleBean
import ai.interior.design.home.renovation.app.ui.customview.ExplorationDetailView
import ai.interior.design.home.renovation.app.ui.customview.PaintLayout
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout
import ai.interior.design.home.renovation.app.ui.customview.StyleTypeLayout

import app.binding.DialogViewBinding

/** Single-argument callback shared by many call sites; [kind] picks the body and [target] is its captured receiver. */
class CallbackDispatcher(val target: Any?, val kind: Int) : (Any?) -> Any? {
    /**
     * Always builds a kind 1 dispatcher around parent; the second argument is never stored.
     */
    constructor(parent: CallbackDispatcher, seen: Any?) : this(parent as Any?, 1)

    /**
     * Casts are unchecked against kind, so a target or arg of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        6 -> {
            val view = target as ExplorationDetailView
            val bean = arg as ExplorationSubBean
            view.onItemClickListener?.invoke(bean)
            Unit
        }
        7 -> {
            val layout = target as PaintLayout
            layout.onPaintClick?.invoke()
            Unit
        }
        8 -> {
            val layout = target as RoomTypeLayout
            val bean = arg as RoomBean
            layout.itemClickBlock?.invoke(bean)
            // The listener runs before selectedRoom changes, so it can still read the previous
            // selection.
            layout.selectedRoom = bean
            Unit
        }
        9 -> {
            val layout = target as StyleTypeLayout
            val bean = arg as StyleBean
            layout.itemClickBlock?.invoke(bean)
            // The listener runs before selectedStyle changes, so it can still read the previous
            // selection.
            layout.selectedStyle = bean
            Unit
        }
        15 -> {
            val holder = target as DialogViewBinding
            holder.edtContent.text.clear()
            Unit
        }
        else -> throw IllegalArgumentException("CallbackDispatcher kind $kind")
    }
}
