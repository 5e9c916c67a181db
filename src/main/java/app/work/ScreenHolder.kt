/*
 * Holds a root ConstraintLayout and up to seven child views for one screen, with an integer kind
 * stored alongside them.
 */
package app.work

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * A screen binding whose slots are views, by kind. (Its work constructor, a WorkManager builder
 * that shared the name, is in ScreenHolderUnbuilt.kt.)
 */
class ScreenHolder : ViewBinding {
    @JvmField val kind: Int
    @JvmField val layout: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField var seventh: Any?

    constructor(
        layout: ConstraintLayout?,
        first: View?,
        second: View?,
        third: View?,
        fourth: View?,
        fifth: View?,
        sixth: View?,
        seventh: View?,
        kind: Int
    ) {
        this.kind = kind
        this.layout = layout
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Every kind takes the same cast, so getRoot needs a non-null layout; with a null one the cast
     * throws.
     */
    override fun getRoot(): View = when (kind) {
            1 -> layout as ConstraintLayout
            2 -> layout as ConstraintLayout
            3 -> layout as ConstraintLayout
            else -> layout as ConstraintLayout
        }
}
