package app.sequence

import java.util.HashSet
import java.util.Iterator

class DistinctIterator(val source: Iterator<Any?>, keySelector: hb.WorkSpecQuery) : fo.ComputingIterator() {
    val observed = HashSet<Any?>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            // HashSet.add is false for an element already seen, so only first occurrences are
            // emitted, compared by equals and hashCode.
            if (observed.add(next)) {
                nextValue = next
                state = 1
                return
            }
        }
        state = 2
    }
}
