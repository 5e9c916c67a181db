package io.buffers

import java.io.ByteArrayOutputStream

/** Gives direct access to the internal buffer without copying it. */
class ExposedByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {
    /**
     * Only the first size() bytes hold written data, and a later write that grows the stream may
     * replace this array.
     */
    val buffer: ByteArray get() = buf
}
