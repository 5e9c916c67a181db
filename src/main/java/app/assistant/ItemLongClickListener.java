/*
 * Handles a long press on a message by passing its item to a handler whose type depends on kind.
 * Every branch reports the press as consumed by returning true.
 */
package app.assistant;

import android.view.View;
import app.ui.callbacks.ClickDispatcher;
import app.handler.DispatchHandler;
import app.sequence.DispatchingFunction1;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final MessageItem item;
    public final Object data;

    public ItemLongClickListener(Object data, MessageItem item, int kind) {
        this.kind = kind;
        this.data = data;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View it) {
        // data must match kind: 0 expects a ClickDispatcher, 1 a LinearHolder, 2 a
        // DispatchingFunction1, and any other value a ClickActionLambda. A mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0: {
                MessageItem item = this.item;
                ((ClickDispatcher) data).invoke(item);
                break;
            }
            case 1: {
                MessageItem item = this.item;
                LinearHolder host = (LinearHolder) data;
                DispatchHandler eventHandler = host.listener;
                // A null listener makes this branch a no-op that still returns true.
                if (eventHandler != null) {
                    eventHandler.copyResponse(item);
                }
                return true;
            }
            case 2: {
                MessageItem item = this.item;
                ((DispatchingFunction1) data).invoke(item);
                break;
            }
            default: {
                MessageItem item = this.item;
                ((ClickActionLambda) data).invoke(item);
                break;
            }
        }
        return true;
    }
}
