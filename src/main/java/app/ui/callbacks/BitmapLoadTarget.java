package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.applovin.impl.m8_2;

import imageload.Target;

/**
 * Receives a loaded bitmap and passes it, together with the circular flag, to work run on the UI
 * thread.
 */
public final class BitmapLoadTarget extends Target {
    public final ImageScaleActivity activity;
    public final boolean circular;

    public BitmapLoadTarget(ImageScaleActivity imageScaleActivity, boolean z) {
        this.activity = imageScaleActivity;
        this.circular = z;
    }

    @Override // imageload.Target
    public final void onBitmapReady(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        // Delivery may happen off the main thread, so the follow-up work is posted with
        // runOnUiThread.
        this.activity.runOnUiThread(new m8_2(this.activity, bitmap, this.circular));
    }

    @Override // imageload.Target
    public final void onPlaceholderCleared(Drawable drawable) {
    }
}
