/*
 * Holds a title, a content text and a value text under a ConstraintLayout root, and returns the
 * root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ThreeTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView tvContent;

    public final TextView tvTitle;

    public final TextView tvValueContent;

    /**
     * Parameters run content, title, value; all three are TextView, so swapped arguments still
     * compile.
     */
    public ThreeTextBinding(ConstraintLayout rootView, TextView tvContent, TextView tvTitle, TextView tvValueContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.tvValueContent = tvValueContent;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
