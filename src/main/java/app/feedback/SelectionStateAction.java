/*
 * Three parameterless actions on a DraftState, chosen by kind: 0 reports whether selection is
 * inactive, 1 selects the whole text, and any other kind runs the onAction callback if it is set.
 */
package app.feedback;

import kotlin.Unit;

import editing.EditValue;

import kotlin.jvm.functions.Function0;

import textlayout.TextRange;
import textlayout.TextRanges;

public final class SelectionStateAction implements Function0 {
    public final int kind;
    public final DraftState state;

    public SelectionStateAction(DraftState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return !this.state.selectionActive;
            case 1:
                DraftState draftState = this.state;
                // select the whole text
                EditValue value =
                        DraftState.createValue(draftState.getTextState().text, TextRanges.pack(0, draftState.getTextState().text.text.length()));
                // Listeners get the new value first. The same selection is then recorded as
                // lastSelection and copied into the state's own value, and only after that is the
                // toolbar shown.
                draftState.onValueChange.invoke(value);
                long selection = value.selection;
                draftState.lastSelection = new TextRange(selection);
                draftState.value = EditValue.copy(draftState.value, null, selection, 5);
                draftState.showToolbar(true);
                return Unit.INSTANCE;
            default:
                Function0 function0 = this.state.onAction;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
