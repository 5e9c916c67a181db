/*
 * Click handler for a three-option popup, with one MoreOptionsState shared between listeners and
 * the int given at construction choosing the branch on every click. Action 0 runs the regenerate
 * callback, 1 the modify callback, and any other value the copy callback, each after passing its
 * own fixed string to c.j. Every branch then dismisses the state's popup if one is set and clears
 * the reference, so a later click finds nothing to dismiss.
 */
package app.designer;

import android.view.View;
import android.widget.PopupWindow;

import com.facebook.appevents.c;

import kotlin.jvm.functions.Function0;

public final class MoreOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final MoreOptionsState state;

    public MoreOptionsClickListener(MoreOptionsState state, int action) {
        this.action = action;
        this.state = state;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                c.j("designer_more_options_regen_click");
                MoreOptionsState state = this.state;
                Function0 function0 = state.regenCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                PopupWindow popupWindow = state.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                state.popupWindow = null;
                return;
            }
            case 1: {
                c.j("designer_more_options_modify_click");
                MoreOptionsState state = this.state;
                // The modify callback has no null check, unlike the other two branches, so a null
                // modifyCallback throws here before the popup is dismissed.
                state.modifyCallback.invoke();
                PopupWindow popupWindow = state.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                state.popupWindow = null;
                return;
            }
            default: {
                c.j("designer_more_options_copy_click");
                MoreOptionsState state = this.state;
                Function0 function0 = state.copyCallback;
                if (function0 != null) {
                    function0.invoke();
                }
                PopupWindow popupWindow = state.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                state.popupWindow = null;
                return;
            }
        }
    }
}
