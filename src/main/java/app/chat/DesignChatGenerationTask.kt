package app.chat

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.SUB_LIST
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import ai.interior.design.home.renovation.app.model.CreatingBean
import ai.interior.design.home.renovation.app.model.LocalUser
import ai.interior.design.home.renovation.app.model.ScanResultBean
import android.app.Activity
import app.analytics.AnalyticsLogger
import app.auth.AuthManager
import app.billing.BillingManager
import app.billing.MembershipEvents
import app.billing.MembershipState
import app.interop.DesignerChatSender
import app.ui.ForbiddenNotice
import app.upload.ApiClients
import app.upload.GenerateResult
import app.upload.PendingTasks
import app.user.UserSync
import app.util.ActivityStack
import app.ui3.AppUtils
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
 * Sends one design chat generation request, waits for its result and reports each outcome to the
 * repository, with UI callbacks switched to the main dispatcher.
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
     * Network and polling run in the caller's context; scope is passed to polling only.
     */
    @Throws(Exception::class)
    suspend fun run(scope: CoroutineScope) {
        try {
            val uid = DesignerChatSender.getUid()
            val subList = ArrayList<Purchase>()
            // These stay empty when the feature flag is off, and the empty values are still sent
            // and signed.
            var orderId = ""
            var productId = ""
            var purchaseToken = ""
            var purchaseType = ""

            if (AppUtils.isFeatureEnabled()) {
                for (purchase in BillingManager.purchases) {
                    // Only the first entry is checked; an empty entry throws here and ends in the
                    // catch block.
                    if (SUB_LIST.contains(purchase.m033()[0])) {
                        subList.add(purchase)
                    }
                }
                val lastSub = AppUtils.latestPurchase(subList)
                productId = lastSub?.m033()?.get(0) ?: ""
                orderId = lastSub?.orderId ?: ""
                purchaseToken = lastSub?.purchaseToken ?: ""
                purchaseType = getPurchaseType(productId)
            }

            val isReturnSingle = if (isReference) "1" else "0"
            var hueId: String = repository.getLastImagePath()
            // An empty path is sent, and signed, as "0" so the field is never blank.
            if (hueId.isEmpty()) {
                hueId = "0"
            }
            val mode = repository.getCreateMode()
            var modeString = ""
            // Only these two modes are sent; any other mode goes out as an empty string.
            if (mode == CreateMode.PRESERVATION.value || mode == CreateMode.RENOVATION.value) {
                modeString = mode.toString()
            }

            val userInfo: LocalUser? = AuthManager.getLocalUser()
            var firebaseId: String = userInfo?.id ?: ""

            val roomId = repository.getDraftDescription()
            val styleId = repository.getDraftTitle()
            val type = repository.getCreateType()
            val description = repository.getLastError()
            val decodeKey: String = CipherUtils.getCipherKeyFromJNI()
            // Request signature: every form value in alphabetical key order, followed by the native key
            val salt =
                "$description$conversationId$firebaseId$hueId$modeString$orderId$productId$prompts$purchaseToken$purchaseType$isReturnSingle$requestId$roomId$styleId$type$uid$decodeKey"
            // Any form value that is added, renamed or changed must also go into the string above
            // in the same position, or the md5 no longer covers what is sent.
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
                .addFormDataPart("color", description)
                .addFormDataPart("md5", decodeStr)

            val referencePath = repository.getLastQuery()
            if (!referencePath.isNullOrEmpty()) {
                val referenceFile = File(referencePath)
                part.addFormDataPart(
                    "origin",
                    referenceFile.name,
                    RequestBody.create(MultipartBody.FORM, referenceFile)
                )
            }

            var imagePath: String? = repository.getLatestImagePath()
            // A non-null originPath wins even when empty, and then no image part is attached.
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
            val response = ApiClients.aidaApi.createFluxTask(requestBody)
            val data: CreatingBean? = response.data
            val taskId = data?.request_id
            // Stored before the status is checked, so it can be null; only the 40123 branch clears
            // it.
            repository.currentRequestId = taskId

            // Quota exceeded: the pending task is dropped and membership state is refreshed before
            // the user is told.
            if (response.statusCode == 40123) {
                UserSync.refresh()
                if (taskId != null) {
                    PendingTasks.remove(taskId)
                    repository.currentRequestId = null
                }
                MembershipState.refresh()
                withContext(Dispatchers.Main) { repository.onQuotaExceeded(promptText) }
            } else if (response.statusCode == 200 && !taskId.isNullOrEmpty()) {
                val bean: ScanResultBean? = repository.pollResult(taskId, scope)
                // A null result and a non-success status are both reported as a result failure.
                if (bean != null && bean.status == GenerateResult.SUCCESS.value) {
                    UserSync.refresh()
                    repository.onRequestFinished()
                    val url = bean.url
                    val result = repository.loadResult(url)
                    withContext(Dispatchers.Main) {
                        repository.onGenerationSucceeded(result, taskId, promptText, url, isReference)
                    }
                } else {
                    AnalyticsLogger.logEvent("designer_chat_gen_fail")
                    withContext(Dispatchers.Main) {
                        repository.onResultFailed(promptText, response, isReference)
                    }
                }
            } else if (response.statusCode == 40114) {
                repository.onRequestFinished()
                withContext(Dispatchers.Main) { repository.onRequestRejected(promptText) }
            } else if (response.statusCode == 40116) {
                // The server reports no active membership while it is still stored locally
                if (MembershipState.isActive() && response.msg == "false") {
                    // Stays in the caller's context; only the callbacks below switch to the main
                    // dispatcher.
                    withContext(coroutineContext) { MembershipEvents.post(false) }
                    MembershipState.setActive(false)
                }
                UserSync.refresh()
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
                AnalyticsLogger.logEvent("designer_chat_gen_fail")
                withContext(Dispatchers.Main) {
                    repository.onGenerationFailed(promptText, response, isReference)
                }
            }
        } catch (e: Exception) {
            // Only an HTTP 400 whose JSON body has statusCode 403 shows the notice. Parse errors
            // are swallowed by runCatching so the generic error path below still runs.
            if (e is HttpException && e.code() == 400) {
                val errorBody = e.response()?.errorBody()?.string() ?: ""
                runCatching {
                    if (JSONObject(errorBody).getInt("statusCode") == 403) {
                        UserSync.refresh()
                        val activity: Activity? = ActivityStack.getInstance().currentActivity()
                        if (activity != null) {
                            withContext(Dispatchers.Main) { ForbiddenNotice.show(activity) }
                        }
                    }
                }
            }
            // Reached for every exception, including the 403 case already shown above.
            AnalyticsLogger.logEvent("designer_chat_gen_fail")
            withContext(Dispatchers.Main) { repository.onGenerationError(promptText, e, isReference) }
        } finally {
            // Runs after every branch and after the error path, so the repository always gets a
            // final call once the work completes.
            withContext(Dispatchers.Main) { repository.onGenerationFinished() }
        }
    }
}
