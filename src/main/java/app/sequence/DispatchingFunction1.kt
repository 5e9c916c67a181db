/*
 * Wraps a receiver and an integer kind in one Function1. Each kind casts the receiver to a
 * different adapter and the argument to that adapter's item type, then passes the item to a
 * callback held by the adapter.
 */
package app.sequence

import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import ai.interior.design.home.renovation.app.model.PromptItem

// Merged lambda class: `kind` selects which body runs against `receiver`.
class DispatchingFunction1(val receiver: Any?, val kind: Int) : Function1<Any?, Any?> {

    /**
     * Takes kind first and drops the third argument, delegating with the primary order swapped.
     */
    constructor(kind: Int, receiver: Any?, ignored: Any?) : this(receiver, kind)

    override fun invoke(p0: Any?): Any? = run {
        // Every handled kind returns Unit. An unknown kind throws, and a receiver or argument of
        // the wrong type fails its cast.
        when (kind) {
            20 -> (receiver as app.ui.adapter.ExplorationSeeAllAdapter).let { adapter -> val item = p0 as ExplorationSubBean; adapter.referenceHandler.invoke(item); Unit }
            24 -> (receiver as app.assistant.AssistantAdapter).let { adapter -> val item = p0 as PromptItem; adapter.onPromptClick.invoke(item); Unit }
            else -> throw IllegalArgumentException("DispatchingFunction1 kind $kind")
        }
    }

}
