package app.analytics

/**
 * Equality and hashing both use section and field. A null section equals another null section.
 */
class SectionCustomEventFieldMapping(val section: CustomEventSection?, val field: CustomEventField) {

    /**
     * Returns true if object is an instance of SectionCustomEventFieldMapping class and all of their corresponding properties are equal, and false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionCustomEventFieldMapping) {
            return false
        }

        if (section != other.section) return false
        if (field != other.field) return false

        return true
    }

    /**
     * Returns a hash code value of the object configured with default implementation.
     */
    override fun hashCode(): Int {
        // A null section hashes to 0, which keeps hashCode consistent with equals.
        var result = section?.hashCode() ?: 0
        result = 31 * result + (field.hashCode())
        return result
    }

    override fun toString(): String {
        return "SectionCustomEventFieldMapping(section=$section, field=$field)"
    }
}
