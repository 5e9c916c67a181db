/*
 * Works from a list of product IDs in two ways. restorePending asks the main API to offset points
 * for those products, and on a 200 status it refreshes the stored points and clears the
 * pending-purchase key. verify works out the VIP status and hands it to AuthManager.
 */
package app.actions

import ai.interior.design.home.renovation.app.model.bodyMapOf
import app.auth.AuthClient
import app.auth.AuthManager
import app.ui3.PurchaseVerifier
import app.upload.ApiClients
import billing2.ProductStore
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipPurchaseVerifier(
    private val productIds: List<String>,
) {
    suspend fun restorePending() {
        try {
            val response = ApiClients.mainApi.offsetPoints(
                bodyMapOf(
                    "product_ids" to productIds,
                ).toMutableMap(),
            )
            // Any non-200 status returns early and leaves the pending key in MMKV in place.
            if (response.statusCode != 200) {
                return
            }
            withContext(Dispatchers.IO) {
                AgentPointsStore.refreshPoints()
            }
            // If the request or refreshPoints throws, the catch skips this removal and the key
            // stays.
            MMKV.defaultMMKV().removeValueForKey(
                "pending_agent_points_purchase",
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun verify() {
        AuthClient.log("Verify vip with purchase:" + productIds.size)
        // An empty list falls back to AuthManager.verifyUserVip. Otherwise only owned purchases
        // that contain at least one listed product are checked.
        val vipVerified = if (productIds.isEmpty()) {
            AuthManager.verifyUserVip()
        } else {
            PurchaseVerifier.isAnyPurchaseVip(ProductStore.ownedProducts.filter { purchase -> purchase.products.any { it in productIds } })
        }
        AuthClient.log("Verified vip status:$vipVerified")
        AuthManager.updateVipStatus(vipVerified)
    }
}
