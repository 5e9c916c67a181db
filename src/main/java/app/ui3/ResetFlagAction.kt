/*
 * Clears the shared flag when invoked, whatever mode holds, so a guarded action may run again.
 */
package app.ui3

import kotlin.jvm.internal.Ref

class ResetFlagAction(
    private val flag: Ref.BooleanRef,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> { flag.element = false }
            else -> { flag.element = false }
        }
    }
}
