/*
 * Holds a ConstraintLayout root and two TextViews as a ViewBinding, plus a variant number the
 * constructor accepts without any range check.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToggleConstraintBinding implements ViewBinding {

    // Tells which layout this binding was created for; both share the same root type
    public final int variant ;

    public final ConstraintLayout rootView;

    public final TextView itemTvContent;
    public final TextView itemTvDesc;

    public ToggleConstraintBinding(ConstraintLayout rootView, TextView itemTvContent, TextView itemTvDesc, int variant) {
        this.variant = variant;
        this.rootView= rootView;
        this.itemTvContent = itemTvContent;
        this.itemTvDesc = itemTvDesc;
    }

    @Override
    public final View getRoot() {
        // Every branch returns the same rootView, so any variant, even an unexpected one, gets the
        // root back.
        switch (this.variant) {
            case 0:
                return rootView;
            default:
                return this.rootView;
        }
    }
}
