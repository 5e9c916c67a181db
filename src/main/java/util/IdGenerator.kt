package util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Numbers the chat's picture files so their names never collide within a run.
 */
object IdGenerator {
    @JvmField
    val counter = AtomicInteger(0)
}
