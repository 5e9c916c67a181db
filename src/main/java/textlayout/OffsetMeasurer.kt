/*
 * Measures a text offset at a position from layout info and caches the last result under a key, or
 * adds deltas from a suspend function into the same cached offset. measureOffset needs a
 * TextLayoutInfo target and accumulateOffset needs a SuspendFloatFunction; calling either on the
 * other kind of target throws ClassCastException.
 */
package textlayout

import u3.SuspendFloatFunction
import z3.LayoutUtils
import z3.TextLayoutInfo

// Holds either layout info or a suspend function as its target and caches the last measured offset by key.
internal class OffsetMeasurer {
    val target: Any
    var cachedKey: Int = 0
    var cachedOffset: Float = 0f

    constructor(layoutInfo: TextLayoutInfo) {
        this.target = layoutInfo
        // -1 never equals a key computed for a non-negative position, so the first measurement
        // cannot hit the cache.
        this.cachedKey = -1 // no pre-computed key
    }

    constructor(initialOffset: Int, supplier: SuspendFloatFunction) {
        this.target = supplier
        this.cachedKey = initialOffset
    }

    constructor(accuParam: String) {
        this.target = accuParam
    }

    // Measure offset in position.
    fun measureOffset(
        useAdjacentOffset: Boolean,
        shouldCacheResult: Boolean,
        offsetInPrimaryAxis: Boolean,
        position: Int
    ): Float {
        val layoutInfo = target as TextLayoutInfo

        val measureInRtl = useAdjacentOffset && run {
            val lineNumber = LayoutUtils.findLine(layoutInfo.layout, position, useAdjacentOffset)
            val lineStart = layoutInfo.layout.getLineStart(lineNumber)
            val lineEnd = layoutInfo.lineEnd(lineNumber)

            position == lineStart || position == lineEnd
        }

        // The key packs position and variant together: position 5, primary axis and not at a line
        // edge give 4*5+1 = 21.
        val invalidate = (4 * position) + when {
            offsetInPrimaryAxis -> if (measureInRtl) 0 else 1
            else -> if (measureInRtl) 2 else 3
        }

        if (cachedKey == invalidate) return cachedOffset

        val offset = when {
            offsetInPrimaryAxis -> layoutInfo.primaryOffset(
                position,
                useAdjacentOffset
            )

            else -> layoutInfo.secondaryOffset(position, useAdjacentOffset)
        }

        // Without caching, the previous key and offset stay as they were.
        if (shouldCacheResult) {
            cachedKey = invalidate
            cachedOffset = offset
        }
        return offset
    }

    suspend fun accumulateOffset(offset: Float) {
        val delta = (target as SuspendFloatFunction).invoke(offset)
        cachedOffset += delta
    }
}
