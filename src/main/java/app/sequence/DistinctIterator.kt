package app.sequence

import java.util.HashSet
import java.util.Iterator

class DistinctIterator(val source: Iterator<Any?>, val keySelector: hb.WorkSpecQuery) : fo.ComputingIterator() {
    val observed = HashSet<Any?>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            // HashSet.add is false for a key already seen, so only the first element of each key is
            // emitted, keys compared by equals and hashCode.
            if (observed.add(keySelector.invoke(next))) {
                nextValue = next
                state = 1
                return
            }
        }
        state = 2
    }
}
