/*
 * Shared state for the options popup: three callbacks fixed at construction, and a popup reference
 * that the click listener dismisses and clears.
 */
package app.designer;

import android.content.Context;
import android.widget.PopupWindow;

import kotlin.jvm.functions.Function0;

public final class MoreOptionsState {
    /**
     * Null when no popup is tracked; each click branch dismisses it and then sets it back to null.
     */
    public PopupWindow popupWindow;
    public final Context context;
    public final Function0 regenCallback;
    public final Function0 modifyCallback;
    public final Function0 copyCallback;

    public MoreOptionsState(Context context, Function0 regenCallback, Function0 modifyCallback, boolean modifyEnabled, Function0 copyCallback, boolean copyEnabled, boolean regenEnabled) {
        this.context = context;
        this.regenCallback = regenCallback;
        this.modifyCallback = modifyCallback;
        this.copyCallback = copyCallback;
    }
}
