/*
 * Interior/exterior toggle: id 0 selects interior, and any other id selects exterior.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity;

import android.view.View;

public final class StyleTransferToggleClickListener implements View.OnClickListener {
    public final int actionId;

    public final StyleTransferActivity activity;

    public StyleTransferToggleClickListener(StyleTransferActivity styleTransferActivity, int i) {
        this.actionId = i;
        this.activity = styleTransferActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                StyleTransferActivity activity = this.activity;
                // The field and setExteriorSelected always receive the same value, so the stored
                // choice and the selection shown move together.
                activity.isExterior = false;
                activity.setExteriorSelected(false);
                return;
            default:
                StyleTransferActivity activity2 = this.activity;
                activity2.isExterior = true;
                activity2.setExteriorSelected(true);
                return;
        }
    }
}
