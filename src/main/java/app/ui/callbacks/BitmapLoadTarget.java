package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded bitmap and passes it, together with the watermark flag, to work run on the UI
 * thread.
 */
public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final ImageScaleActivity activity;
    public final boolean circular;

    public BitmapLoadTarget(ImageScaleActivity imageScaleActivity, boolean z) {
        this.activity = imageScaleActivity;
        this.circular = z;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Delivery may happen off the main thread, so the follow-up work is posted with
        // runOnUiThread.
        this.activity.runOnUiThread(() -> this.activity.showImage(bitmap, this.circular));
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
