/*
 * Undo and redo for the brush canvas. Id 0 moves the latest action from the BrushView's action
 * stack to its undone stack, and any other id moves one back. For example, with actions [A, B],
 * undo leaves actions [A] and undone [B]; redo then restores [A, B].
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.model.BrushAction;
import ai.interior.design.home.renovation.app.ui.activity.BrushActivity;
import ai.interior.design.home.renovation.app.ui.customview.BrushView;

import android.view.View;

import java.util.Stack;

public final class BrushUndoRedoClickListener implements View.OnClickListener {
    public final int actionId;

    public final BrushActivity activity;

    public BrushUndoRedoClickListener(BrushActivity brushActivity, int i) {
        this.actionId = i;
        this.activity = brushActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                BrushActivity activity = this.activity;
                int i = BrushActivity.NO_OPTION;
                BrushView brushView2 = activity.getBrushView2();
                Stack<BrushAction> stack = brushView2.getActions();
                // An empty stack makes the click a no-op, which also keeps Stack.pop from throwing
                // EmptyStackException.
                if (stack.size() > 0) {
                    BrushAction pop = stack.pop();
                    brushView2.getUndoneActions().push(pop);
                    // notifyActionChanged and invalidate run only when an action was actually
                    // moved.
                    brushView2.notifyActionChanged();
                    brushView2.invalidate();
                    return;
                }
                return;
            default:
                BrushActivity activity2 = this.activity;
                int i2 = BrushActivity.NO_OPTION;
                BrushView brushView22 = activity2.getBrushView2();
                Stack<BrushAction> stack2 = brushView22.getUndoneActions();
                // Same guard as undo; this stack is non-empty only after an undo has moved
                // something into it.
                if (!stack2.isEmpty()) {
                    BrushAction pop2 = stack2.pop();
                    brushView22.getActions().push(pop2);
                    brushView22.notifyActionChanged();
                    brushView22.invalidate();
                    return;
                }
                return;
        }
    }
}
