/*
 * Base type for a task step that carries current and total counters, has an optional createSpec
 * hook that returns null unless overridden, and leaves execute to each subclass.
 */
package app.task

import remember.RememberTracker

import runtime.NodeApplier
import runtime.SlotAnchor
import runtime.SlotEditor

abstract class BaseStep(
    @JvmField val current: Int = 0,
    @JvmField val total: Int = 0
) {
    open fun createSpec(context: ExecutionContext): SlotAnchor? {
        return null
    }

    abstract fun execute(
        context: ExecutionContext,
        spec: NodeApplier,
        scope: SlotEditor,
        measurable: RememberTracker,
        outputWidth: ErrorContext
    )

    final override fun toString(): String {
        // simpleName is null for anonymous classes, so those steps print as an empty string.
        return this::class.simpleName ?: ""
    }
}
