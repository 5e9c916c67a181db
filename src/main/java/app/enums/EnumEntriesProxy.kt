/*
 * Serialized form of EnumEntries that keeps only the enum Class, taken from the array's component
 * type; on read it passes that class's constants to ViewFinder.enumEntries.
 */
package app.enums

import java.io.Serializable

import app.util.ViewFinder

class EnumEntriesProxy<T : Enum<T>>(enumEntries: Array<T>) : Serializable {
  @JvmField
  val entriesClass: Class<T>

  init {
    @Suppress("UNCHECKED_CAST")
    entriesClass = enumEntries.javaClass.componentType!! as Class<T>
  }

  private fun readResolve(): Any {
    val enumConstants: Array<T> = entriesClass.enumConstants
    return ViewFinder.enumEntries(enumConstants)
  }

  companion object {
    private const val serialVersionUID: Long = 0
  }

}
