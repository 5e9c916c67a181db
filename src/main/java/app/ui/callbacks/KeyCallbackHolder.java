/*
 * Pairs a KeyEvent.Callback with an int action id; it has no behaviour of its own.
 */
package app.ui.callbacks;

import android.view.KeyEvent;

public final class KeyCallbackHolder {
    public final int actionId;

    public final KeyEvent.Callback callback;

    public KeyCallbackHolder(KeyEvent.Callback callback, int i) {
        this.actionId = i;
        this.callback = callback;
    }
}
