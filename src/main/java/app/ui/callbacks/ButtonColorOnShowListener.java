package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity;
import app.resources2.ColorRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import android.content.DialogInterface;

/**
 * Recolours a dialog's positive button once the dialog is shown; both action ids do the same
 * thing.
 */
public final class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    public final int actionId;

    public final AlertDialog dialog;

    public final ResultChatActivity activity;

    public ButtonColorOnShowListener(AlertDialog resultHandler, ResultChatActivity resultChatActivity, int i) {
        this.actionId = i;
        this.dialog = resultHandler;
        this.activity = resultChatActivity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The work waits for onShow because AlertDialog creates its buttons only when the dialog
        // is shown, so getButton would return null before that.
        switch (this.actionId) {
            case 0:
                AlertDialog dialog = this.dialog;
                ResultChatActivity activity = this.activity;
                int i = ResultChatActivity.DEFAULT_CODE;
                // -1 is DialogInterface.BUTTON_POSITIVE; the colour is resolved against the
                // activity, so its theme and configuration apply.
                dialog.getButton(-1).setTextColor(ContextCompat.getColor(activity, ColorRes.secondary_100));
                return;
            default:
                AlertDialog dialog2 = this.dialog;
                ResultChatActivity activity2 = this.activity;
                int i2 = ResultChatActivity.DEFAULT_CODE;
                dialog2.getButton(-1).setTextColor(ContextCompat.getColor(activity2, ColorRes.secondary_100));
                return;
        }
    }
}
