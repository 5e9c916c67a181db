/*
 * Click listener for a PaintLayout's undo button (action 0) and redo button (any other action),
 * working on the two stacks of its BrushView. Each click pops an action from one stack and pushes
 * it onto the other, so undo followed by redo moves the same BrushAction back and forth.
 */
package app.ui.binding;

import ai.interior.design.home.renovation.app.model.BrushAction;
import ai.interior.design.home.renovation.app.ui.customview.BrushView;
import ai.interior.design.home.renovation.app.ui.customview.PaintLayout;

import android.view.View;

import java.util.Stack;

public final class PaintUndoRedoListener implements View.OnClickListener {
    public final int action;
    public final PaintLayout layout;

    public PaintUndoRedoListener(PaintLayout paintLayout, int i) {
        this.action = i;
        this.layout = paintLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int paintId = this.action;
        PaintLayout layout = this.layout;
        switch (paintId) {
            case 0:
                int paintId2 = PaintLayout.defaultValue;
                BrushView brushView = layout.getBrushView();
                Stack stack = brushView.undoStack;
                // An empty undo stack makes the click a no-op. Otherwise the popped action goes
                // onto the redo stack, the change is announced through notifyActionChanged, and
                // the view is redrawn.
                if (stack.size() > 0) {
                    BrushAction brushAction = (BrushAction) stack.pop();
                    Stack stack2 = brushView.redoStack;
                    stack2.push(brushAction);
                    brushView.notifyActionChanged();
                    brushView.invalidate();
                    return;
                }
                return;
            default:
                int paintId3 = PaintLayout.defaultValue;
                BrushView brushView2 = layout.getBrushView();
                Stack stack3 = brushView2.redoStack;
                // Mirrors undo: the most recently undone action returns to the undo stack. An
                // empty redo stack causes no change, notification or redraw.
                if (!stack3.isEmpty()) {
                    BrushAction action = (BrushAction) stack3.pop();
                    Stack stack4 = brushView2.undoStack;
                    stack4.push(action);
                    brushView2.notifyActionChanged();
                    brushView2.invalidate();
                    return;
                }
                return;
        }
    }
}
