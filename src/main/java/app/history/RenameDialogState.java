/*
 * Function0 whose action code chooses how it updates two state holders: every case sets showDialog
 * to false. Action 1 also logs an event through c.j and sets selectedChat to TRUE, while 0 and any
 * other code set selectedChat to null.
 */
package app.history;

import com.facebook.appevents.c;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import z1.k0_2;

public final class RenameDialogState implements Function0 {

    public final k0_2 selectedChat;
    public final int action;
    public final k0_2 showDialog;

    public RenameDialogState(k0_2 showDialog, k0_2 selectedChat, int action) {
        this.action = action;
        this.showDialog = showDialog;
        this.selectedChat = selectedChat;
    }

    @Override
    public final Object invoke() {
        // Case 0 and the default branch do the same thing, so only action 1 behaves differently.
        switch(action) {
            case 0:
                showDialog.setValue(Boolean.FALSE);
                selectedChat.setValue(null);
                break;
            case 1:
                c.j("history_assisstant_rename_ck");
                showDialog.setValue(Boolean.FALSE);
                selectedChat.setValue(Boolean.TRUE);
                break;
            default:
                showDialog.setValue(Boolean.FALSE);
                selectedChat.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
