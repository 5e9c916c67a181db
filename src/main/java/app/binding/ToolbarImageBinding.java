/*
 * Holds an image view and a toolbar under a ConstraintLayout root; the constructor stores them,
 * and getRoot returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarImageBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivImage;

    public final NormalToolbarLayout toolbar;

    /**
     * The image comes before the toolbar here, the reverse of some other bindings in this package.
     */
    public ToolbarImageBinding(ConstraintLayout rootView, ImageView ivImage, NormalToolbarLayout toolbar) {
        this.rootView = rootView;
        this.ivImage = ivImage;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
