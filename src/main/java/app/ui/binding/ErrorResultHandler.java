/*
 * Lottie failure listener that ignores the Throwable and calls onLoadFailed on the owning media
 * view.
 */
package app.ui.binding;

import com.airbnb.lottie.LottieListener;

public final class ErrorResultHandler implements LottieListener<Throwable> {
    public final BaseMediaContentView owner;

    public ErrorResultHandler(BaseMediaContentView baseMediaContentView) {
        this.owner = baseMediaContentView;
    }

    @Override
    public final void onResult(Throwable ex) {
        this.owner.onLoadFailed();
    }
}
