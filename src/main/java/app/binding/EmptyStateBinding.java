/*
 * Holds the welcome page views of the splash screen: two welcome texts with their buttons, an
 * arrow, a background video, a Lottie animation and the policy text. Nothing here finds or
 * inflates views. The creator passes all nine into the constructor, and getRoot returns the
 * ConstraintLayout.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.PolicyAgreementTextView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The welcome pages of the splash screen (welcome_layout, included in activity_splash).
 */
public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView ddlBtn;
    public final TextView ddlWelcome;
    public final ImageView ivArrow;
    public final ConstraintLayout normalBtn;
    public final TextView normalWelcome;
    public final VideoView videoView;
    public final LottieAnimationView welcomeLav;
    public final PolicyAgreementTextView welcomePolicy;

    /**
     * Several arguments share a type, among them three TextViews and two ConstraintLayouts. Their
     * order must match the parameter list, because the compiler cannot catch a swap.
     */
    public EmptyStateBinding(ConstraintLayout root, TextView ddlBtn, TextView ddlWelcome, ImageView ivArrow, ConstraintLayout normalBtn, TextView normalWelcome, VideoView videoView, LottieAnimationView welcomeLav, PolicyAgreementTextView welcomePolicy) {
        this.root = root;
        this.ddlBtn = ddlBtn;
        this.ddlWelcome = ddlWelcome;
        this.ivArrow = ivArrow;
        this.normalBtn = normalBtn;
        this.normalWelcome = normalWelcome;
        this.videoView = videoView;
        this.welcomeLav = welcomeLav;
        this.welcomePolicy = welcomePolicy;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
