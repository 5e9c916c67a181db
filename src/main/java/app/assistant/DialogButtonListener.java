/*
 * Routes a click on one of a dialog's buttons to the dialog's presenter and then closes the
 * dialog. The kind chosen at construction picks which DialogActionListener callback runs, so one
 * class serves five buttons. The presenter is read from the dialog at click time, so a presenter
 * set after this listener was attached is still reached.
 */
package app.assistant;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {

    public final int kind;
    public final ChatMoreDialogFragment dialog;

    public DialogButtonListener(ChatMoreDialogFragment dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kinds 0 to 3 map to cancel, secondary, confirm and skip. Any other value, not only 4,
        // counts as close.
        switch (kind) {
            case 0: {
                ChatMoreDialogFragment dialog = this.dialog;
                DialogActionListener listener = dialog.presenter;
                // With no presenter the callback is skipped, but the dialog is still dismissed.
                if (listener != null) {
                    listener.onCancelClick();
                }
                // In every branch the presenter's callback runs first and dismissal comes after
                // it.
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 1: {
                ChatMoreDialogFragment dialog = this.dialog;
                DialogActionListener listener = dialog.presenter;
                if (listener != null) {
                    listener.onSecondaryClick();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 2: {
                ChatMoreDialogFragment dialog = this.dialog;
                DialogActionListener listener = dialog.presenter;
                if (listener != null) {
                    listener.onConfirmClick();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            case 3: {
                ChatMoreDialogFragment dialog = this.dialog;
                DialogActionListener listener = dialog.presenter;
                if (listener != null) {
                    listener.onSkipClick();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
            default: {
                ChatMoreDialogFragment dialog = this.dialog;
                DialogActionListener listener = dialog.presenter;
                if (listener != null) {
                    listener.onCloseClick();
                }
                dialog.dismissAllowingStateLoss();
                break;
            }
        }
    }
}
