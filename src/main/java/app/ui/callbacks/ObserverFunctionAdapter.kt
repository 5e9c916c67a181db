/*
 * Wraps a single-argument function as a LiveData Observer, using kind to cast the delegate to its
 * concrete handler type before calling it. Equality and hash codes follow the delegate alone. Two
 * wrappers around the same function therefore compare equal, so an observer registered through one
 * wrapper can be matched through another. getFunctionDelegate exposes the delegate for that
 * comparison, using the same kind-to-type casts as onChanged.
 */
package app.ui.callbacks

import androidx.lifecycle.Observer
import app.actions.PopupClickListener
import app.history2.ExploreCallbacks
import app.history2.HomeActionListener
import app.lambda.MultiLambda
import kotlin.jvm.internal.FunctionAdapter

class ObserverFunctionAdapter(
    @JvmField val delegate: Function1<Any?, Any?>,
    @JvmField val kind: Int
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Supported kinds are 0, 1, 2, 6, 7, 8, 9, 12, 16 and 17. A delegate of the wrong type
            // fails with ClassCastException, and any other kind throws IllegalArgumentException.
            0 -> (delegate as ResultClickHandler).invoke(value)
            // Kind 1 forwards with a non-null assertion, so a null emission throws
            // NullPointerException instead of reaching the callback.
            1 -> (delegate as BrushActivityCallback).invoke(value!!)
            2 -> (delegate as CleanupActivityClickHandler).invoke(value)
            6 -> (delegate as HouseDesignHandler).invoke(value)
            7 -> (delegate as MultiLambda).invoke(value)
            8 -> (delegate as MainActivityHandler).invoke(value)
            9 -> (delegate as OtherPlatformClickHandler).invoke(value)
            12 -> (delegate as PopupClickListener).invoke(value)
            16 -> (delegate as HomeActionListener).invoke(value)
            17 -> (delegate as ExploreCallbacks).invoke(value)
            else -> throw IllegalArgumentException("ObserverFunctionAdapter kind $kind")
        }
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is unequal. Otherwise the
        // delegate is compared with the other's function delegate, which throws if that wrapper
        // has an unsupported kind.
        val inner = other as? Observer<*> ?: return false
        val otherFn = inner as? FunctionAdapter ?: return false

        return when (kind) {
            0 -> delegate == otherFn.getFunctionDelegate()
            1 -> delegate == otherFn.getFunctionDelegate()
            2 -> delegate == otherFn.getFunctionDelegate()
            3 -> delegate == otherFn.getFunctionDelegate()
            4 -> delegate == otherFn.getFunctionDelegate()
            5 -> delegate == otherFn.getFunctionDelegate()
            6 -> delegate == otherFn.getFunctionDelegate()
            7 -> delegate == otherFn.getFunctionDelegate()
            8 -> delegate == otherFn.getFunctionDelegate()
            9 -> delegate == otherFn.getFunctionDelegate()
            10 -> delegate == otherFn.getFunctionDelegate()
            11 -> delegate == otherFn.getFunctionDelegate()
            12 -> delegate == otherFn.getFunctionDelegate()
            13 -> delegate == otherFn.getFunctionDelegate()
            14 -> delegate == otherFn.getFunctionDelegate()
            15 -> delegate == otherFn.getFunctionDelegate()
            16 -> delegate == otherFn.getFunctionDelegate()
            17 -> delegate == otherFn.getFunctionDelegate()
            else -> delegate == otherFn.getFunctionDelegate()
        }
    }

    /**
     * Matches equals by hashing only the delegate, so equal wrappers share a hash whatever their
     * kind.
     */
    override fun hashCode(): Int = when (kind) {
        0 -> delegate.hashCode()
        1 -> delegate.hashCode()
        2 -> delegate.hashCode()
        3 -> delegate.hashCode()
        4 -> delegate.hashCode()
        5 -> delegate.hashCode()
        6 -> delegate.hashCode()
        7 -> delegate.hashCode()
        8 -> delegate.hashCode()
        9 -> delegate.hashCode()
        10 -> delegate.hashCode()
        11 -> delegate.hashCode()
        12 -> delegate.hashCode()
        13 -> delegate.hashCode()
        14 -> delegate.hashCode()
        15 -> delegate.hashCode()
        16 -> delegate.hashCode()
        17 -> delegate.hashCode()
        else -> delegate.hashCode()
    }

    /**
     * Must stay in step with onChanged: a kind accepted there but missing here would make equals
     * throw for that kind.
     */
    override fun getFunctionDelegate(): kotlin.Function<*> = when (kind) {
        0 -> delegate as ResultClickHandler
        1 -> delegate as BrushActivityCallback
        2 -> delegate as CleanupActivityClickHandler
        6 -> delegate as HouseDesignHandler
        7 -> delegate as MultiLambda
        8 -> delegate as MainActivityHandler
        9 -> delegate as OtherPlatformClickHandler
        12 -> delegate as PopupClickListener
        16 -> delegate as HomeActionListener
        17 -> delegate as ExploreCallbacks
        else -> throw IllegalArgumentException("ObserverFunctionAdapter kind $kind")
    }
}
