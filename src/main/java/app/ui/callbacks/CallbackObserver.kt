package app.ui.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that forwards every value it receives to a Kotlin function.
 *
 * @param <T> The type of data held by the LiveData.
 */
class CallbackObserver<T>(
    val callback: (T) -> Unit,
    val mode: Int
) : Observer<T>, FunctionAdapter {

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean {
        // Equality ignores mode: any Observer that is also a FunctionAdapter with an equal
        // function delegate counts as equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            callback == other.getFunctionDelegate()
        } else false
    }

    /**
     * Hashes only the callback, matching equals.
     */
    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback

    override fun onChanged(value: T) {
        callback(value)
    }
}
