/*
 * Holds a single overlay image view and its ConstraintLayout root, and returns the root from
 * getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivOverlayImage;

    public ImageOverlayBinding(ConstraintLayout rootView, ImageView ivOverlayImage) {
        this.rootView = rootView;
        this.ivOverlayImage = ivOverlayImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
