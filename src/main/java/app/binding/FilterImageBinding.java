/*
 * Pairs an image filter view and a text view under a ConstraintLayout root, with a kind tag chosen
 * by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FilterImageBinding implements ViewBinding {

    /**
     * Stored from the constructor only; getRoot returns layout for every value, so it does not
     * change the result.
     */
    public final int kind;

    public final ConstraintLayout layout;

    public final ImageFilterView imageView;

    public final TextView textView;

    public FilterImageBinding(ConstraintLayout layout, ImageFilterView imageView, TextView textView, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        switch (kind) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }
}
