/*
 * Sends one design-chat generation request and routes its outcome to callbacks on the view model
 * passed in as repository. run builds a signed multipart form from the newest subscription
 * purchase, the local user, the view model's room, style, hue, mode and color settings, and up to
 * two image files, then posts it. On a 200 with a request id it polls for the result; each other
 * status code picks its own callback, and an exception goes to onGenerationError. UI callbacks run
 * on the main dispatcher, and onGenerationFinished runs in finally on every path.
 */
package app.chat

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.SUB_LIST
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import ai.interior.design.home.renovation.app.model.CreatingBean
import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.model.ScanResultBean
import ai.interior.design.home.renovation.app.BaseApplication
import android.app.Activity
import app.actions.AgentPointsStore
import app.auth.AuthManager
import app.consent.openSubscribeScreen
import app.interop.DesignerChatSender
import app.upload.ApiClients
import app.upload.HistoryCacheManager
import app.ui3.AppUtils
import billing2.ProductStore
import com.facebook.appevents.c
import com.tencent.mmkv.MMKV
import com.android.billingclient.api.Purchase
import com.cipher.CipherUtils
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Holds the inputs for a single request: isReference becomes the "reference" form value and is
 * passed back to the success and failure callbacks, while originPath, when not null, replaces the
 * view model's latest image as the uploaded image.
 */
