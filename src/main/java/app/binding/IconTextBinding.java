/*
 * Holds an icon image and a name label under a ConstraintLayout root; the constructor stores them,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTextBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvName;

    public IconTextBinding(ConstraintLayout rootView, ImageView ivIcon, TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
