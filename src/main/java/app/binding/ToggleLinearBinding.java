/*
 * Holds a LinearLayout root and one TextView as a ViewBinding, plus a variant number the
 * constructor stores without checking its range.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ToggleLinearBinding implements ViewBinding {
    // Tells which layout this binding was created for; both share the same root type
    public final int variant;
    public final LinearLayout rootView;
    public final TextView itemTvContent;

    public ToggleLinearBinding(LinearLayout rootView, TextView itemTvContent, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.itemTvContent = itemTvContent;
    }

    @Override
    public final View getRoot() {
        // Both branches return rootView, so getRoot gives the same view whatever variant holds.
        switch (this.variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }
}
