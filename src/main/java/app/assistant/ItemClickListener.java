/*
 * Handles a click on a message action by forwarding the bound message item to the view holder's
 * handlers. The kind picks the action: report, copy, or feedback.
 */
package app.assistant;

import android.view.View;
import app.handler.DispatchHandler;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;
    public final MessageItem item;
    public final AssistantMessageViewHolder presenter;

    public ItemClickListener(AssistantMessageViewHolder presenter, MessageItem item, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        // The holder's listener is read at click time and may be null, in which case report and
        // copy do nothing. Every kind other than 0 and 1 calls feedbackHandler without a null
        // check, so that handler must be set.
        switch (kind) {
            case 0: {
                MessageItem item = this.item;
                AssistantMessageViewHolder host = presenter;
                DispatchHandler eventHandler = host.listener;
                if (eventHandler != null) {
                    eventHandler.reportMessage(item);
                }
                break;
            }
            case 1: {
                MessageItem item = this.item;
                AssistantMessageViewHolder host = presenter;
                DispatchHandler eventHandler = host.listener;
                if (eventHandler != null) {
                    eventHandler.copyResponse(item);
                }
                break;
            }
            default: {
                MessageItem item = this.item;
                AssistantMessageViewHolder host = presenter;
                host.feedbackHandler.invoke(item);
                break;
            }
        }
    }
}