class DesignChatGenerationTask(
    private val isReference: Boolean,
    private val repository: DesignChatViewModel,
    private val conversationId: String,
    private val prompts: String,
    private val requestId: String,
    private val originPath: String?,
    private val promptText: String,
) {
    /**
     * The catch takes every Exception, including coroutine cancellation during posting or polling,
     * so those cases also reach onGenerationError before the finally block runs.
     */
    @Throws(Exception::class)
    suspend fun run(scope: CoroutineScope) {
        try {
            val uid = DesignerChatSender.uid()
            val subList = ArrayList<Purchase>()
            var orderId = ""
            var productId = ""
            var purchaseToken = ""
            var purchaseType = ""

            // The four purchase fields stay empty for non-VIP users. For VIP users, only purchases
            // whose first product id is in SUB_LIST are candidates. If latestPurchase returns
            // null, purchaseType is still derived from the empty product id.
            if (AuthManager.isVip()) {
                for (purchase in ProductStore.ownedProducts) {
                    if (SUB_LIST.contains(purchase.products[0])) {
                        subList.add(purchase)
                    }
                }
                val lastSub = AppUtils.latestPurchase(subList)
                productId = lastSub?.products?.get(0) ?: ""
                orderId = lastSub?.orderId ?: ""
                purchaseToken = lastSub?.purchaseToken ?: ""
                purchaseType = getPurchaseType(productId)
            }

            // The reference flag is sent and signed as "1" or "0".
            val isReturnSingle = if (isReference) "1" else "0"
            var hueId: String = repository.hueId
            // An empty hue id is sent, and signed, as "0" so the field is never blank.
            if (hueId.isEmpty()) {
                hueId = "0"
            }
            val mode = repository.createMode
            var modeString = ""
            // Any other mode value leaves modeString empty, and that empty string is both sent and
            // signed.
            if (mode == CreateMode.PRESERVATION.value || mode == CreateMode.RENOVATION.value) {
                modeString = mode.toString()
            }

            val userInfo: LocalUser? = AuthManager.getLocalUser()
            // Without a local user, an empty firebaseId is sent and signed.
            var firebaseId: String = userInfo?.id ?: ""

            val roomId = repository.roomId
            val styleId = repository.styleId
            val type = repository.createType
            val color = repository.colorValue
            val decodeKey: String = CipherUtils.getCipherKeyFromJNI()
            // Request signature: every form value in alphabetical key order, followed by the native key
            val salt =
                "$color$conversationId$firebaseId$hueId$modeString$orderId$productId$prompts$purchaseToken$purchaseType$isReturnSingle$requestId$roomId$styleId$type$uid$decodeKey"
            // The values are joined with no separators, so the server can only match the md5 if it
            // rebuilds the same string. A form value that changes here without changing the salt,
            // or the reverse, breaks the check.
            val encodeStr = salt.toByteArray(Charsets.UTF_8)
            val decodeStr: String = CipherUtils.md5(encodeStr)
            val part = MultipartBody.Builder().setType(MultipartBody.FORM)
            part.addFormDataPart("uid", uid)
                .addFormDataPart("firebaseId", firebaseId)
                .addFormDataPart("orderId", orderId)
                .addFormDataPart("productId", productId)
                .addFormDataPart("purchaseToken", purchaseToken)
                .addFormDataPart("purchaseType", purchaseType)
                .addFormDataPart("request_id", requestId)
                .addFormDataPart("conversation_id", conversationId)
                .addFormDataPart("prompts", prompts)
                .addFormDataPart("reference", isReturnSingle)
                .addFormDataPart("styleId", styleId)
                .addFormDataPart("roomId", roomId)
                .addFormDataPart("hueId", hueId)
                .addFormDataPart("type", type.toString())
                .addFormDataPart("mode", modeString)
                .addFormDataPart("color", color)
                .addFormDataPart("md5", decodeStr)

            val referencePath = repository.originalImagePath
            // The origin file is attached only for a non-empty path. The file is not checked
            // first, so a missing file only fails when the body is written, and that failure lands
            // in the catch block.
            if (!referencePath.isNullOrEmpty()) {
                val referenceFile = File(referencePath)
                part.addFormDataPart(
                    "origin",
                    referenceFile.name,
                    RequestBody.create(MultipartBody.FORM, referenceFile)
                )
            }

            var imagePath: String? = DesignChatViewModel.getLatestImagePath(repository)
            // A non-null originPath wins even when it is empty. For example, originPath "" sets
            // imagePath to "", and then no image part is attached.
            if (originPath != null) {
                imagePath = originPath
            }

            if (!imagePath.isNullOrEmpty()) {
                val imageFile = File(imagePath)
                part.addFormDataPart(
                    "image",
                    imageFile.name,
                    RequestBody.create(MultipartBody.FORM, imageFile)
                )
            }

            val requestBody = part.build()
            val response = ApiClients.mainApi.createFluxTask(requestBody)
            val data: CreatingBean? = response.data
            val taskId = data?.request_id
            // The id is stored before the status is checked, so it is set, possibly to null, on
            // every response.
            repository.currentRequestId = taskId

            // Unlike most other branches, this one does not call onRequestFinished. When a task id
            // came back, the id is handed to HistoryCacheManager and currentRequestId is cleared
            // again.
            if (response.statusCode == 40123) {
                AgentPointsStore.refreshPoints()
                if (taskId != null) {
                    HistoryCacheManager.startRequestById(taskId)
                    repository.currentRequestId = null
                }
                AuthManager.syncVipStatus()
                withContext(Dispatchers.Main) { repository.onQuotaExceeded(promptText) }
            } else if (response.statusCode == 200 && !taskId.isNullOrEmpty()) {
                // Polling uses the caller's scope. Only a non-null bean with status 1 counts as
                // success, and loadResult runs on the current dispatcher before the switch to
                // Main.
                val bean: ScanResultBean? = repository.pollResult(taskId, scope)
                if (bean != null && bean.status == 1) {
                    AgentPointsStore.refreshPoints()
                    repository.onRequestFinished()
                    val url = bean.url
                    val result = repository.loadResult(url)
                    withContext(Dispatchers.Main) {
                        repository.onGenerationSucceeded(result, taskId, promptText, url, isReference)
                    }
                } else {
                    // A null bean or any other status reports the original submit response to
                    // onResultFailed.
                    c.j("designer_chat_gen_fail")
                    withContext(Dispatchers.Main) {
                        repository.onResultFailed(promptText, response, isReference)
                    }
                }
            } else if (response.statusCode == 40114) {
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onRequestRejected(promptText) }
            } else if (response.statusCode == 40116) {
                // The server reports no active membership while it is still stored locally
                if (AuthManager.isVip() && response.msg == "false") {
                    withContext(coroutineContext) { AuthManager.vipState.postValue(false) }
                    MMKV.defaultMMKV().encode("pref_is_vip", false)
                }
                AgentPointsStore.refreshPoints()
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onMembershipExpired(promptText, isReference) }
            } else if (response.statusCode == 40117) {
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onContentBlocked(promptText, response) }
            } else if (response.statusCode == 40118) {
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onContentRejected(promptText, response) }
            } else if (response.statusCode == 40119) {
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onServiceBusy(promptText) }
            } else if (response.statusCode == 40110) {
                repository.onRequestFinished()
                // The message carries a comma separated list of words
                val words = response.msg
                    ?.split(",")
                    ?.map { it.trim() }
                    ?.filter { it.isNotEmpty() }
                    ?: emptyList()
                withContext(Dispatchers.Main) { repository.onInvalidWords(words, promptText) }
            } else if (response.statusCode == 40126) {
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onImageRejected(promptText) }
            } else {
                c.j("designer_chat_gen_fail")
                withContext(Dispatchers.Main) {
                    repository.onGenerationFailed(promptText, response, isReference)
                }
            }
        } catch (e: Exception) {
            // The subscribe screen opens only for an HTTP 400 whose JSON error body has statusCode
            // 403 and only when a current activity exists. runCatching absorbs a body that is not
            // JSON, so onGenerationError still runs afterwards.
            if (e is HttpException && e.code() == 400) {
                val errorBody = e.response()?.errorBody()?.string() ?: ""
                runCatching {
                    if (JSONObject(errorBody).getInt("statusCode") == 403) {
                        AgentPointsStore.refreshPoints()
                        val activity: Activity? = BaseApplication.instance?.getCurrentActivity()
                        if (activity != null) {
                            withContext(Dispatchers.Main) { activity.openSubscribeScreen() }
                        }
                    }
                }
            }
            c.j("designer_chat_gen_fail")
            withContext(Dispatchers.Main) { repository.onGenerationError(promptText, e, isReference) }
        } finally {
            // This runs after every branch and after the catch, so the caller always receives
            // exactly one onGenerationFinished per run.
            withContext(Dispatchers.Main) { repository.onGenerationFinished() }
        }
    }
}
