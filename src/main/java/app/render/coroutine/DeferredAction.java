/*
 * Runs one editor action, chosen by kind, against an EditorTarget when invoked as a Function0.
 * Kinds 0 and 4 both update the node and return Unit. Kinds 1, 2, 3 and 5 call the selection's
 * copy, cut, paste and selectAll and return true. Kind 6 runs the IME action, and any other kind
 * handles focus or the keyboard.
 */
package app.render.coroutine;

import kotlin.Unit;

import focus.FocusHandle;

import kotlin.jvm.functions.Function0;

import node.NodeUtils;

import platform.CallbackHolder;
import platform.SeeAllViewHolder;

import tasks.AdLoadMonitor;
import tasks.ImeActionRunner;

public final class DeferredAction implements Function0 {
    public final int kind;
    public final EditorTarget target;

    public DeferredAction(EditorTarget editorTarget, int i) {
        this.kind = i;
        this.target = editorTarget;
    }

    @Override // function.Function0
    public final Object invoke() {
        int focusId = this.kind;
        EditorTarget target = this.target;
        switch (focusId) {
            case 0:
                NodeUtils.update(target);
                return Unit.INSTANCE;
            case 1:
                target.selection.copy(true);
                return Boolean.TRUE;
            case 2:
                target.selection.cut(true);
                return Boolean.TRUE;
            case 3:
                target.selection.paste();
                return Boolean.TRUE;
            case 4:
                NodeUtils.update(target);
                return Unit.INSTANCE;
            case 5:
                target.selection.selectAll();
                return Boolean.TRUE;
            case 6:
                // Kind 6 passes the editor's configured imeOptions.imeAction, not a fixed action,
                // to the handler reached through the state's actionRunner owner.
                ImeActionRunner runner = target.state.actionRunner;
                int imeAction = target.imeOptions.imeAction;
                runner.owner.handler.run(imeAction);
                return Boolean.TRUE;
            default:
                AdLoadMonitor state = target.state;
                FocusHandle focus = target.focus;
                // An unfocused editor only gets a focus request in this call. The keyboard is
                // shown only when the editor is already focused, and a null keyboard holder is
                // skipped.
                if (!state.isFocused()) {
                    FocusHandle.request(focus);
                } else {
                    CallbackHolder holder = state.keyboard;
                    if (holder != null) {
                        ((SeeAllViewHolder) holder).show();
                    }
                }
                return Boolean.TRUE;
        }
    }
}
