package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds an image view and a Lottie animation view. getRoot returns the root layout.
 */
public final class LottieBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView imageView;

    public final LottieAnimationView lottieView;

    public LottieBinding(ConstraintLayout rootView, ImageView imageView, LottieAnimationView lottieView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.lottieView = lottieView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
