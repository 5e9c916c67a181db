/*
 * Turns a dialog dismissal into a callback picked by index: index 0 asks MainActivity to show its
 * yearly sale unless the shared flag is set, and any other index passes the flag's value to a
 * SettingClickHandler.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class DismissHandler private constructor(
    @JvmField val index: Int,
    @JvmField val flagRef: Ref.BooleanRef,
    @JvmField val target: Any?
) :
    DialogInterface.OnDismissListener {
    constructor(flagRef: Ref.BooleanRef, activity: MainActivity) : this(0, flagRef, activity)

    constructor(target: (Any?) -> Unit, flagRef: Ref.BooleanRef, index: Int) : this(
        index,
        flagRef,
        target
    ) {
    }

    override fun onDismiss(dialogInterface: DialogInterface) {
        when (index) {
            0 -> {
                val activity = target as MainActivity
                // The flag is read at dismiss time, so a button that sets it before dismissing
                // suppresses the sale.
                if (!flagRef.element) {
                    activity.showYearlySaleIfNeeded()
                }
            }

            1 -> (target as SettingClickHandler).invoke(flagRef.element)
            else -> (target as SettingClickHandler).invoke(flagRef.element)
        }
    }
}
