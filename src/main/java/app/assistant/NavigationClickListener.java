/*
 * Click listener with two branches, chosen by kind, each of which only reads a static value into a
 * local.
 */
package app.assistant;

import android.view.View;
import app.ui.binding.PromotionTimerOverlay;

// Clicks are consumed without further action.
public final class NavigationClickListener implements View.OnClickListener {

    /**
     * 0 reads from AssistantMessageViewHolder; any other value reads from PromotionTimerOverlay.
     */
    public final int kind;

    public NavigationClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                int initToken = AssistantMessageViewHolder.INIT_TOKEN;
                break;
            }
            default: {
                int initToken = PromotionTimerOverlay.INIT_TOKEN;
                break;
            }
        }
    }
}
