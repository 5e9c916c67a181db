package app.consent

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import mediation.AdNetwork
import java.util.concurrent.ConcurrentHashMap

/**
 * The ad SDK's settings, from the manifest's meta-data: the MAX app key ("applovin.sdk.key") and
 * the interstitial's ad units ("oxsdk.max_interstitial", "oxsdk.admob_interstitial").
 */
object AdConfig {
    /** The network an ad unit loads through unless it names one. */
    @JvmField
    val defaultNetwork = AdNetwork.MAX

    /** APS slots per network; none are configured in the manifest. */
    @JvmField
    val platformConfigs = ConcurrentHashMap<AdNetwork, PlatformConfig>()

    private fun metaData(): Bundle? {
        val context = AdContext.context ?: return null
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
    }

    val maxAppKey: String?
        get() = metaData()?.getString("applovin.sdk.key")

    val interstitialUnit: AdUnit
        get() = AdUnit(
            "interstitial",
            AdType.INTERSTITIAL,
            AdNetwork.MAX,
            metaData()?.getString("oxsdk.max_interstitial"),
            metaData()?.getString("oxsdk.admob_interstitial")
        )

    /** The MAX ad units to start with the SDK. */
    val initAdUnitIds: List<String>
        get() = listOfNotNull(interstitialUnit.maxAdUnitId)

    val disableB2bAdUnitIds: String?
        get() = metaData()?.getString("oxsdk.disable_b2b_ad_unit_ids")

    @JvmStatic
    fun resolveContext(): Context? = AdContext.context
}

/** An ad format the SDK loads. */
enum class AdType { INTERSTITIAL }

/** A network's APS slot ids and load option. */
class PlatformConfig(@JvmField val interstitialSlotId: String?, @JvmField val loadOption: Int)
