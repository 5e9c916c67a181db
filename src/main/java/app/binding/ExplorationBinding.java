/*
 * Binds the views of the exploration try screen: an image area with expand, failure and loading
 * indicators, a room label and value, a toolbar and two action texts. inflate inflates the layout
 * without a parent and looks up each child by id under the root. It then passes them to the
 * constructor in parameter order, and getRoot returns that root. The fields are final and set
 * once.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class ExplorationBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView failedImg;

    public final TextView findFurniture;

    public final ImageFilterView image;

    public final ConstraintLayout imageCl;

    public final ImageView ivExpand;

    public final ProgressBar loading;

    public final NormalToolbarLayout mainToolbar;

    public final ConstraintLayout room;

    public final TextView roomTv;

    public final TextView roomValueTv;

    public final TextView tryThis;

    public ExplorationBinding(ConstraintLayout rootView, ImageView failedImg, TextView findFurniture, ImageFilterView image,
            ConstraintLayout imageCl, ImageView ivExpand, ProgressBar loading, NormalToolbarLayout mainToolbar,
            ConstraintLayout room, TextView roomTv, TextView roomValueTv, TextView tryThis) {
        this.rootView = rootView;
        this.failedImg = failedImg;
        this.findFurniture = findFurniture;
        this.image = image;
        this.imageCl = imageCl;
        this.ivExpand = ivExpand;
        this.loading = loading;
        this.mainToolbar = mainToolbar;
        this.room = room;
        this.roomTv = roomTv;
        this.roomValueTv = roomValueTv;
        this.tryThis = tryThis;
    }

    /** activity_exploration_try. */
    public static ExplorationBinding inflate(LayoutInflater inflater) {
        // With no parent and attachToRoot false, the root stays detached until the caller adds it.
        View root = inflater.inflate(LayoutRes.activity_exploration_try, null, false);
        // The arguments follow the constructor's parameter order. Each cast must match the view's
        // type in the layout, or a ClassCastException is thrown.
        return new ExplorationBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(ViewIds.failedImg, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.findFurniture, root),
                (ImageFilterView) ViewFinder.requireChildViewById(ViewIds.image, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.image_cl, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_expand, root),
                (ProgressBar) ViewFinder.requireChildViewById(ViewIds.loading, root),
                (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.main_toolbar, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.room, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.room_tv, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.room_value_tv, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.try_this, root));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
