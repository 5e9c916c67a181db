/*
 * Runs one of four suspend jobs chosen by a numeric case id, taking its inputs from three untyped
 * fields that callers must fill with the exact types each case casts to. The jobs work on the
 * local history database, local files and the main API client. Exceptions thrown in the work of
 * cases 6, 8 and 18 are caught and printed, not rethrown. Results reach callers only through
 * callbacks run on the main dispatcher (cases 9 and 18), and case 8 ignores the server reply.
 */
package app.work

import ai.interior.design.home.renovation.app.constants.getPurchaseType
import ai.interior.design.home.renovation.app.model.HistoryItem
import app.interop.DesignerChatSender
import com.cipher.CipherUtils
import ai.interior.design.home.renovation.app.model.bodyMapOf
import app.actions.AgentPointsStore
import app.actions.PurchaseBean
import app.database.migrations.Migrations
import app.upload.ApiClients
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * One of several suspend blocks, picked by [caseId]; [f0], [f1] and [f2] hold the values the block
 * works on. 6 deletes the history records in f2 with their files; 8 reports the purchase (product f0,
 * order f1, token f2) to the server (api/subscriptions/Iap); 9 marks the record of request f0
 * done with result url f1, then runs the callback f2 on the main thread; 18 has the server add the
 * agent points of the pack f0 and tells the listener f1 true, or false when that failed. The other
 * cases are in
 * CoroutineStateMachineUnbuilt.kt.
 */
class CoroutineStateMachine(
    @JvmField val f0: Any?,
    @JvmField val f1: Any?,
    @JvmField val f2: Any?,
    @JvmField val caseId: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Leaves f0 null, so it suits only cases that never read f0; case 6 reads only f2.
     */
    constructor(f1: Any?, f2: Any?, caseId: Int) : this(null, f1, f2, caseId)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Any other case id does nothing and returns normally.
        when (caseId) {
            6 -> {
                val items = f2 as List<HistoryItem>
                // The rows are deleted before any file, so if the database call throws, no files
                // are removed; a file that fails to delete is skipped silently.
                val result = runCatching {
                    Migrations.database.historyItemDao().deleteHistories(items.map { it.id })
                    for (item in items) {
                        val originalFilePath = item.originalFilePath
                        // An empty path is skipped; these two paths are non-null, while the next
                        // three may also be null.
                        if (originalFilePath.length > 0) {
                            File(originalFilePath).delete()
                        }
                        val resultFilePath = item.resultFilePath
                        if (resultFilePath.length > 0) {
                            File(resultFilePath).delete()
                        }
                        val maskFilePath = item.maskFilePath
                        if (maskFilePath != null && maskFilePath.length != 0) {
                            File(maskFilePath).delete()
                        }
                        val previewMaskFilePath = item.previewMaskFilePath
                        if (previewMaskFilePath != null && previewMaskFilePath.length != 0) {
                            File(previewMaskFilePath).delete()
                        }
                        val compareImgPath = item.compareImgPath
                        if (compareImgPath != null && compareImgPath.length != 0) {
                            File(compareImgPath).delete()
                        }
                    }
                }
                result.exceptionOrNull()?.printStackTrace()
            }
            8 -> {
                val purchaseToken = f2 as String
                val orderId = f1 as String
                val productId = f0 as String
                try {
                    val uid = DesignerChatSender.uid()
                    val purchaseType = getPurchaseType(productId)
                    // The key is hashed only as the last part of this string and is never sent
                    // itself; the order of the parts must match whatever recomputes the hash.
                    val bytes = (orderId + productId + purchaseToken + purchaseType + uid + CipherUtils.getCipherKeyFromJNI())
                        .toByteArray(Charsets.UTF_8)
                    val md5 = CipherUtils.md5(bytes)
                    // A linked map keeps the fields in this insertion order in the body.
                    val body = linkedMapOf<String, Any>(
                        "orderId" to orderId,
                        "productId" to productId,
                        "purchaseToken" to purchaseToken,
                        "purchaseType" to purchaseType,
                        "uid" to uid,
                        "md5" to md5
                    )
                    // The reply is discarded, so a rejected purchase looks the same as an accepted
                    // one.
                    ApiClients.mainApi.purchase(body)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            9 -> {
                val requestId = f0 as String
                val item = Migrations.database.historyItemDao().getItemByRequestId(requestId)
                // Since this case sets notify to 0, a second call for the same request id returns
                // here and the callback runs at most once per record.
                if (item == null || item.notify == 0) {
                    return
                }
                item.url = f1 as String
                // 1 marks the item as succeeded
                item.status = 1
                item.notify = 0
                Migrations.database.historyItemDao().updateHistoryItem(item)
                // The callback runs only after the update has been written.
                withContext(Dispatchers.Main) { (f2 as Function0<*>).invoke() }
            }
            18 -> verifyPurchaseOrder()
        }
    }

    /**
     * Always returns Unit, and invoke ignores it; the outcome goes only to the listener.
     */
    private suspend fun verifyPurchaseOrder(): Any? {
        val listener = f1 as Function1<Any?, Any?>
        val purchase = f0 as PurchaseBean
        try {
            val orderId = purchase.orderId
            val body = bodyMapOf(
                "order_id" to orderId,
                "product_id" to purchase.productId,
                "purchase_token" to purchase.purchaseToken,
                "purchase_type" to "IAP"
            ).toMutableMap()
            val response = ApiClients.mainApi.addIapPoints(body)
            // Only status 200 counts as success; any other status, or an exception, falls through
            // to the false call below.
            if (response.statusCode == 200) {
                AgentPointsStore.refreshPoints()
                // The pending purchase is removed only on success, so a failed order stays
                // pending.
                SystemUtils.removePendingPurchase(orderId)
                withContext(Dispatchers.Main) { listener.invoke(true) }
                return Unit
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        withContext(Dispatchers.Main) { listener.invoke(false) }
        return Unit
    }
}
