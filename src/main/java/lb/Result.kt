/*
 * Holds either a success value or a Failure in one untyped field; toString tells the two apart by
 * checking for Failure.
 */
package lb

import java.io.Serializable

class Result<out T>(
    val value: Any?
) : Serializable {

    override fun equals(other: Any?): Boolean = other is Result<*> &&
            (this === other || this.value == other.value)

    override fun hashCode(): Int = this.value?.hashCode() ?: 0

    override fun toString(): String = when (this.value) {
        is Failure -> this.value.toString()
        else -> "Success($value)"
    }

}
