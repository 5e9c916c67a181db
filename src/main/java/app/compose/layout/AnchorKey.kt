package app.compose.layout

/** Key made of a [ReferenceId] and a block; equal when the reference keys match and the block is the same instance. */
class AnchorKey(val reference: ReferenceId, val block: Function1<*, *>) {
    val key = reference.key
    override fun equals(other: Any?): Boolean = (
            other is AnchorKey
                    && reference.key == other.reference.key
                    && block === other.block)

    /**
     * Equal keys share the same block instance, so their block hashes always match as equals
     * requires.
     */
    override fun hashCode(): Int = 31 * reference.key.hashCode() + block.hashCode()
}
