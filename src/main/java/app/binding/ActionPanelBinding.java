package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

/**
 * One class serves two layouts with a ConstraintLayout root. The constructor used fixes variant,
 * and the same field holds a different widget type in each layout.
 */
public final class ActionPanelBinding implements ViewBinding {
    // Tells which of the two layouts this binding was created for; the shared fields hold different views per layout
    public final int variant;
    public final ConstraintLayout rootView;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final View firstItem;
    public final View secondItem;
    public final View thirdItem;
    public final ConstraintLayout firstContainer;
    public final ConstraintLayout secondContainer;
    public final View firstAction;
    public final View secondAction;
    public final TextView thirdAction;
    public final View accentView;
    public final View groupView;
    public final View statusView;

    /**
     * Sets variant to 1. Here firstItem, secondItem and thirdItem are ImageViews, firstAction and
     * secondAction are ConstraintLayouts, and thirdAction, accentView, groupView and statusView
     * are AppCompatTextViews.
     */
    public ActionPanelBinding(ConstraintLayout rootView, ImageView firstImage, ImageView secondImage, ImageView firstItem, ImageView secondItem, ImageView thirdItem, ConstraintLayout firstContainer, ConstraintLayout secondContainer, ConstraintLayout firstAction, ConstraintLayout secondAction, AppCompatTextView thirdAction, AppCompatTextView accentView, AppCompatTextView groupView, AppCompatTextView statusView) {
        this.variant = 1;
        this.rootView = rootView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.accentView = accentView;
        this.groupView = groupView;
        this.statusView = statusView;
    }

    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Sets variant to 0, with a different argument order. Here the items are TextViews and the
     * actions AppCompatButtons, accentView is a ShapeableImageView, groupView a LinearLayout and
     * statusView a LottieAnimationView. Check variant before casting any View field.
     */
    public ActionPanelBinding(ConstraintLayout rootView, TextView firstItem, AppCompatButton firstAction, AppCompatButton secondAction, AppCompatButton thirdAction, ConstraintLayout firstContainer, ConstraintLayout secondContainer, ImageView firstImage, ImageView secondImage, ShapeableImageView accentView, LinearLayout groupView, LottieAnimationView statusView, TextView secondItem, TextView thirdItem) {
        this.variant = 0;
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.accentView = accentView;
        this.groupView = groupView;
        this.statusView = statusView;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }
}
