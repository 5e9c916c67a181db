/*
 * Packs many unrelated one-argument conversions into a single function object, and the kind fixed
 * at construction picks the branch that invoke runs. Each branch casts its input to the type it
 * expects, so a value of another type throws ClassCastException. Several branches do nothing
 * beyond that cast and return Unit. The rest read a field, test a string, wrap or unwrap a float
 * dimension, or convert between two floats and a single packed Long.
 */
package okio.internal

import function.n03x

// Groups several single-argument lambdas; kind selects which one runs.
internal class MappingFunction(
    private val kind: Int
) : n03x<Any?, Any?> {

    /**
     * Kinds 29 and above, and any negative kind, fall through to the final else branch.
     */
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> ResourceFileSystem.m077(input as ZipEntry)
        1 -> m022(input as ZipEntry)
        2 -> {
            input as String
            Unit
        }
        3 -> {
            val historyChatModel = input as ai.interior.design.home.renovation.app.model.HistoryChatModel
            historyChatModel.toString()
        }
        4 -> {
            val historyChatModel = input as ai.interior.design.home.renovation.app.model.HistoryChatModel
            historyChatModel.javaClass
        }
        5 -> {
            input as ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat
            Unit
        }
        6 -> {
            input as ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat
            Unit
        }
        7 -> {
            input as ai.interior.design.home.renovation.app.model.HistoryChatModel.Chat
            Unit
        }
        8 -> {
            input as android.view.View
            Unit
        }
        9 -> {
            input as android.view.View
            Unit
        }
        10 -> {
            input as android.view.View
            Unit
        }
        11 -> {
            input as android.view.View
            Unit
        }
        12 -> {
            input as List<*>
            Unit
        }
        13 -> {
            input as d4.PayloadHolder
            Unit
        }
        14 -> {
            val historyItem = input as ai.interior.design.home.renovation.app.model.HistoryItem
            historyItem.isSuccess
        }
        15 -> {
            val historyItem = input as ai.interior.design.home.renovation.app.model.HistoryItem
            historyItem.requestId
        }
        16 -> {
            val str = input as String
            // True for any non-empty string; kind 20 runs the same test.
            str.length > 0
        }
        // When the masked packed value differs from the fixed constant, the high 32 bits become x
        // and the low 32 bits become y; otherwise the shared unspecified offset is returned.
        17 -> if (((input as t2.PackedSize).packedValue and 0x7fffffff7fffffffL) != 9205357640488583168L) {
            v0.Offset(java.lang.Float.intBitsToFloat((input.packedValue shr 32).toInt()), java.lang.Float.intBitsToFloat((input.packedValue and 4294967295L).toInt()))
        } else {
            app.feedback.UnspecifiedOffset.value
        }
        18 -> {
            val packedPoint = input as v0.Offset
            val x = packedPoint.x
            val y = packedPoint.y
            // Example: x = 1f and y = 2f give bits 0x3F800000 and 0x40000000, which pack to
            // 0x3F80000040000000. The mask on y keeps only its low 32 bits; without it a negative
            // y such as -1f (bits 0xBF800000) would sign-extend and fill x's half with ones.
            t2.PackedSize((java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L))
        }
        19 -> {
            val str = input as String
            bp.d_2.r0(str).toString()
        }
        20 -> {
            val str = input as String
            str.length > 0
        }
        21 -> {
            input as v0.ModifierScope
            Unit
        }
        22 -> {
            val keyHandler = input as to.n01z<*>
            keyHandler.invoke()
            Unit
        }
        23 -> {
            val num = input as Float
            v0.Dimension(num)
        }
        24 -> {
            val num = input as Int
            // Ints above 2^24 may round, for example 16777217 becomes 16777216f.
            v0.Dimension(num.toFloat())
        }
        25 -> {
            val dimension = input as v0.Dimension
            // toInt truncates toward zero, so 2.9 gives 2 and -1.5 gives -1, while NaN gives 0.
            dimension.value.toInt()
        }
        26 -> {
            val floatValue = input as k4.FloatValue
            v0.Dimension(floatValue.value)
        }
        27 -> {
            val dimension = input as v0.Dimension
            k4.FloatValue(dimension.value)
        }
        28 -> {
            val point = input as k4.PackedPoint
            v0.Offset(java.lang.Float.intBitsToFloat((point.packedValue shr 32).toInt()), java.lang.Float.intBitsToFloat((point.packedValue and 4294967295L).toInt()))
        }
        else -> {
            val packedPoint = input as v0.Offset
            val x = packedPoint.x
            val y = packedPoint.y
            // Uses the same packing as kind 18 but produces a PackedPoint; kind 28 reverses it.
            k4.PackedPoint((java.lang.Float.floatToRawIntBits(x).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(y).toLong() and 4294967295L))
        }
    }
}
