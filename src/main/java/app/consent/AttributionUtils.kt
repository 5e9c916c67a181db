package app.consent

import mediation.AdNetwork

/**
 * The user's attribution keywords (channel, campaign, ...) that tag the ad SDK's events, and the
 * audience segments set per network.
 */
class AttributionUtils {
    var loaded = false
    var sdkAvailable = false
    var channel: String? = null
    var campaign: String? = null
    var dailyLevel = 0
    var deepUser = false
    val segments = HashMap<AdNetwork, List<String>>()

    /** Segments as "key:value" strings, or null when none are set for the network. */
    fun segmentsFor(network: AdNetwork): List<String>? = segments[network]

    companion object {
        private val instance = AttributionUtils()

        @JvmStatic
        fun get(): AttributionUtils = instance

        @JvmStatic
        fun getInstance(): AttributionUtils = instance

        /** The keyword, or null when it is empty. */
        @JvmStatic
        fun getValue(value: String?): String? = value?.takeIf { it.isNotEmpty() }
    }
}
