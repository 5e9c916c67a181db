package app.chat

import ai.interior.design.home.renovation.app.BaseApplication
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.constants.SUB_LIST
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import app.auth.AuthManager
import app.billing.PurchaseRepository
import app.common.ViewFinder
import app.consent.ConsentCheckCoroutine
import app.interop.DesignerChatSender
import app.ui3.AppUtils
import app.upload.ApiClients
import app.upload.LoginCoroutine
import app.user.UserSession
import com.cipher.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File

class DetectObjectsUploadJob(
    private val imagePath: String,
    private val viewModel: ChatStateViewModel
) {
    suspend fun run() {
        val loading = viewModel.mutableLoading
        try {
            val uid = DesignerChatSender.getUid()
            val firebaseId = UserSession.getCurrentUser()?.id.orEmpty()
            var purchaseToken = ""
            var orderId = ""
            var productId = ""
            var purchaseType = ""
            if (AuthManager.isVip) {
                val vipPurchases = PurchaseRepository.purchases.filter { purchase ->
                    SUB_LIST.contains(purchase.m033().get(0))
                }
                val topPurchase = AppUtils.selectPurchase(vipPurchases)
                productId = topPurchase?.m033()?.get(0) ?: ""
                orderId = topPurchase?.m022().orEmpty()
                purchaseToken = topPurchase?.m055().orEmpty()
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
            if (imagePath.isNotEmpty()) {
                val file = File(imagePath)
                parts.addFormDataPart(
                    "img",
                    file.name,
                    file.asRequestBody(MultipartBody.FORM)
                )
            }
            val response = ApiClients.getDesignApi().createDetectObjectsTask(parts.build())
            if (response.statusCode != 40123) {
                val result = response.data?.result
                if (!result.isNullOrEmpty()) {
                    viewModel.getMutableErrors().m099(response.data?.result)
                } else {
                    loading.m099(WorkLaunchAction.RESULT_DATA_IS_EMPTY)
                }
                return
            }
            AuthManager.syncVipStatus()
            BaseApplication.getInstance()
            val activity = ViewFinder.getApp().getTopActivity()
            if (activity != null) {
                withContext(Dispatchers.Main) {
                    LoginCoroutine(activity, 3).run()
                }
            }
            loading.m099(WorkLaunchAction.OTHER)
        } catch (e: Exception) {
            if (e is HttpException && e.code() == 400) {
                val errorBody = e.response()?.errorBody()?.string().orEmpty()
                runCatching {
                    if (JSONObject(errorBody).getInt("statusCode") == 403) {
                        BaseApplication.getInstance()
                        val activity = ViewFinder.getApp().getTopActivity()
                        if (activity != null) {
                            withContext(Dispatchers.Main) {
                                ConsentCheckCoroutine(activity, 3).run()
                            }
                        }
                    }
                }
            }

            val job = viewModel.currentJob
            if (job != null && !job.isCancelled) {
                loading.m099(WorkLaunchAction.OTHER)
            }
        }
    }
}
