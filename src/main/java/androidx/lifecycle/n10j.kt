package androidx.lifecycle

import ai.interior.design.home.renovation.app.model.PendingPurchase
import ai.interior.design.home.renovation.app.ui.activity.AgentConsumableActivity
import app.actions.CoordinatorBehaviorBase
import app.upload.ApiClients
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV
import common.ValueHolder
import image.ImageLoadListener
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * One class backs several suspend lambdas; label picks which body runs. Both fields are nullable
 * because different labels store different types in them, and each body casts them back. The
 * labels that the program never builds stand in n10jUnbuilt.kt, off the build.
 */
class n10j(
    var capturedReceiver: Any?,
    val capturedArgument: Any?,
    completion: Continuation<*>?,
    val label: Int
) : suspend (CoroutineScope) -> Any? {

    constructor(capturedArgument: Any?, completion: Continuation<*>?, label: Int) :
        this(null, capturedArgument, completion, label)

    constructor(block: (suspend CoroutineScope.() -> Any?)?, completion: Continuation<*>?) :
        this(null, block, completion, 3)

    /**
     * Label 3 returns what its block produced. The remaining labels return Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (label) {
            3 -> {
                // The block runs in this coroutine; runBlocking around it holds the calling
                // thread until it completes.
                val task = capturedArgument as suspend CoroutineScope.() -> Any?
                return task(scope)
            }
            11 -> {
                val purchase = capturedReceiver as Purchase
                // first() throws NoSuchElementException when the purchase has no products. A
                // missing order id is stored as "".
                val productId = purchase.products.first()
                val orderId = purchase.orderId ?: ""

                val purchaseToken = purchase.purchaseToken
                val pendingPurchase = PendingPurchase(orderId, productId, purchaseToken)

                try {
                    // If nothing is stored or the stored JSON can't be read, the list starts
                    // empty, so the new purchase is still recorded. Nothing checks for an entry
                    // with the same token, so repeat calls append repeat entries.
                    val pendingList = try {
                        val pendingJson = MMKV.defaultMMKV().decodeString("pending_agent_points_purchase", null)
                        if (pendingJson != null) {
                            val type = CoordinatorBehaviorBase().type
                            ApiClients.gson.fromJson<List<PendingPurchase>?>(pendingJson, type) ?: emptyList<PendingPurchase>()
                        } else {
                            emptyList<PendingPurchase>()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        emptyList<PendingPurchase>()
                    }


                    val newList = pendingList.toMutableList()
                    newList.add(pendingPurchase)

                    // Example: one stored entry plus this purchase writes a two-element JSON list
                    // under the same key.
                    val newJson = ApiClients.gson.toJson(newList)
                    MMKV.defaultMMKV().encode("pending_agent_points_purchase", newJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                (capturedArgument as AgentConsumableActivity).handlePendingPurchase(pendingPurchase)
                return Unit
            }
            15 -> {
                (capturedReceiver as ValueHolder).target.accept(capturedArgument)
                return Unit
            }
            23 -> {
                (capturedReceiver as ImageLoadListener).onImageFailed(capturedArgument as Throwable?)
                return Unit
            }
            else -> {
                (capturedReceiver as ImageLoadListener).onImageFailed(capturedArgument as Throwable?)
                return Unit
            }
        }
    }
}
