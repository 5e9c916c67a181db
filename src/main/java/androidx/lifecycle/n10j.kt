package androidx.lifecycle

import image.ImageLoadListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One class backs several suspend lambdas; label picks which body runs. Both fields are nullable
 * because different labels store different types in them, and each body casts them back. The
 * labels that the program never builds (3 block runner, 11 pending agent purchase, 15 value
 * holder, and library ones) stand in n10jUnbuilt.kt, off the build.
 */
class n10j(
    var capturedReceiver: Any?,
    val capturedArgument: Any?,
    completion: Continuation<*>?,
    val label: Int
) : suspend (CoroutineScope) -> Any? {

    constructor(capturedArgument: Any?, completion: Continuation<*>?, label: Int) :
        this(null, capturedArgument, completion, label)

    /**
     * Labels 23 and 29 (ExceptionHandler's): the image load failed; the listener hears the error.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (label) {
            23 -> {
                (capturedReceiver as ImageLoadListener).onImageFailed(capturedArgument as Throwable?)
                return Unit
            }
            else -> {
                (capturedReceiver as ImageLoadListener).onImageFailed(capturedArgument as Throwable?)
                return Unit
            }
        }
    }
}
