package app.consent

import android.content.Context
import ai.interior.design.home.renovation.app.R
import mediation.AdNetwork
import java.util.concurrent.ConcurrentHashMap

/**
 * The ad SDK's settings, from the app's string resources: the MAX app key (applovin_sdk_key) and
 * the interstitial's MAX ad unit (oxsdk_max_interstitial). No AdMob unit, APS slot or b2b list is
 * configured.
 */
object AdConfig {
    /** The network an ad unit loads through unless it names one. */
    @JvmField
    val defaultNetwork = AdNetwork.MAX

    /** APS slots per network; none are configured. */
    @JvmField
    val platformConfigs = ConcurrentHashMap<AdNetwork, PlatformConfig>()

    val maxAppKey: String?
        get() = AdContext.context?.getString(R.string.applovin_sdk_key)

    val interstitialUnit: AdUnit
        get() = AdUnit(
            "interstitial",
            AdType.INTERSTITIAL,
            AdNetwork.MAX,
            AdContext.context?.getString(R.string.oxsdk_max_interstitial),
            null
        )

    /** The MAX ad units to start with the SDK. */
    val initAdUnitIds: List<String>
        get() = listOfNotNull(interstitialUnit.maxAdUnitId)

    val disableB2bAdUnitIds: String? = null

    @JvmStatic
    fun resolveContext(): Context? = AdContext.context
}

/** An ad format the SDK loads. */
enum class AdType { INTERSTITIAL }

/** A network's APS slot ids and load option. */
class PlatformConfig(@JvmField val interstitialSlotId: String?, @JvmField val loadOption: Int)
