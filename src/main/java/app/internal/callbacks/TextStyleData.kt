/*
 * Holds text style values as an immutable StyleNode with value equality over all fourteen
 * properties. Equals and hashCode use the same fields, so equal instances hash alike.
 */
package app.internal.callbacks

class TextStyleData(
    val name: String,
    val entries: List<Any>,
    val maxLines: Int,
    val fontFamily: u2.f_2?,
    val fontSize: Float,
    val fallbackFontFamily: u2.f_2?,
    val lineHeight: Float,
    val letterSpacing: Float,
    val weight: Int,
    val style: Int,
    val shadowRadius: Float,
    val shadowDx: Float,
    val shadowDy: Float,
    val shadowAlpha: Float,
) : StyleNode() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using an is check means a subclass instance never equals
        // a TextStyleData, even with identical fields.
        if (other == null || this.javaClass != other.javaClass) return false
        val other = other as TextStyleData

        if (this.name != other.name) return false
        if (this.fontFamily != other.fontFamily) return false
        if (this.fontSize != other.fontSize) return false
        if (this.fallbackFontFamily != other.fallbackFontFamily) return false
        if (this.lineHeight != other.lineHeight) return false
        if (this.letterSpacing != other.letterSpacing) return false
        if (this.weight != other.weight) return false
        if (this.style != other.style) return false
        if (this.shadowRadius != other.shadowRadius) return false
        if (this.shadowDx != other.shadowDx) return false
        if (this.shadowDy != other.shadowDy) return false
        if (this.shadowAlpha != other.shadowAlpha) return false
        if (this.maxLines != other.maxLines) return false
        // entries is compared last, through List equality, so it is reached only when every scalar
        // field already matches.
        if (this.entries != other.entries) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running result by 31 and adds the next field's hash, while
        // weight, style and maxLines add their Int value directly.
        var result = name.hashCode()
        result = 31 * result + entries.hashCode()
        // A null font family contributes 0, so two instances with null families hash the same at
        // this step.
        result = 31 * result + (fontFamily?.hashCode() ?: 0)
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + (fallbackFontFamily?.hashCode() ?: 0)
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + weight
        result = 31 * result + style
        result = 31 * result + shadowRadius.hashCode()
        result = 31 * result + shadowDx.hashCode()
        result = 31 * result + shadowDy.hashCode()
        result = 31 * result + shadowAlpha.hashCode()
        result = 31 * result + maxLines
        return result
    }
}
