/*
 * Holds a toolbar and two module text views under a ConstraintLayout root; the constructor takes
 * them already found, and getRoot returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class NormalToolbarTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final NormalToolbarLayout toolbar;

    public final TextView tvModuleContent;

    public final TextView tvModuleName;

    /**
     * The content text comes before the name text, and both are TextView, so a swapped call still
     * compiles but binds the wrong views.
     */
    public NormalToolbarTextBinding(ConstraintLayout rootView, NormalToolbarLayout toolbar, TextView tvModuleContent,
            TextView tvModuleName) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvModuleContent = tvModuleContent;
        this.tvModuleName = tvModuleName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
