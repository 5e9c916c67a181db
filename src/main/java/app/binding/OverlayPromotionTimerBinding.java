/*
 * Holds the views of a countdown overlay: a FrameLayout root, a close image, an inner
 * ConstraintLayout, and separate minute and second texts. All are passed in through the
 * constructor; there is no bind step.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The floating promotion countdown (overlay_promotion_timer).
 */
public final class OverlayPromotionTimerBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView ivClose;
    public final ConstraintLayout overlayRootLayout;
    public final TextView tvOverlayMinutes;
    public final TextView tvOverlaySeconds;

    /**
     * Minutes and seconds arrive as two separate TextViews, so whoever updates the timer sets each
     * field on its own.
     */
    public OverlayPromotionTimerBinding(FrameLayout root, ImageView ivClose, ConstraintLayout overlayRootLayout, TextView tvOverlayMinutes, TextView tvOverlaySeconds) {
        this.root = root;
        this.ivClose = ivClose;
        this.overlayRootLayout = overlayRootLayout;
        this.tvOverlayMinutes = tvOverlayMinutes;
        this.tvOverlaySeconds = tvOverlaySeconds;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
