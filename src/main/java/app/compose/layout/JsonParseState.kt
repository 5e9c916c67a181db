/*
 * Holds mutable parse state: a character buffer, a read position, collected tokens and the last
 * token. Equality and hashing compare only the buffer.
 */
package app.compose.layout

import t4.CharBuffer
import qk.Token

class JsonParseState {
    /**
     * Reading this before the first assignment throws, because it is lateinit.
     */
    lateinit var lastToken: Token
    val buffer = CharBuffer(CharArray(0))
    var position = 0
    val tokens = ArrayList<Any>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is JsonParseState) return false

        if (buffer != other.buffer) return false

        return true
    }

    override fun hashCode(): Int {
        return buffer.hashCode()
    }
}
