/*
 * Presents a fixed enum array as a read-only list and serializes only through EnumEntriesProxy, so
 * reading this class directly from a stream is rejected.
 */
package app.enums

import app.collections.BaseList

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class EnumEntries<T : Enum<T>>(
    @JvmField val entries: Array<T>
) : BaseList<T>(0), EnumEntryList<T>, Serializable {
  override val size: Int get() = entries.size

  override fun get(index: Int): T {
    BaseList.checkElementIndex(index, entries.size)
    return entries[index]
  }

  /**
   * The element's ordinal is used as its index, so lookup takes constant time; an ordinal past the
   * array end makes getOrNull return null and the check false.
   */
  override fun contains(element: T): Boolean {
    val ordinal = element.ordinal
    return entries.getOrNull(ordinal) == element
  }

  override fun indexOf(element: T): Int {
    val ordinal = element.ordinal
    return if (entries.getOrNull(ordinal) == element) ordinal else -1
  }

  override fun lastIndexOf(element: T): Int {
    val ordinal = element.ordinal
    return if (entries.getOrNull(ordinal) == element) ordinal else -1
  }

  private fun writeReplace(): Any = EnumEntriesProxy<T>(entries)

  private fun readObject(input: ObjectInputStream): Unit =
    throw InvalidObjectException("Deserialization is supported via proxy only")
}
