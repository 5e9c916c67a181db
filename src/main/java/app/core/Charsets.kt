/*
 * Looks up a fixed set of standard charsets once, when the object is first used, and exposes them
 * as shared constants; the two nullable slots are volatile, so a write on one thread is seen by
 * others.
 */
package app.core

import java.nio.charset.Charset

object Charsets {
    @JvmField
    val UTF8: Charset = Charset.forName("UTF-8")

    init {
        // Looked up but not kept
        Charset.forName("UTF-16")
    }

    @JvmField
    val UTF16BE: Charset = Charset.forName("UTF-16BE")

    @JvmField
    val UTF16LE: Charset = Charset.forName("UTF-16LE")

    init {
        // Looked up but not kept
        Charset.forName("US-ASCII")
    }

    @JvmField
    val ISO_8859_1: Charset = Charset.forName("ISO-8859-1")

    @JvmField
    @Volatile
    var cachedCharset: Charset? = null

    @JvmField
    @Volatile
    var fallbackCharset: Charset? = null
}
