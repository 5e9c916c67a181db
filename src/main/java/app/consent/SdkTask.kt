/*
 * Suspend tasks for start-up work. initAdSdkTask only suspends through delay(0). The others
 * refresh purchases, sync the splash cache, refresh purchases before updating VIP status, and
 * fetch the daily free count into MMKV.
 */
package app.consent

import ai.interior.design.home.renovation.app.model.DailyFreeCount
import ai.interior.design.home.renovation.app.model.RefreshGenerateRecordEvent
import app.auth.AuthManager
import billing.BillingManager
import com.cipher.CipherUtils
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import app.upload.ApiClients
import app.upload.syncSplashCache
import app.interop.DesignerChatSender

// The ad SDK's config task, the product queries and the cache clean-up are in SdkTaskUnbuilt.kt.
import kotlin.coroutines.coroutineContext

internal suspend fun initAdSdkTask(scope: CoroutineScope) {
    delay(0)
}

internal suspend fun queryProductsTask() {
    // withContext with the caller's own coroutineContext keeps the refresh on the current
    // dispatcher.
    withContext(coroutineContext) { BillingManager.refreshPurchases(false) }
}

internal suspend fun syncRemoteTask() {
    withContext(coroutineContext) { syncSplashCache() }
}

/**
 * Zero and negative values give false.
 */
internal suspend fun isPositiveCount(value: Int): Boolean {
    return value > 0
}

internal suspend fun vipCheckTask() {
    withContext(coroutineContext) { BillingManager.refreshPurchases(false) }
    AuthManager.updateVipStatus(false)
}

internal suspend fun fetchDailyCountTask() {
    try {
        val uid = DesignerChatSender.uid()
        // The hash covers the uid followed by the key from getCipherKeyFromJNI, encoded as UTF-8
        // bytes.
        val md5 = CipherUtils.md5((uid + CipherUtils.getCipherKeyFromJNI()).toByteArray())
        val params = linkedMapOf<String, Any>("uid" to uid, "md5" to md5)
        val resp = ApiClients.mainApi.getDailyFreeCount(params)
        val count: DailyFreeCount? = resp.data
        // Null data leaves the stored count unchanged and posts no event; thrown failures end the
        // same way.
        if (count != null) {
            val leftCount = count.count
            MMKV.defaultMMKV().encode("pref_generate_record_count", leftCount)
            EventBus.getDefault().post(RefreshGenerateRecordEvent())
        }
    } catch (e: Exception) {
        // Request or parse failures are ignored
    }
}
