/*
 * Holds the root layout, detail view and toolbar of one inflated screen; inflate builds it, and
 * getRoot hands back the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.ExplorationDetailView;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class DetailBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ExplorationDetailView explorationDetailView;

    public final NormalToolbarLayout mainToolbar;

    public DetailBinding(ConstraintLayout rootView, ExplorationDetailView explorationDetailView,
            NormalToolbarLayout mainToolbar) {
        this.rootView = rootView;
        this.explorationDetailView = explorationDetailView;
        this.mainToolbar = mainToolbar;
    }

    /** activity_exploration_detail. */
    public static DetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller decides where the root
        // goes.
        View root = inflater.inflate(LayoutRes.activity_exploration_detail, null, false);
        // The root is cast to ConstraintLayout, and each child is looked up by id beneath it and
        // cast to its expected type.
        return new DetailBinding((ConstraintLayout) root,
                (ExplorationDetailView) ViewFinder.requireChildViewById(ViewIds.explorationDetailView, root),
                (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.main_toolbar, root));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
