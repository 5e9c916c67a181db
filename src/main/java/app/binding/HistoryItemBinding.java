/*
 * Holds one row of the design history list with all its states. These are the result image with
 * its background, an origin image, a loading group with a generating text, and a failed block with
 * its image and text. There are also delete, speed-up, select, arrow and attention controls, and a
 * mask. bind finds fifteen children by R.id under a ConstraintLayout root and passes them to the
 * constructor; getRoot returns that root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * A design history row (item_history_design).
 */
public final class HistoryItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout clDelete;
    public final ConstraintLayout clSpeedUp;
    public final ImageView failedImg;
    public final ConstraintLayout failedTask;
    public final TextView generating;
    public final ImageView image;
    /**
     * imageBg and mask are held as plain View, so only View members are reachable without a cast.
     */
    public final View imageBg;
    public final ImageView ivArrow;
    public final ImageView ivAttention;
    public final ImageView ivSelect;
    /**
     * loadingGroup and originGroup are ConstraintLayout Group helpers. Setting a Group's
     * visibility applies it to every view the group references, so one call shows or hides a whole
     * state.
     */
    public final Group loadingGroup;
    public final View mask;
    public final Group originGroup;
    public final ImageView originImage;
    public final TextView tvFailed;

    /**
     * Takes sixteen arguments, many of the same type. They are stored in order without checks, so
     * the argument order must follow the field list.
     */
    public HistoryItemBinding(ConstraintLayout root, ConstraintLayout clDelete, ConstraintLayout clSpeedUp, ImageView failedImg, ConstraintLayout failedTask, TextView generating, ImageView image, View imageBg, ImageView ivArrow, ImageView ivAttention, ImageView ivSelect, Group loadingGroup, View mask, Group originGroup, ImageView originImage, TextView tvFailed) {
        this.root = root;
        this.clDelete = clDelete;
        this.clSpeedUp = clSpeedUp;
        this.failedImg = failedImg;
        this.failedTask = failedTask;
        this.generating = generating;
        this.image = image;
        this.imageBg = imageBg;
        this.ivArrow = ivArrow;
        this.ivAttention = ivAttention;
        this.ivSelect = ivSelect;
        this.loadingGroup = loadingGroup;
        this.mask = mask;
        this.originGroup = originGroup;
        this.originImage = originImage;
        this.tvFailed = tvFailed;
    }

    /**
     * root must be a ConstraintLayout. Each child cast throws ClassCastException if the layout
     * holds another type under that id.
     */
    public static HistoryItemBinding bind(View root) {
        return new HistoryItemBinding((ConstraintLayout) root,
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.cl_delete, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.cl_speed_up, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.failed_img, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.failed_task, root),
                (TextView) ViewFinder.requireChildViewById(R.id.generating, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.image, root),
                (View) ViewFinder.requireChildViewById(R.id.image_bg, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_arrow, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_attention, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.iv_select, root),
                (Group) ViewFinder.requireChildViewById(R.id.loadingGroup, root),
                (View) ViewFinder.requireChildViewById(R.id.mask, root),
                (Group) ViewFinder.requireChildViewById(R.id.origin_group, root),
                (ImageView) ViewFinder.requireChildViewById(R.id.origin_image, root),
                (TextView) ViewFinder.requireChildViewById(R.id.tv_failed, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
