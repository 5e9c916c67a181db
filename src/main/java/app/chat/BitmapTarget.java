/*
 * Glide target that connects one image load to a suspended coroutine. getSize requests the
 * original image size. A successful load resumes the continuation with the Bitmap, and a failed
 * load resumes it with an exception.
 */
package app.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;

import kotlinx.coroutines.CancellableContinuation;

public final class BitmapTarget extends BaseTarget<Bitmap> {
    public final CancellableContinuation<? super Bitmap> continuation;

    public BitmapTarget(CancellableContinuation<? super Bitmap> cont) {
        this.continuation = cont;
    }

    /**
     * getSize answers synchronously, so no callback is held and there is nothing to remove.
     */
    @Override
    public final void removeCallback(SizeReadyCallback cb) {
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, which isValidDimensions accepts. The
        // else branch therefore runs and Glide loads at full size.
        if (!Util.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + Integer.MIN_VALUE + " and height: " + Integer.MIN_VALUE + ", either provide dimensions in the constructor or call override()");
        } else {
            cb.onSizeReady(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        this.continuation.resumeWith(bitmap);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        // Wrapping the exception with createFailure makes the awaiting coroutine resume by
        // throwing it rather than receiving a value.
        Object res = kotlin.ResultKt.createFailure(new Exception("Failed to load image with Glide"));
        this.continuation.resumeWith(res);
    }
}
