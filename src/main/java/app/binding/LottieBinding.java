package app.binding;

import app.resources2.ViewIds;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The overlays of a media view (view_media_content): the failure icon and the loading animation.
 * getRoot returns the root layout.
 */
public final class LottieBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivFailure;

    public final LottieAnimationView loadingLav;

    public LottieBinding(ConstraintLayout rootView, ImageView ivFailure, LottieAnimationView loadingLav) {
        this.rootView = rootView;
        this.ivFailure = ivFailure;
        this.loadingLav = loadingLav;
    }

    /** The media view's overlays (view_media_content). */
    public static LottieBinding bind(View root) {
        return new LottieBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(ViewIds.ivFailure, root),
                (LottieAnimationView) ViewFinder.requireChildViewById(ViewIds.loading_lav, root));
    }

    @Override
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
