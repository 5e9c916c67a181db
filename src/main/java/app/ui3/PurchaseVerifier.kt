/*
 * Checks billing purchases with the app's backend and updates the VIP state in AuthManager.
 * verifyPurchases runs in the background on the IO scope, replacing any earlier run, and verifies
 * each purchase with one retry. checkVipStatus asks the restore endpoint, or the user account when
 * there are no purchases. A purchase counts as VIP only when the response reports isVIP true.
 */
package app.ui3

import app.auth.AuthManager
import billing.ProductType
import app.upload.ApiClients
import app.auth.AuthClient
import com.android.billingclient.api.Purchase
import com.bumptech.glide.n05v
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object PurchaseVerifier {

    /**
     * Holds the latest background verification so that a new call can cancel it.
     */
    var verifyJob: Job? = null
    val scope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    suspend fun isAnyPurchaseVip(purchases: List<Purchase>): Boolean {
        var anyVip = false
        // Every purchase is verified, also after one has already turned out to be VIP
        for (purchase in purchases) {
            if (verifyPurchase(purchase, true)) anyVip = true
        }
        return anyVip
    }

    @JvmStatic
    fun verifyPurchases(purchases: List<Purchase>) {
        // An earlier run that is still in progress is cancelled before the new one starts.
        verifyJob?.cancel(null)
        verifyJob = scope.launch {
            if (isAnyPurchaseVip(purchases)) {
                AuthManager.updateVipStatus(true)
            } else {
                // When no purchase proved VIP, AuthManager.verifyUserVip decides the status
                // instead of it being set to false here.
                AuthManager.verifyUserVip()
            }
        }
    }

    suspend fun verifyPurchase(purchase: Purchase, retry: Boolean): Boolean {
        try {
            val type = ProductType.typeOf(purchase)
            // Ordinal 0 goes to the subscribe endpoint and 1 to the purchase endpoint; any other
            // type is not VIP.
            val isVip = when (type.ordinal) {
                0 -> {
                    val res = ApiClients.mainApi.subscribe(LinkedHashMap<String, Any>(n05v.run { purchase.c() }))
                    res.data?.isVIP == true
                }
                1 -> {
                    val res = ApiClients.mainApi.purchase(LinkedHashMap<String, Any>(n05v.run { purchase.c() }))
                    res.data?.isVIP == true
                }
                else -> {
                    false
                }
            }
            return isVip
        } catch (throwable: Throwable) {
            AuthClient.log("Verify purchase failure:" + throwable.message)

            // Retries once, unless the coroutine was cancelled
            if (throwable !is CancellationException && retry) {
                // E.g. a network error on the first call retries with retry false, so a second
                // failure returns false.
                return verifyPurchase(purchase, false)
            }
            return false
        }
    }

    suspend fun checkRestoredPurchases(purchases: List<Purchase>): Boolean {
        // any stops at the first purchase the server confirms as VIP. A failing call counts as not
        // VIP, and the next purchase is tried.
        return purchases.any { purchase ->
            try {
                val res = ApiClients.mainApi.restoreSubscription(LinkedHashMap<String, Any>(n05v.run { purchase.c() }))
                res.data?.isVIP == true
            } catch (e: Exception) {
                AuthClient.log("Verify purchase on restore failure:" + e.message)
                false
            }
        }
    }

    suspend fun checkVipStatus(purchases: List<Purchase>): Boolean {
        val isActuallyVip = if (purchases.isEmpty()) {
            AuthManager.verifyUserVip()
        } else {
            checkRestoredPurchases(purchases)
        }
        
        AuthClient.log("Verified vip status:" + isActuallyVip)
        AuthManager.updateVipStatus(isActuallyVip)
        return isActuallyVip
    }
}
