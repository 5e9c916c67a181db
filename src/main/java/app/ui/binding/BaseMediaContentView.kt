/*
 * Shows one media item from a MundoBean, with a loading animation and a failure icon over it. The
 * item is either a Lottie JSON animation or an image, loaded by Glide for .webp URLs and by Coil
 * otherwise. setMediaUrl resets the view, removes the previous media view and starts a load, which
 * ends in onLoadSucceeded or onLoadFailed; both set loaded and notify mediaFinishLoadingBlock. The
 * loaded flag decides what the window, size and visibility callbacks drive: before completion they
 * play or cancel the loading animation, after it they pause or resume the content animation lav.
 */
package app.ui.binding

import android.view.View
import ai.interior.design.home.renovation.app.model.MundoBean
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LottieBinding
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import coil.Coil
import coil.ImageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import app.resources2.ColorRes
import app.resources2.LayoutRes

abstract class BaseMediaContentView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Bound from the inflated view_media_content layout; its root receives the media views, and
     * the layout also provides loadingLav and ivFailure.
     */
    val binding: LottieBinding
    /**
     * Read in init while a subclass is not yet initialized, so an override must not rely on
     * subclass fields; false makes the background transparent and keeps onSizeChanged from
     * starting the loading animation.
     */
    open val usePlaceholder: Boolean
        get() = true
    var mediaStartLoadingBlock: (() -> Unit)? = null
    var mediaFinishLoadingBlock: ((Boolean, Throwable?) -> Unit)? = null
    var hideLoadingView: Boolean = false
    var hideFailureView: Boolean = false
    /**
     * Stays null until onSizeChanged sees a positive size on an unloaded view with usePlaceholder,
     * so calls on it before then do nothing.
     */
    private var loadingLav: LottieAnimationView? = null
    var lav: LottieAnimationView? = null
    /**
     * Set by either completion method and cleared by setMediaUrl; true means the loading animation
     * must not run again.
     */
    private var loaded = false
    var iv: ImageView? = null

    init {
        val view = LayoutInflater.from(context).inflate(LayoutRes.view_media_content, this, false)
        addView(view)
        binding = LottieBinding.bind(view as ConstraintLayout)
        if (!usePlaceholder) {
            view.setBackgroundResource(ColorRes.transparent)
        }
    }

    // wah is accepted but not used for the image view.
    fun addImageView(wah: Array<Int>): ImageView {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        val layoutParams = FrameLayout.LayoutParams(-1, -1)
        // Index 0 puts the image below the root's other children, so the loading and failure views
        // draw over it; -1 is match parent in both directions.
        binding.root.addView(view, 0, layoutParams)
        iv = view
        return view
    }

    fun loadImage(imageView: ImageView, url: String) {
        // Example: a.webp goes to Glide, b.gif to a freshly built Coil loader, and c.png to the
        // shared Coil loader.
        if (url.endsWith(".webp")) {
            val builder = Glide.with(context).load(url)
                .listener(object : com.bumptech.glide.request.RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A null parent means setMediaUrl already removed this view for a newer
                        // item, so a late result must not change the current state; returning
                        // false lets Glide still set the drawable.
                        if (imageView.parent == null) return false
                        this@BaseMediaContentView.onLoadFailed()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        if (imageView.parent == null) return false
                        this@BaseMediaContentView.onLoadSucceeded(
                            Rect(0, 0, resource.intrinsicWidth, resource.intrinsicHeight)
                        )
                        return false
                    }
                })
            builder.into(imageView)
            return
        }
        // Other URLs go through Coil. A new loader is built on each call for .gif; without Coil's
        // GIF decoders (not available here) it shows the first frame.
        val imageEngine = if (url.endsWith(".gif")) {
            ImageLoader.Builder(context).build()
        } else {
            Coil.imageLoader(context)
        }
        val request = ImageRequest.Builder(imageView.context)
            .apply {
                data(url)
                target(imageView)
                listener(object : ImageRequest.Listener {
                    override fun onCancel(request: ImageRequest) {

                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) {
                        // Same parent check as the Glide path, so results for a replaced view are
                        // ignored.
                        if (imageView.parent == null) return
                        onLoadFailed()
                    }

                    override fun onStart(request: ImageRequest) {}

                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        if (imageView.parent == null) return
                        val size = result.drawable
                        onLoadSucceeded(
                            Rect(
                                0,
                                0,
                                size.intrinsicWidth,
                                size.intrinsicHeight
                            )
                        )
                    }

                })
            }.build()
        imageEngine.enqueue(request)
    }

    /**
     * The callback gets false and a null throwable, so no error detail is passed on.
     */
    fun onLoadFailed() {
        // Runs before loaded is set and before the views change.
        mediaFinishLoadingBlock?.invoke(false, null)
        loaded = true
        loadingLav?.cancelAnimation()
        val lottieAnimationView = binding.loadingLav
        lottieAnimationView.visibility = View.GONE
        if (hideFailureView) {
            return
        }
        // With hideFailureView the icon stays hidden, since setMediaUrl has already set it to
        // GONE.
        binding.ivFailure.visibility = View.VISIBLE
    }

    fun onLoadSucceeded(rect: Rect) {
        // The size is read but not used further.
        if (rect.height() > 0 && rect.width() > 0) {
            rect.width()
            rect.height()
        }
        mediaFinishLoadingBlock?.invoke(true, null)
        // Both completion methods set loaded, stop the loading animation and hide its view, so
        // later lifecycle callbacks drive lav instead.
        loaded = true
        loadingLav?.cancelAnimation()
        binding.loadingLav.visibility = View.GONE
        binding.ivFailure.visibility = View.GONE
    }

    public final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Once loaded, only lav is resumed; otherwise the loading animation restarts if this view
        // itself is VISIBLE and the animation is not already running.
        if (loaded) {
            lav?.resumeAnimation()
            return
        }
        if (visibility == View.VISIBLE) {
            loadingLav?.run {
                if (!isAnimating) {
                    playAnimation()
                }
            }
        }
    }

    public final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingLav?.cancelAnimation()
        if (loaded) {
            lav?.pauseAnimation()
        }
    }

    public final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change stops the loading animation first; a change to 0 by 300, or any change
        // after loading, leaves it stopped.
        loadingLav?.cancelAnimation()
        if (w <= 0 || h <= 0 || loaded) {
            return
        }
        if (usePlaceholder) {
            val lottieAnimationView = binding.loadingLav
            loadingLav = lottieAnimationView
            if (!lottieAnimationView.isAnimating) {
                loadingLav?.playAnimation()
            }
        }
    }

    public final override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        // isVisible covers this view and its ancestors, so hiding a parent also pauses lav or
        // cancels the loading animation.
        if (loaded) {
            if (isVisible) {
                lav?.resumeAnimation()
            } else {
                lav?.pauseAnimation()
            }
        } else if (isVisible) {
            loadingLav?.run {
                if (!isAnimating) {
                    loadingLav?.playAnimation()
                }
            }
        } else {
            loadingLav?.cancelAnimation()
        }
    }


    /**
     * A null resourceUrl does nothing, keeping the current media and state.
     */
    open fun setMediaUrl(bean: MundoBean) {
        val resourceUrl = bean.resourceUrl
        if (resourceUrl != null) {
            // Resets to the loading state: the start block runs, loaded is cleared, the loading
            // view is shown unless hideLoadingView is set, and the failure icon is hidden.
            mediaStartLoadingBlock?.invoke()
            loaded = false
            if (!hideLoadingView) {
                binding.loadingLav.visibility = View.VISIBLE
            }
            binding.ivFailure.visibility = View.GONE
            // Removing the old image view gives its pending load a null parent, so that load's
            // result is ignored.
            iv?.let {
                (it.parent as? ViewGroup)?.removeView(it)
            }
            lav?.let {
                // An empty failure listener and cleared composition listeners keep the removed
                // animation's handlers, which were given this view, from reaching it later.
                it.setFailureListener { }
                it.removeAllLottieOnCompositionLoadedListener()
                (it.parent as? ViewGroup)?.removeView(it)
            }
            loadingLav?.run {
                if (!isAnimating) {
                    playAnimation()
                }
            }
            // mimeType 0 is always an image; 1 is a Lottie animation for .json URLs and an image
            // otherwise; any other value adds no media view.
            if (bean.mimeType == 0) {
                loadImage(addImageView(bean.wah), resourceUrl)
                return
            }
            if (bean.mimeType == 1) {
                if (resourceUrl.endsWith(".json")) {
                    val lottieAnimationView = LottieAnimationView(context)
                    lottieAnimationView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // -1 is Lottie's infinite repeat count, so the animation loops.
                    lottieAnimationView.repeatCount = -1
                    binding.root.addView(
                        lottieAnimationView,
                        0,
                        FrameLayout.LayoutParams(-1, -1)
                    )
                    // lav keeps this animation so the lifecycle callbacks can pause and resume it
                    // once loading is done.
                    lav = lottieAnimationView
                    lottieAnimationView.setFailureListener(ErrorResultHandler(this))
                    lottieAnimationView.setAnimationFromUrl(resourceUrl)
                    lottieAnimationView.addLottieOnCompositionLoadedListener(
                        CompositionLoadedListener(this)
                    )
                    lottieAnimationView.playAnimation()
                    return
                }
                loadImage(addImageView(bean.wah), resourceUrl)
                return
            }
            return
        }
    }

}
