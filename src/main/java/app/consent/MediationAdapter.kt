package app.consent

import android.app.Activity

/** One mediation network's SDK: its start state and its debugging screen. */
abstract class MediationAdapter(val type: Int) {
    var state: InitState = InitState.NOT_INITIALIZED

    abstract fun show(activity: Activity)
}
