/*
 * Groups an edit field, an error layout, a toolbar and two text views under one ConstraintLayout
 * root; the constructor stores them, and getRoot returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EditTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final EditText editText;

    public final ConstraintLayout errorLayout;

    public final NormalToolbarLayout toolbar;

    public final TextView loadingText;

    public final TextView retryButton;

    /**
     * Takes views the caller has already found; nothing here checks that they share the given
     * root.
     */
    public EditTextBinding(ConstraintLayout rootView, EditText editText, ConstraintLayout errorLayout,
            NormalToolbarLayout toolbar, TextView loadingText, TextView retryButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.errorLayout = errorLayout;
        this.toolbar = toolbar;
        this.loadingText = loadingText;
        this.retryButton = retryButton;
    }

    /**
     * Returns the stored root layout as a plain View, as ViewBinding requires.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
