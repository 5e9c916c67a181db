/*
 * bind takes a toolbar root, finds the back image, the icon, the title and a right-side icon by
 * ids from ViewIds, and stores them through the constructor. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of toolbar_layout, the inside of NormalToolbarLayout.
 */
public final class ToolbarLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivIcon;
    public final TextView tvTitle;
    public final ImageView rightIcon1;

    public ToolbarLayoutBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivIcon, TextView tvTitle,
            ImageView rightIcon1) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.rightIcon1 = rightIcon1;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Three of the four children are ImageViews passed by position, so ivBack, ivIcon and
     * rightIcon1 must keep this order. The ViewIds names tv_title and right_icon1 do not match the
     * field names, so match by id when editing.
     */
    public static ToolbarLayoutBinding bind(View root) {
        return new ToolbarLayoutBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(ViewIds.ivBack, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.ivIcon, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tv_title, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.right_icon1, root));
    }
}
