package app.ui.binding

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener

/**
 * Ends the media view's loading state once its Lottie content has loaded, with the content's bounds.
 */
class CompositionLoadedListener(val owner: BaseMediaContentView) : LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition) {
        owner.onLoadSucceeded(composition.bounds)
    }
}
