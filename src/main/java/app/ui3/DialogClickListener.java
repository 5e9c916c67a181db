/*
 * Dialog button listener that closes the dialog and then runs an optional callback.
 */
package app.ui3;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public final Function0<Unit> action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the action runs, so it closes even when action is null or
        // the action throws.
        dialog.dismiss();
        Function0<Unit> function0 = this.action;
        // A null action makes the button a plain close button.
        if (function0 != null) {
            function0.invoke();
        }
    }

    public DialogClickListener(int kind, Function0<Unit> function0) {
        this.kind = kind;
        this.action = function0;
    }

}
