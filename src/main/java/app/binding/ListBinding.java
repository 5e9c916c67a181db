package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.ExplorationListView;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list view, loading and error views, and a retry button. rootView and rootView2 are
 * separate fields, and getRoot returns rootView, not rootView2.
 */
public final class ListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ConstraintLayout clv;

    public final ExplorationListView clv2;

    public final ImageView errorImage;

    public final ProgressBar loadingView;

    public final NormalToolbarLayout toolbar;

    public final TextView errorText;

    public final TextView retryButton;

    public final ConstraintLayout rootView2;

    public ListBinding(ConstraintLayout rootView, ConstraintLayout clv, ExplorationListView clv2, ImageView errorImage,
            ProgressBar loadingView, NormalToolbarLayout toolbar, TextView errorText, TextView retryButton,
            ConstraintLayout rootView2) {
        this.rootView = rootView;
        this.clv = clv;
        this.clv2 = clv2;
        this.errorImage = errorImage;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.errorText = errorText;
        this.retryButton = retryButton;
        this.rootView2 = rootView2;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
