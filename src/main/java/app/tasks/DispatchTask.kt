/*
 * Runs one of two deferred jobs chosen by kind, with both payloads cast to that job's types. Kind
 * 3 enqueues a Coil request that loads the URL string into the view. Kind 6 invokes a completion
 * callback at most once, and any other kind throws IllegalArgumentException.
 */
package app.tasks

import ai.interior.design.home.renovation.app.ui.customview.AdaptiveImageFilterView
import coil.Coil
import coil.request.ImageRequest
import kotlin.jvm.internal.Ref

class DispatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            3 -> run {
                val imageView = first as AdaptiveImageFilterView
                val imageUrl = second as String
                val imageLoader = Coil.imageLoader(imageView.context)
                val request = ImageRequest.Builder(imageView.context)
                request.data(imageUrl)
                request.target(imageView)
                imageLoader.enqueue(request.build())
                return
            }

            6 -> run {
                val isFinished = first as Ref.BooleanRef
                val onFlowFinished = second as Function0<*>
                // The shared BooleanRef is set before the callback runs, so later runs with the
                // same ref do nothing.
                if (!isFinished.element) {
                    isFinished.element = true
                    onFlowFinished.invoke()
                    return
                }
                return
            }
            else -> throw IllegalArgumentException("DispatchTask kind $kind")
        }
    }
}
