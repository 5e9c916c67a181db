/*
 * Adapts one of two package-level functions, m033 or m011, to a two-argument function that takes a
 * header id and a record size, and passes along four values captured at construction.
 */
package okio.internal

import kotlin.jvm.internal.q_2
import okio.BufferedSource
import function.n05v

class ZipReadFunction private constructor(
    private val kind: Int,
    private val handleZip64: q_2,
    private val source: BufferedSource,
    private val record: q_2,
    private val resizeAndDecodeImage: q_2
) : n05v<Int, Long, Any?> {

    constructor(
        handleZip64: q_2,
        source: BufferedSource,
        record: q_2,
        resizeAndDecodeImage: q_2
    ) : this(0, handleZip64, source, record, resizeAndDecodeImage)

    /**
     * Takes the same parameters as the constructor above with the first two swapped. That order is
     * the only thing that selects kind 1 over kind 0, and both constructors store the values in
     * the same fields.
     */
    constructor(
        source: BufferedSource,
        handleZip64: q_2,
        record: q_2,
        resizeAndDecodeImage: q_2
    ) : this(1, handleZip64, source, record, resizeAndDecodeImage)

    override fun invoke(input: Int, offset: Long): Any? = when (kind) {
        0 -> {
            val headerId = input.toInt()
            val recordSize = offset.toLong()
            okio.internal.m033(
                this.handleZip64,
                this.source,
                this.record,
                this.resizeAndDecodeImage,
                headerId,
                recordSize
            )
        }
        else -> {
            val headerId = input.toInt()
            val recordSize = offset.toLong()
            okio.internal.m011(
                this.handleZip64,
                this.source,
                this.record,
                this.resizeAndDecodeImage,
                headerId,
                recordSize
            )
        }
    }
}
