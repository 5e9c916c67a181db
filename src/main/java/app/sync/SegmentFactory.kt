/*
 * Function object of two arguments that builds a new SemaphoreSegment from an id and the previous
 * segment, with 0 as the third argument; the shared instance carries arity 2 and a createSegment
 * signature.
 */
package app.sync

import kotlin.jvm.internal.b_2

class SegmentFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    b_2(arity, owner, name, signature, flags), (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        SemaphoreSupport.segmentSize
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val instance = SegmentFactory(
            2, SemaphoreSupport::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
