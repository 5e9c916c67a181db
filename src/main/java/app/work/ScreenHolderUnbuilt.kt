/*
 * Holds the collaborators needed to build a worker, taken in by its one constructor. The
 * constructor fixes kind at 0 and stores each argument in a generic field. It keeps the
 * application context rather than the context passed in, and starts the only mutable field with a
 * new ExtrasHolder.
 */
package app.work

// The rest of ScreenHolder: WorkManager's worker builder under the same obfuscated name. This file
// stays out of the build (README).

import android.content.Context
import androidx.work.impl.WorkDatabase
import dialogs.DialogBuilder
import extras.ExtrasHolder
import foreground.ForegroundProcessor
import workconfig.WorkManagerConfiguration
import workitems.WorkItem

class ScreenHolderUnbuilt {
    val kind: Int
    val layout: Any?
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    var seventh: Any?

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
        // The application context lives as long as the process, so a holder kept after a screen
        // closes does not keep that screen's context.
        val applicationContext: Context = context.applicationContext
        sixth = applicationContext
        // seventh is the only var, so later code may replace this initial holder.
        seventh = ExtrasHolder(12)
    }

}
