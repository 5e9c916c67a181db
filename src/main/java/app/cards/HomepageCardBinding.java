/*
 * Holds the views of one homepage card layout as public final fields, each set once by the
 * constructor, and getRoot hands back the top ConstraintLayout to anything that uses the
 * ViewBinding.
 */
package app.cards;

import ai.interior.design.home.renovation.app.ui.customview.CenterCropMediaContentView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A home tool card (item_homepage_card). variant tells which adapter built it.
 */
public final class HomepageCardBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout root;
    public final ImageView failedImage;
    public final ImageView arrow;
    public final ImageView newTag;
    public final LottieAnimationView loading;
    public final CenterCropMediaContentView mediaView;
    public final TextView description;
    public final TextView title;

    /**
     * Takes the views first and variant last, but stores variant first. Nothing here checks the
     * arguments, so each field holds exactly what the caller passed.
     */
    public HomepageCardBinding(ConstraintLayout root, ImageView failedImage, ImageView arrow, ImageView newTag,
            LottieAnimationView loading, CenterCropMediaContentView mediaView, TextView description, TextView title,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.failedImage = failedImage;
        this.arrow = arrow;
        this.newTag = newTag;
        this.loading = loading;
        this.mediaView = mediaView;
        this.description = description;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
