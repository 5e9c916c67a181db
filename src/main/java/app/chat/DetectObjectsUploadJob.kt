/*
 * Uploads an image for a furniture-search detection task, with the user's id, Firebase id and, for
 * VIP users, their latest subscription purchase. The request is signed with an MD5 digest. Results
 * and failures go to the view model's LiveData: a non-empty result goes to mutableErrors, and
 * every failure goes to mutableLoading as a FailureType. The 40123 status and an HTTP 400 carrying
 * statusCode 403 lead to login and subscribe screens, which are opened on the main dispatcher.
 */
package app.chat

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.constants.SUB_LIST
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import app.auth.AuthManager
import app.consent.openSubscribeScreen
import billing2.ProductStore
import app.interop.DesignerChatSender
import app.ui3.AppUtils
import app.upload.ApiClients
import app.upload.LoginCoroutine
import com.cipher.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import retrofit2.HttpException
import state.FailureType
import java.io.File

class DetectObjectsUploadJob(
    private val imagePath: String,
    private val viewModel: ChatStateViewModel
) {
    suspend fun run() {
        val loading = viewModel.mutableLoading
        try {
            val uid = DesignerChatSender.uid()
            val firebaseId = AuthManager.getLocalUser()?.id.orEmpty()
            // The purchase fields stay empty strings for non-VIP users, and the empty values are
            // still signed and sent.
            var purchaseToken = ""
            var orderId = ""
            var productId = ""
            var purchaseType = ""
            if (AuthManager.isVip()) {
                // Only purchases whose first product id is in SUB_LIST are kept.
                // AppUtils.latestPurchase then picks one of them, and a null pick leaves all four
                // fields empty.
                val vipPurchases = ProductStore.ownedProducts.filter { purchase ->
                    SUB_LIST.contains(purchase.products.get(0))
                }
                val topPurchase = AppUtils.latestPurchase(vipPurchases)
                productId = topPurchase?.products?.get(0) ?: ""
                orderId = topPurchase?.orderId.orEmpty()
                purchaseToken = topPurchase?.purchaseToken.orEmpty()
                purchaseType = getPurchaseType(productId)
            }
            val type = CreateType.REMODEL_FURNITURE_SEARCH.value
            // Request signature over the form fields plus the native key
            val md5 = CipherUtils.md5(
                (
                    firebaseId +
                        orderId +
                        productId +
                        purchaseToken +
                        purchaseType +
                        type +
                        uid +
                        CipherUtils.getCipherKeyFromJNI()
                    ).toByteArray(Charsets.UTF_8)
            )
            // The form sends the same values that were concatenated for the md5 digest. A field
            // value changed here without changing the digest input would no longer match the
            // signature.
            val parts = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("firebaseId", firebaseId)
                .addFormDataPart("orderId", orderId)
                .addFormDataPart("productId", productId)
                .addFormDataPart("purchaseToken", purchaseToken)
                .addFormDataPart("purchaseType", purchaseType)
                .addFormDataPart("type", type.toString())
                .addFormDataPart("md5", md5)
            // The image part is added only for a non-empty path; an empty path sends the signed
            // fields without an image.
            if (imagePath.isNotEmpty()) {
                val file = File(imagePath)
                parts.addFormDataPart(
                    "img",
                    file.name,
                    file.asRequestBody(MultipartBody.FORM)
                )
            }
            val response = ApiClients.mainApi.createDetectObjectsTask(parts.build())
            // Any status other than 40123 ends the call here. A non-empty result is posted, and an
            // empty or missing one posts RESULT_DATA_IS_EMPTY.
            if (response.statusCode != 40123) {
                val result = response.data?.result
                if (!result.isNullOrEmpty()) {
                    viewModel.mutableErrors.postValue(response.data?.result)
                } else {
                    loading.postValue(FailureType.RESULT_DATA_IS_EMPTY)
                }
                return
            }
            // On status 40123 the VIP status is synced and the login flow runs on the main thread
            // before OTHER is posted.
            AuthManager.syncVipStatus()
            val activity = BaseApplication.instance?.getCurrentActivity()
            if (activity != null) {
                withContext(Dispatchers.Main) {
                    LoginCoroutine(activity, 3).run()
                }
            }
            loading.postValue(FailureType.OTHER)
        } catch (e: Exception) {
            // Only an HTTP 400 whose JSON body has statusCode 403 opens the subscribe screen.
            // runCatching drops any body that is not valid JSON or has no statusCode.
            if (e is HttpException && e.code() == 400) {
                val errorBody = e.response()?.errorBody()?.string().orEmpty()
                runCatching {
                    if (JSONObject(errorBody).getInt("statusCode") == 403) {
                        val activity = BaseApplication.instance?.getCurrentActivity()
                        if (activity != null) {
                            withContext(Dispatchers.Main) {
                                activity.openSubscribeScreen()
                            }
                        }
                    }
                }
            }

            // Nothing is posted when there is no current job or it has been cancelled. This also
            // covers a coroutine cancellation, which is caught here as an Exception.
            val job = viewModel.currentJob
            if (job != null && !job.isCancelled) {
                loading.postValue(FailureType.OTHER)
            }
        }
    }
}
