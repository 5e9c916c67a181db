package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds media, title and playback views, plus loading, toolbar, dock and the status, message and
 * retry views. getRoot returns rootView, not the separate layout or dock fields.
 */
public final class ExplorationBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView image;

    public final TextView title;

    public final ImageFilterView ivStyleThumb;

    public final ConstraintLayout layout;

    public final ImageView ivPlay;

    public final ProgressBar loadingView;

    public final NormalToolbarLayout toolbar;

    public final ConstraintLayout dock;

    public final TextView status;

    public final TextView message;

    public final TextView retryButton;

    public ExplorationBinding(ConstraintLayout rootView, ImageView image, TextView title, ImageFilterView ivStyleThumb,
            ConstraintLayout layout, ImageView ivPlay, ProgressBar loadingView, NormalToolbarLayout toolbar,
            ConstraintLayout dock, TextView status, TextView message, TextView retryButton) {
        this.rootView = rootView;
        this.image = image;
        this.title = title;
        this.ivStyleThumb = ivStyleThumb;
        this.layout = layout;
        this.ivPlay = ivPlay;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
        this.dock = dock;
        this.status = status;
        this.message = message;
        this.retryButton = retryButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
