package app.consent

import adconfig.AdContext
import adconfig.AdMediation
import ai.interior.design.home.renovation.app.model.DailyFreeCount
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import attribution.AttributionUtils
import app.auth.AuthManager
import billing.BillingManager
import com.android.billingclient.api.BillingResult
import com.cipher.CipherUtils
import com.tencent.mmkv.MMKV
import app.network.constraints.DatabaseProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.upload.ApiClients
import app.upload.syncSplashCache
import org.json.JSONException
import org.json.JSONObject
import products.BillingConfig
import app.interop.DesignerChatSender
import kotlin.coroutines.coroutineContext

/**
 * Only suspends once through delay(0); the scope argument is not read.
 */
internal suspend fun initAdSdkTask(scope: CoroutineScope) {
    delay(0)
}

internal suspend fun initAdapterTask(scope: CoroutineScope) {
    // The ad config must finish loading before AdContext.units is read below.
    withContext(Dispatchers.Default) { AdContext.loadAdConfig() }

    val context = AdContext.requireContext()
    val maxUnit = AdContext.units[AdMediation.MAX]
    // A missing MAX unit and an empty appId are treated alike, so APS setup is skipped in both
    // cases.
    if (!TextUtils.isEmpty(maxUnit?.appId)) {
        ApsInitializer.getInstance()
        Handler(Looper.getMainLooper()).post(com.adjust.sdk.h_2(context))
    }

    // Restore the cached channel / campaign keywords once
    val attribution = AttributionUtils.get()
    val appContext = AdContext.requireContext()
    // Runs only while loaded is false. The flag is set even after a JSON error, so bad cached JSON
    // is never parsed again.
    if (!attribution.loaded) {
        val sharedPreferences = appContext.getSharedPreferences("OxSDK_keywords_and_user_properties", 0)
        try {
            attribution.sdkAvailable = true
        } catch (e: ClassNotFoundException) {
            attribution.sdkAvailable = false
        }
        val keywordsJson = sharedPreferences.getString("keywords_json", null)
        if (!TextUtils.isEmpty(keywordsJson)) {
            try {
                val jsonObject = JSONObject(keywordsJson!!)
                // Every key is optional, and a missing key keeps its prior value. A value of the
                // wrong type throws, which stops the remaining keys but keeps the ones already
                // read.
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
        attribution.loaded = true
    }

    withContext(Dispatchers.IO) { initAdSdkTask(this) }

    // The WebView suffix has to be set before the first WebView use in the process, so it comes
    // before AdMob starts.
    AdSdkInitializer.setWebViewDataDirectorySuffix()
    if (AdSdkInitializer.initState != AdInitState.INITIALIZED) {
        AdSdkInitializer.initializeAdMob()
    }
}

internal suspend fun queryProductsTask() {
    withContext(coroutineContext) { BillingManager.refreshPurchases(false) }
}

internal suspend fun syncRemoteTask() {
    withContext(coroutineContext) { syncSplashCache() }
}

internal suspend fun inAppProductsTask(): ld.c {
    val productParams = BillingConfig.getParams()
    val queryIds = productParams.consumables + productParams.inApps
    // With no ids configured, the result is response code 0 with an empty list, and no query is
    // made.
    if (queryIds.isEmpty()) {
        val result = BillingResult.newBuilder()
            .setResponseCode(0)
            .setDebugMessage("Available inapp product param isn't set")
            .build()
        return ld.c(result, emptyList())
    }
    return BillingManager.queryProductDetails("inapp")
}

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

internal suspend fun isPositiveCount(value: Int): Boolean {
    return value > 0
}

internal suspend fun vipCheckTask() {
    // Purchases are refreshed fully before the VIP status is updated.
    withContext(coroutineContext) { BillingManager.refreshPurchases(false) }
    AuthManager.updateVipStatus(false)
}

internal suspend fun deleteCacheTask() {
    DatabaseProvider.database.cacheDao().deleteCacheBean()
}

internal suspend fun fetchDailyCountTask() {
    try {
        val uid = DesignerChatSender.uid()
        // MD5 of the uid joined with the JNI key, as bytes in the default charset (UTF-8 on
        // Android).
        val md5 = CipherUtils.md5((uid + CipherUtils.getCipherKeyFromJNI()).toByteArray())
        val params = linkedMapOf("uid" to uid, "md5" to md5)
        val resp = ApiClients.mainApi.getDailyFreeCount(params)
        val count: DailyFreeCount? = resp.data
        // When data is null, the stored count stays as it was and no event is posted.
        if (count != null) {
            val leftCount = count.count
            MMKV.defaultMMKV().encode("pref_generate_record_count", leftCount)
            // The event is posted only after the new count is stored.
            jq.n04c.m022().m066(RefreshGenerateRecordEvent())
        }
    } catch (e: Exception) {
        // Request or parse failures are ignored
    }
}
