/*
 * Identifies a layout reference by its name and creates two vertical and two horizontal anchors
 * that point back to it. Equality and hash depend only on the key.
 */
package app.compose.layout

class ReferenceId(val name: Any) {
    val key: Any = name
    val startAnchor = VerticalAnchor(name, -2, this)
    val startTarget = HorizontalAnchor(name, 0, this)
    val endAnchor = VerticalAnchor(name, -1, this)
    val endTarget = HorizontalAnchor(name, 1, this)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ReferenceId) return false

        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}
