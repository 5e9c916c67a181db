/*
 * Same segment-creating function as SegmentFactory: each call returns a fresh SemaphoreSegment for
 * the given id and previous segment, passing 0 as the last argument, exposed through one shared
 * instance.
 */
package app.sync

import kotlin.jvm.internal.b_2

class SegmentFactoryAlt(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    b_2(arity, owner, name, signature, flags), (Long, SemaphoreSegment?) -> SemaphoreSegment {

    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        SemaphoreSupport.segmentSize
        return SemaphoreSegment(id, prev, 0)
    }

    companion object {
        @JvmField
        val instance = SegmentFactoryAlt(
            2, SemaphoreSupport::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
