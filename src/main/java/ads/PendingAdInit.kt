package ads

/** The splash's ad load, waiting for the ad SDK to finish starting. */
object PendingAdInit {
    @JvmField
    var pendingAction: Function0<*>? = null
}
