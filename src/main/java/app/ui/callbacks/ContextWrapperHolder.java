/*
 * Immutable pair of a ContextWrapper and an int index, both fixed at construction.
 */
package app.ui.callbacks;

import android.content.ContextWrapper;

public final class ContextWrapperHolder {
    public final int index;
    public final ContextWrapper wrapper;

    public ContextWrapperHolder(ContextWrapper wrapper, int index) {
        this.index = index;
        this.wrapper = wrapper;
    }
}
