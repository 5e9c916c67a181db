/*
 * Binds the explore screen: a content layout holding the exploration list, a loading bar, a
 * toolbar, a retry text and a hint area. The hint area has its own image, text and layout. inflate
 * inflates the layout without a parent and looks up each child by id under the root in constructor
 * order. It returns the binding, and getRoot gives back the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.ExplorationListView;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class ListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final ExplorationListView explorationListView;

    public final ImageView ivHint;

    public final ProgressBar loading;

    public final NormalToolbarLayout mainToolbar;

    public final TextView tryAgain;

    public final TextView tvHint;

    public final ConstraintLayout viewHint;

    public ListBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, ExplorationListView explorationListView, ImageView ivHint,
            ProgressBar loading, NormalToolbarLayout mainToolbar, TextView tryAgain, TextView tvHint,
            ConstraintLayout viewHint) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.explorationListView = explorationListView;
        this.ivHint = ivHint;
        this.loading = loading;
        this.mainToolbar = mainToolbar;
        this.tryAgain = tryAgain;
        this.tvHint = tvHint;
        this.viewHint = viewHint;
    }

    /** activity_explore. */
    public static ListBinding inflate(LayoutInflater inflater) {
        // Passing null and false leaves the root unattached until the caller places it.
        View root = inflater.inflate(LayoutRes.activity_explore, null, false);
        // Arguments follow the constructor's order. The cast on each lookup must match the view's
        // type in the layout, or it throws ClassCastException.
        return new ListBinding((ConstraintLayout) root,
            (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.contentLayout, root),
            (ExplorationListView) ViewFinder.requireChildViewById(ViewIds.explorationListView, root),
            (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_hint, root),
            (ProgressBar) ViewFinder.requireChildViewById(ViewIds.loading, root),
            (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.main_toolbar, root),
            (TextView) ViewFinder.requireChildViewById(ViewIds.try_again, root),
            (TextView) ViewFinder.requireChildViewById(ViewIds.tvHint, root),
            (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.view_hint, root));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
