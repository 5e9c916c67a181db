/*
 * Extension helpers that join a sequence into a string, wrap it with a mapping function, or
 * collect it into a list.
 */
package app.sequence

import fo.AuthClient
import fo.EmptyList

fun Sequence<*>.joinToString(separator: String): String {
    return joinTo(StringBuilder(), separator, "", "", -1, "").toString()
}

fun <T, R> Sequence<T>.transform(transform: (T) -> R): ScheduleWorkRunnable<T, R> {
    return ScheduleWorkRunnable(this, transform)
}

fun <T> Sequence<T>.toList(): List<T> {
    val iterator = this.iterator()
    // At most two elements are read before choosing, so empty and single-element sequences return
    // shared list forms without building a mutable list.
    if (!iterator.hasNext()) return EmptyList
    val first = iterator.next()
    if (!iterator.hasNext()) return AuthClient.singletonList(first)
    val result = mutableListOf<T>()
    result.add(first)
    while (iterator.hasNext()) {
        result.add(iterator.next())
    }
    return result
}
