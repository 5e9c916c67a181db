package gesture

/**
 * Tap bookkeeping of a touch target: TouchListener (kind 2) sets recentTap when a release follows
 * the previous one within 300 ms, then calls handleTap.
 */
abstract class TapHandler {
    @JvmField
    var lastUpTime: Long = 0L

    @JvmField
    var recentTap: Boolean = false

    abstract fun handleTap()
}
