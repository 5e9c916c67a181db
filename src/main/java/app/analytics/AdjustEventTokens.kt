package app.analytics

/**
 * Adjust event tokens of the purchase revenue events, by event name. The app's real tokens are
 * values of its Adjust dashboard and are not in the tree; each event's token here is its own name,
 * which is what the Adjust stand-in logs.
 */
val adjustTokenMap: Map<String, String> = mapOf(
    "first_alliap_success_split_android" to "first_alliap_success_split_android",
    "purchased_yearly_split_android" to "purchased_yearly_split_android"
)
