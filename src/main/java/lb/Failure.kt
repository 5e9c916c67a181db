/*
 * Wraps a thrown exception so it can sit inside a Result; two Failures are equal when their
 * exceptions are equal.
 */
package lb

import java.io.Serializable

class Failure(val exception: Throwable) : Serializable {

    override fun equals(other: Any?): Boolean = other is Failure &&
            (this === other || this.exception == other.exception)

    override fun hashCode(): Int = this.exception.hashCode()

    override fun toString(): String = "Failure($exception)"

}
