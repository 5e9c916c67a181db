/*
 * Holds suspend tasks for the ad and billing layers. initAdapterTask loads the ad config on a
 * background dispatcher, starts the APS setup when the MAX unit has an app id, and restores saved
 * attribution keywords a single time. It then runs the ad SDK init on the IO dispatcher and calls
 * initializeAdMob unless that is already initialized. The two product tasks return a code-0 result
 * with an empty list when no ids are configured, and otherwise query BillingManager by product
 * type. deleteCacheTask clears cached beans through the cache DAO.
 */
package app.consent

// The rest of SdkTask: the oxsdk's ad-config task (ad unit config, APS, attribution keywords), the
// product queries and the cache clean-up, which nothing calls. This file stays out of the build
// (README).

import adconfig.AdContext
import adconfig.AdMediation
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.network.constraints.DatabaseProvider
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import products.BillingConfig

/**
 * withContext suspends until loadAdConfig returns, so AdContext.units is populated before it is
 * read below.
 */
internal suspend fun initAdapterTask(scope: CoroutineScope) {
    withContext(Dispatchers.Default) { AdContext.loadAdConfig() }

    val context = AdContext.requireContext()
    val maxUnit = AdContext.units[AdMediation.MAX]
    // TextUtils.isEmpty is true for null, so a missing MAX unit or an empty app id skips both APS
    // steps.
    if (!TextUtils.isEmpty(maxUnit?.appId)) {
        ApsInitializer.getInstance()
        // The runnable is queued on the main thread, so it runs later and not inside this
        // coroutine.
        Handler(Looper.getMainLooper()).post(com.adjust.sdk.h_2(context))
    }

    // Restore the cached channel / campaign keywords once
    val attribution = AttributionUtils.get()
    val appContext = AdContext.requireContext()
    // get() returns one shared AttributionUtils, so the loaded flag limits the restore to one run
    // per process.
    if (!attribution.loaded) {
        val sharedPreferences = appContext.getSharedPreferences("OxSDK_keywords_and_user_properties", 0)
        try {
            attribution.sdkAvailable = true
        } catch (e: ClassNotFoundException) {
            attribution.sdkAvailable = false
        }
        val keywordsJson = sharedPreferences.getString("keywords_json", null)
        // Each key is read only when present, so absent keys keep their current values. If a value
        // has the wrong type, fields set before it stay set. Example:
        // {"channel":"a","daily_level":"x"} sets channel to "a", then getInt throws at
        // daily_level, the error is printed, and campaign is left unread.
        if (!TextUtils.isEmpty(keywordsJson)) {
            try {
                val jsonObject = JSONObject(keywordsJson!!)
                if (jsonObject.has("channel")) {
                    attribution.channel = jsonObject.getString("channel")
                }
                if (jsonObject.has("campaign")) {
                    attribution.campaign = jsonObject.getString("campaign")
                }
                if (jsonObject.has("daily_level")) {
                    attribution.dailyLevel = jsonObject.getInt("daily_level")
                }
                if (jsonObject.has("deep_user")) {
                    attribution.deepUser = jsonObject.getBoolean("deep_user")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // This is set even after a JSON failure, so a bad saved string is not parsed again.
        attribution.loaded = true
    }

    withContext(Dispatchers.IO) { initAdSdkTask(this) }

    // The suffix is set before the AdMob init check below.
    AdSdkInitializer.setWebViewDataDirectorySuffix()
    if (AdSdkInitializer.initState != AdInitState.INITIALIZED) {
        AdSdkInitializer.initializeAdMob()
    }
}

/**
 * Consumable and in-app ids are only checked for emptiness, and the query itself gets just the
 * "inapp" type. With no ids, the task builds a code-0 result whose debug message says so and never
 * calls the billing client.
 */
internal suspend fun inAppProductsTask(): ld.c {
    val productParams = BillingConfig.getParams()
    val queryIds = productParams.consumables + productParams.inApps
    if (queryIds.isEmpty()) {
        val result = BillingResult.newBuilder()
            .setResponseCode(0)
            .setDebugMessage("Available inapp product param isn't set")
            .build()
        return ld.c(result, emptyList())
    }
    return BillingManager.queryProductDetails("inapp")
}

/**
 * The subscription twin of the task above: with an empty subs list it returns early, and otherwise
 * it queries by the "subs" type.
 */
internal suspend fun subsProductsTask(): ld.c {
    val queryIds = BillingConfig.getParams().subs
    if (queryIds.isEmpty()) {
        val result = BillingResult.newBuilder()
            .setResponseCode(0)
            .setDebugMessage("Available subs product param isn't set")
            .build()
        return ld.c(result, emptyList())
    }
    return BillingManager.queryProductDetails("subs")
}

internal suspend fun deleteCacheTask() {
    DatabaseProvider.database.cacheDao().deleteCacheBean()
}

