/*
 * Routes a one-argument callback to one of several text-field state updates on the owning monitor,
 * chosen by kind. Only the last kind returns a computed value; all the others return Unit.
 */
package app.chat.tasks

import input.InputAction
import input.PayloadHolder
import layout.Coordinates
import text.TextRanges

class SearchStateCallback(
    val owner: AdLoadMonitor,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
        0 -> {
            val value = p1 as Coordinates
            val currentState = owner.currentState()
            if (currentState != null) {
                currentState.target = value
            }
        }
        1 -> {
            val isScrolled = p1 as Boolean
            owner.searching.value = isScrolled
        }
        2 -> {
            val handler = owner
            val activeDialog = p1 as PayloadHolder
            // When the new value's info id differs from the current text, the handle state is
            // reset, and the toolbar is hidden if it is showing, otherwise the handles are.
            if (activeDialog.info.id != handler.currentText?.id) {
                handler.handleState.value = CleanupActivityAction.None
                if (handler.showToolbar.value as Boolean) {
                    handler.showToolbar.value = false
                } else {
                    handler.showHandles.value = false
                }
            }

            val namingIndex = TextRanges.empty
            handler.setSelectionRange(namingIndex)
            handler.setCompositionRange(namingIndex)
            handler.onValueChange.invoke(activeDialog)

            // Invalidating the recompose scope makes the composition run again with the new value
            // and the cleared ranges.
            val scope = handler.recomposeScope
            scope.composition?.invalidate(scope, null)

            return Unit
        }
        3 -> {
            val activeDialog = p1 as InputAction
            owner.keyboardActions.perform(activeDialog.id)
        }
        else -> {
            val activeDialog = p1 as InputAction
            return owner.keyboardActions.perform(activeDialog.id)
        }
    }
        return Unit
    }
}
