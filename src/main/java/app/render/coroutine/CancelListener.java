/*
 * Android cancellation callback whose action depends on kind, which is fixed at construction. Kind
 * 0 treats target as a TextFieldState and clears the selection and deletion previews on its
 * inputState to ZERO. Any other kind casts target to a JobHandle and cancels it with a null cause.
 * The target's runtime type must match the kind, or the cast throws ClassCastException.
 */
package app.render.coroutine;

import android.os.CancellationSignal;

import coroutines.JobHandle;

import feedback.TextFieldState;

import tasks.AdLoadMonitor;

import text.HistoryImageCallback;

public final class CancelListener implements CancellationSignal.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        int focusId = this.kind;
        Object data = this.target;
        switch (focusId) {
            case 0:
                // A null state or a null inputState ends the call quietly. inputState is read
                // again before the second preview, so each write has its own null check.
                TextFieldState textFieldState = (TextFieldState) data;
                if (textFieldState != null) {
                    AdLoadMonitor generic = textFieldState.inputState;
                    if (generic != null) {
                        generic.setSelectionPreview(HistoryImageCallback.ZERO);
                    }
                    AdLoadMonitor cont = textFieldState.inputState;
                    if (cont != null) {
                        cont.setDeletionPreview(HistoryImageCallback.ZERO);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((JobHandle) data).cancel(null);
                return;
        }
    }
}
