package app.core

import java.io.Serializable
import java.util.regex.Pattern

/**
 * Deserialization yields a WorkManagerNames recompiled from source and flags.
 */
class SerializedPattern(@JvmField val source: String, @JvmField val flags: Int) : Serializable {
    // Rebuilds the wrapper from the stored pattern source and flags after deserialization.
    private fun readResolve(): Any = WorkManagerNames(Pattern.compile(source, flags))

    companion object {
        private const val serialVersionUID = 0L
    }
}
