/*
 * Ignores image load results: onLoaded only casts the value to Drawable, and onFailed returns
 * false.
 */
package app.ui.adapter;

import android.graphics.drawable.Drawable;

import app.image.ImageLoadListener;

public final class NoOpCallback implements ImageLoadListener {
    @Override
    public void onLoaded(Object next) {
        Drawable drawable = (Drawable) next;
    }

    @Override
    public boolean onFailed() {
        return false;
    }
}
