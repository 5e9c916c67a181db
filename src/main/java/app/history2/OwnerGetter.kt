/*
 * Supplies the given ExplorationReferenceDialog as a provider function; every variant returns that
 * same dialog.
 */
package app.history2

class OwnerGetter(
    private val fragment: ExplorationReferenceDialog,
    private val variant: Int
) : () -> ExplorationReferenceDialog {
    override fun invoke(): ExplorationReferenceDialog {
        return when (variant) {
            0 -> fragment
            else -> fragment
        }
    }
}
