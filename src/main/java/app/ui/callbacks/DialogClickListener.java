/*
 * Click listener for which every actionId, and every button passed as i, only dismisses the
 * dialog.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ResultChatActivity;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int actionId;

    public DialogClickListener(int i) {
        this.actionId = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // No branch looks at which button was pressed; dismissing the dialog is the whole effect.
        switch (this.actionId) {
            case 0:
                int i2 = ResultChatActivity.DEFAULT_CODE;
                dialogInterface.dismiss();
                return;
            case 1:
                int i3 = ResultChatActivity.DEFAULT_CODE;
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
