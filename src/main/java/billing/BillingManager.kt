package billing

import android.app.Activity
import android.app.Application
import app.auth.SuspendTask
import app.ui.callbacks.ContextWrapperHolder
import app.ui3.PurchaseVerifier
import billing2.ProductStore
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import products.BillingConfig

/**
 * The app's one Play Billing client: it loads the details (prices) of the configured products,
 * keeps the owned purchases in ProductStore, and starts and completes purchases. Purchases are
 * acknowledged (consumables consumed) once the store reports them paid.
 */
object BillingManager : PurchasesUpdatedListener {

    lateinit var config: BillingConfig

    @JvmStatic
    var billingClient: BillingClient? = null

    /** Product details by product id, filled once the client is connected. */
    @JvmField
    val productDetails = ConcurrentHashMap<String, ProductDetails>()

    val scope = MainScope()

    @JvmStatic
    fun init(application: Application, config: BillingConfig, listener: ContextWrapperHolder) {
        this.config = config
        ProductStore.register(listener, null)
        val client = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                scope.launch {
                    queryProductDetails(BillingClient.ProductType.SUBS)
                    queryProductDetails(BillingClient.ProductType.INAPP)
                    if (config.autoRestore) refreshPurchases(false)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * The store's price text: for a subscription its lowest paid phase, for another product its
     * one-time price. Null while the product's details are not known.
     */
    @JvmStatic
    fun getFormattedPrice(productId: String): String? {
        val details = productDetails[productId] ?: return null
        details.oneTimePurchaseOfferDetails?.let { return it.formattedPrice }
        return details.subscriptionOfferDetails
            ?.flatMap { it.pricingPhases.pricingPhaseList }
            ?.filter { it.priceAmountMicros > 0 }
            ?.minByOrNull { it.priceAmountMicros }
            ?.formattedPrice
    }

    /** Queries the details of the configured products of one type ("subs" or "inapp"). */
    suspend fun queryProductDetails(productType: String): List<ProductDetails> {
        val client = billingClient ?: return emptyList()
        val ids = if (productType == BillingClient.ProductType.SUBS) config.subs else config.inApps + config.consumables
        if (ids.isEmpty()) return emptyList()
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        val list = suspendCancellableCoroutine<List<ProductDetails>> { continuation ->
            client.queryProductDetailsAsync(params) { result, details ->
                continuation.resume(if (result.responseCode == BillingClient.BillingResponseCode.OK) details else emptyList())
            }
        }
        for (details in list) productDetails[details.productId] = details
        return list
    }

    /**
     * Reads the owned purchases (subscriptions and one-time products) into ProductStore. With
     * verify, they are then sent to the server, which alone grants VIP (PurchaseVerifier).
     */
    suspend fun refreshPurchases(verify: Boolean): List<Purchase> {
        val client = billingClient ?: return ProductStore.ownedProducts
        val owned = ArrayList<Purchase>()
        for (type in listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(type).build()
            owned += suspendCancellableCoroutine<List<Purchase>> { continuation ->
                client.queryPurchasesAsync(params) { _, purchases -> continuation.resume(purchases) }
            }
        }
        ProductStore.ownedProducts = owned.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (verify) PurchaseVerifier.verifyPurchases(ProductStore.ownedProducts)
        return ProductStore.ownedProducts
    }

    /**
     * Builds the purchase flow of one product for the screen's listener, which launches it.
     */
    @JvmStatic
    fun launchPurchase(productId: String, activity: Activity, listener: BillingFlowListener) {
        val details = productDetails[productId]
        if (billingClient?.isReady != true) {
            listener.onBillingFailure(BillingError.BILLING_UNAVAILABLE)
            return
        }
        if (details == null) {
            listener.onBillingFailure(BillingError.PRODUCT_NOT_FOUND)
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        listener.onLaunchBillingFlow(
            BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        )
    }

    /**
     * A failed or cancelled flow and each paid purchase go to the registered screens (SuspendTask 5
     * and 6); paid purchases are confirmed first and then verified with the server.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            scope.launch(block = SuspendTask(null, null, 5))
            return
        }
        for (purchase in purchases) {
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) continue
            confirm(purchase)
            scope.launch(block = SuspendTask(purchase, null, 6))
        }
        scope.launch { refreshPurchases(true) }
    }

    private fun confirm(purchase: Purchase) {
        val client = billingClient ?: return
        if (ProductType.typeOf(purchase) == ProductType.CONSUMABLE) {
            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { _, _ -> }
        } else if (!purchase.isAcknowledged) {
            client.acknowledgePurchase(
                AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            ) { }
        }
    }
}
