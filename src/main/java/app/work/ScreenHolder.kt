package app.work

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.work.impl.WorkDatabase
import androidx.viewbinding.ViewBinding
import dialogs.DialogBuilder
import extras.ExtrasHolder
import foreground.ForegroundProcessor
import workconfig.WorkManagerConfiguration
import workitems.WorkItem

/**
 * The meaning of each slot depends on kind and on which constructor filled it. The view
 * constructor stores views, and the work constructor stores work objects with kind 0.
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

    constructor(
        context: Context,
        configuration: WorkManagerConfiguration?,
        dialogBuilder: DialogBuilder?,
        foregroundProcessor: ForegroundProcessor,
        workDatabase: WorkDatabase?,
        workItem: WorkItem?,
        list: ArrayList<*>?
    ) {
        kind = 0
        layout = configuration
        first = dialogBuilder
        second = foregroundProcessor
        third = workDatabase
        fourth = workItem
        fifth = list
        // The application context is stored instead of the given context, so the holder never
        // keeps a possibly short-lived Activity.
        val applicationContext: Context = context.applicationContext
        sixth = applicationContext
        // seventh is the only slot that can be reassigned later.
        seventh = ExtrasHolder(12)
    }

    /**
     * Every kind casts layout to ConstraintLayout, so root may only be read when layout holds a
     * non-null ConstraintLayout; otherwise the cast throws.
     */
    override val root: View
        get() = when (kind) {
            1 -> layout as ConstraintLayout
            2 -> layout as ConstraintLayout
            3 -> layout as ConstraintLayout
            else -> layout as ConstraintLayout
        }
}
