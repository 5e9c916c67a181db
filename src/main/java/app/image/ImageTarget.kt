package app.image

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A Glide target that hands the loaded resource (a File or a Bitmap, by the request) to
 * onResourceReady(resource) without the transition.
 */
abstract class ImageTarget : CustomTarget<Any>() {

    abstract fun onResourceReady(resource: Any)

    override fun onResourceReady(resource: Any, transition: Transition<in Any>?) {
        onResourceReady(resource)
    }
}
