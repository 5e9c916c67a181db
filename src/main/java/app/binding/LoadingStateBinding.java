package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LoadingStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBg;
    public final ImageView ivBorderimg;
    public final ImageView ivImg;
    public final LottieAnimationView ivLoading;
    public final ProgressBar progressBar;
    public final ConstraintLayout phLoading;
    public final ConstraintLayout phStateLayout;
    public final TextView tvError;
    /**
     * The binding of another layout, held as one field. Its views are reached through it, not
     * through fields of this class.
     */
    public final EmptyStateBinding includeStateLayout;

    /**
     * ivBg, ivBorderimg and ivImg share a type, as do phLoading and phStateLayout. Swapped
     * arguments in either run still compile, so keep call sites in this order.
     */
    public LoadingStateBinding(ConstraintLayout rootView, ImageView ivBg, ImageView ivBorderimg, ImageView ivImg, LottieAnimationView ivLoading, ProgressBar progressBar, ConstraintLayout phLoading, ConstraintLayout phStateLayout, TextView tvError, EmptyStateBinding includeStateLayout) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivBorderimg = ivBorderimg;
        this.ivImg = ivImg;
        this.ivLoading = ivLoading;
        this.progressBar = progressBar;
        this.phLoading = phLoading;
        this.phStateLayout = phStateLayout;
        this.tvError = tvError;
        this.includeStateLayout = includeStateLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
