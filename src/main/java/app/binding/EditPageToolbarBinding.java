/*
 * Holds the toolbar's back, close and pro icons, its title and its count block, for the custom
 * toolbar layout to drive. Nothing here looks views up: the creator passes them in, and getRoot
 * returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of edit_page_toolbar_layout, the inside of EditPageToolbarLayout.
 */
public final class EditPageToolbarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clCount;
    public final ImageView ivBack;
    public final ImageView ivClose;
    public final ImageView ivPro;
    public final TextView tvCount;
    public final TextView tvTitle;

    /**
     * Arguments are stored in order without checks. Swapping ivBack and ivClose, which are both
     * ImageViews, would compile but wire the wrong icons.
     */
    public EditPageToolbarBinding(ConstraintLayout rootView, ConstraintLayout clCount, ImageView ivBack,
            ImageView ivClose, ImageView ivPro, TextView tvCount, TextView tvTitle) {
        this.rootView = rootView;
        this.clCount = clCount;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivPro = ivPro;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
