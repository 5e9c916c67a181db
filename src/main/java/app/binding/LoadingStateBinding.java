package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * The splash screen (activity_splash): SplashActivity.createBinding looks the views up.
 */
public final class LoadingStateBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivArrow;
    public final ImageView ivNext;
    public final ImageView ivRateClose;
    public final LottieAnimationView lav;
    public final ProgressBar rateUsProgress;
    public final ConstraintLayout rateUsView;
    public final ConstraintLayout splashView;
    public final TextView tvHelpGrow;
    /**
     * The binding of the included welcome layout. Its views are reached through it, not
     * through fields of this class.
     */
    public final EmptyStateBinding welcomeLayout;

    /**
     * ivArrow, ivNext and ivRateClose share a type, as do rateUsView and splashView. Swapped
     * arguments in either run still compile, so keep call sites in this order.
     */
    public LoadingStateBinding(ConstraintLayout rootView, ImageView ivArrow, ImageView ivNext, ImageView ivRateClose, LottieAnimationView lav, ProgressBar rateUsProgress, ConstraintLayout rateUsView, ConstraintLayout splashView, TextView tvHelpGrow, EmptyStateBinding welcomeLayout) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivNext = ivNext;
        this.ivRateClose = ivRateClose;
        this.lav = lav;
        this.rateUsProgress = rateUsProgress;
        this.rateUsView = rateUsView;
        this.splashView = splashView;
        this.tvHelpGrow = tvHelpGrow;
        this.welcomeLayout = welcomeLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
