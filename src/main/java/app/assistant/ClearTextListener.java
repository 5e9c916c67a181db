/*
 * Click listener that empties the chat input field of the fragment binding it was given.
 */
package app.assistant;

import android.view.View;
import app.binding.FragmentChatBinding;

public final class ClearTextListener implements View.OnClickListener {

    /**
     * Both kinds, 0 and any other value, clear etChat in the same way, so the chosen kind never
     * changes the outcome.
     */
    public final int kind;
    public final FragmentChatBinding holder;

    public ClearTextListener(FragmentChatBinding holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                holder.etChat.setText("");
                break;
            }
            default: {
                holder.etChat.setText("");
                break;
            }
        }
    }
}
