package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.ExplorationDetailView;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a detail view and a toolbar. getRoot returns the enclosing root layout, not either child.
 */
public final class DetailBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ExplorationDetailView moduleDetailView;

    public final NormalToolbarLayout toolbar;

    public DetailBinding(ConstraintLayout rootView, ExplorationDetailView moduleDetailView,
            NormalToolbarLayout toolbar) {
        this.rootView = rootView;
        this.moduleDetailView = moduleDetailView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
