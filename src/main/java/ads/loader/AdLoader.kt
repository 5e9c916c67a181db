/*
 * Keeps at most one interstitial ad load at a time in pendingAd, an AdLoadMonitor that all three
 * methods share. loadAd creates the monitor, picks the mediation network, creates or reuses that
 * network's ad in the monitor's adMap, attaches an AdLoadListener and starts the load. showAd
 * later shows that same ad once it reports ready, and clearAd detaches and disposes the monitor.
 * loadAd and showAd both first discard a monitor whose isValid() is false, and both do nothing for
 * VIP users.
 */
package ads.loader

import android.app.Activity
import android.text.TextUtils
import app.auth.AuthManager
import app.consent.AdConfig
import app.consent.AdSdkInitializer
import app.consent.AdUnit
import app.consent.InitState
import app.consent.InterstitialAdBase
import app.consent.InterstitialAdController
import app.consent.InterstitialAdapter
import com.oxsdk.ad.config.OxAdConfig
import mediation.AdNetwork

object AdLoader {
  @JvmField
  var pendingAd: AdLoadMonitor? = null

  @JvmField
  var loadListener: Any? = null

  /**
   * The listener is detached before dispose(), and the finally block nulls pendingAd even when
   * either step throws, so the next loadAd always builds a new monitor.
   */
  @JvmStatic
  public fun clearAd() {
    try {
      val pending: AdLoadMonitor? = pendingAd
      if (pending != null) {
        val monitor: AdLoadMonitor? = pending
        if (monitor != null) {
          monitor.loadListener = null
        }
      }

      if (pending != null) {
        val monitor: AdLoadMonitor? = pending
        if (monitor != null) {
          monitor.dispose()
        }
      }
    } catch (e: java.lang.Exception) {
      e.printStackTrace()
    } finally {
      pendingAd = null
    }
  }

  @JvmStatic
  public fun loadAd(activity: Activity, productId: Long) {
    val current: AdLoadMonitor? = pendingAd
    // A pending load that is used up is discarded before anything else.
    if (current != null && !current.isValid()) {
      clearAd()
    }

    // A load starts only when no valid monitor is pending, so calls made while a load is still in
    // flight are ignored.
    if (!AuthManager.isVip() && pendingAd == null) {
      val monitor = AdLoadMonitor(activity)
      monitor.loadListener = AdLoadListener(productId, activity)
      pendingAd = monitor
      val adUnit: AdUnit = monitor.adUnit as AdUnit
      var forceDefault: Boolean
      // A config read that throws counts as the switch being off, which leaves the choice of
      // network to the ad unit.
      try {
        forceDefault = OxAdConfig.getBool("adsdk_force_switch_md", false)
      } catch (e: Throwable) {
        e.toString()
        forceDefault = false
      }
      // The remote switch forces the default mediation network
      val network: AdNetwork = if (forceDefault) AdConfig.defaultNetwork else (adUnit.mediation ?: AdConfig.defaultNetwork)
      monitor.network = network
      val adMap = monitor.adMap as HashMap<AdNetwork, InterstitialAdBase>
      // ADMOB takes the AdMob unit id, and every other network takes the MAX id.
      val adUnitId: String?
      if (network == AdNetwork.ADMOB) {
        adUnitId = adUnit.admobAdUnitId
      } else {
        adUnitId = adUnit.maxAdUnitId
      }

      // With an empty or null id the monitor still stays in pendingAd but its map holds no ad, so
      // showAd shows nothing until clearAd runs or the monitor becomes invalid.
      val ad: InterstitialAdBase?
      if (TextUtils.isEmpty(adUnitId)) {
        network.toString()
        ad = null
      } else {
        var existing: InterstitialAdBase? = adMap.get(network)
        if (existing == null) {
          val adActivity: Activity = monitor.activity as Activity
          existing = if (network == AdNetwork.ADMOB) InterstitialAdController(adActivity, adUnitId) else InterstitialAdapter(adActivity, adUnitId)
        }

        adMap.put(network, existing)
        existing.enabled = true
        existing.loader = monitor.loadListener as AdLoadListener
        // Each error already recorded on the monitor is replayed into the ad through onShowError.
        for (entry in monitor.networkErrors as HashMap<String, String>) {
          existing.onShowError(entry.key, entry.value)
        }
        ad = existing
      }

      if (ad != null) {
        val currentNetwork: AdNetwork = monitor.network as AdNetwork
        ad.loading = false
        ad.visible = false
        if (AdSdkInitializer.getAdapter(currentNetwork).state as InitState != InitState.INITIALIZED) {
          AdSdkInitializer.initializeAdMob()
        }

        ad.load()
      }
    }
  }

  @JvmStatic
  public fun showAd(activity: Activity, reward: String?) {
    val current: AdLoadMonitor? = pendingAd
    if (current != null && !current.isValid()) {
      clearAd()
    }

    if (!AuthManager.isVip()) {
      val pending: AdLoadMonitor? = pendingAd
      // With nothing pending, the call only starts a load with productId 0 and returns, so a later
      // showAd is needed to show the ad.
      if (pending == null) {
        loadAd(activity, 0L)
        return
      }

      val monitor: AdLoadMonitor = pending
      val network: AdNetwork = monitor.network as AdNetwork
      // Showing needs an ad for the monitor's current network, that ad being ready and the monitor
      // still being valid; otherwise the call returns without showing or reloading.
      val ad: InterstitialAdBase? = (monitor.adMap as HashMap<*, *>).get(network) as InterstitialAdBase?
      if (ad != null && ad.isReady() && pending.isValid()) {
        val readyMonitor: AdLoadMonitor = pending
        val readyAd: InterstitialAdBase? =
          (readyMonitor.adMap as HashMap<*, *>).get(readyMonitor.network as AdNetwork) as InterstitialAdBase?
        if (readyAd != null) {
          readyAd.showAd(activity, reward)
        }
      }
    }
  }
}
