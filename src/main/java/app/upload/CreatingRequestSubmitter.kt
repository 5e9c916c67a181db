/*
 * Builds and sends one multipart create-task request, then turns the server reply or a thrown
 * exception into a CreatingResultBean. submit first reads purchase details from the newest owned
 * subscription when the user is VIP. It then joins a type-specific set of fields and a native key
 * into a string whose MD5 becomes the "md5" part, adds type-specific form parts and up to three
 * image files, and calls ApiClients.mainApi.createTask. Reply status 40123 and HTTP 400 bodies
 * reporting 403 also trigger UI on the main thread. Exceptions are returned as negative status
 * codes instead of being rethrown.
 */
package app.upload

import ai.interior.design.home.renovation.app.constants.CreateMode
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.constants.SUB_LIST
import ai.interior.design.home.renovation.app.constants.getPurchaseType
import ai.interior.design.home.renovation.app.model.CreatingResultBean
import com.cipher.CipherUtils
import app.auth.AuthManager
import app.consent.openSubscribeScreen
import billing2.ProductStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import ai.interior.design.home.renovation.app.BaseApplication
import retrofit2.HttpException
import app.ui3.AppUtils
import app.interop.DesignerChatSender
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Holds every creation parameter as a read-only property. Nullable values become "" in form parts.
 * imagePath is non-null, but when it is empty no image part is sent.
 */
class CreatingRequestSubmitter(
    val mode: Int?,
    val hueId: String?,
    val type: Int?,
    val roomId: String?,
    val styleId: String?,
    val color: String?,
    val prompts: String?,
    val imagePath: String,
    val maskPath: String?,
    val imgObjectPath: String?
) {
    /**
     * This is a suspend function because createTask and the withContext(Dispatchers.Main) switches
     * suspend, so it must be called from a coroutine.
     */
    suspend fun submit(): CreatingResultBean {
        try {
            val uid = DesignerChatSender.uid()
            val productId: String
            val orderId: String
            val purchaseToken: String
            val purchaseType: String
            // Non-VIP users send all four purchase fields as empty strings, both in the signature
            // string and in the form.
            if (AuthManager.isVip()) {
                val purchases = ProductStore.ownedProducts
                // Only purchases whose first product id is in SUB_LIST count. Each purchase is
                // read through products[0], so it is expected to list at least one product.
                val filteredPurchases = purchases.filter { SUB_LIST.contains(it.products[0]) }
                val lastPurchase = AppUtils.latestPurchase(filteredPurchases)
                // When no purchase matches, lastPurchase is null, every field becomes "", and
                // getPurchaseType receives "".
                productId = lastPurchase?.products?.get(0) ?: ""
                orderId = lastPurchase?.orderId ?: ""
                purchaseToken = lastPurchase?.purchaseToken ?: ""
                purchaseType = getPurchaseType(productId)
            } else {
                productId = ""
                orderId = ""
                purchaseToken = ""
                purchaseType = ""
            }
            // sign
            val modeTemp = when (mode) {
                CreateMode.PRESERVATION.value -> mode.toString()
                CreateMode.RENOVATION.value -> mode.toString()
                else -> ""
            }

            // A null or empty hueId is sent as "0" in both the signature and the hueId part.
            val hue = if (hueId.isNullOrEmpty()) "0" else hueId
            val firebaseId = AuthManager.getLocalUser()?.id ?: ""
            // The md5 part depends on this exact field set and order, so changing a branch changes
            // the digest. Kotlin's String?.plus writes a null field as the text "null" here, while
            // the form sends it as "". For example, a null color in REMODEL_FLOOR gives a
            // signature starting "null" plus firebaseId, but an empty "color" part.
            val signBean = when (type) {
                CreateType.REMODEL_INTERIOR.value -> firebaseId + hue + modeTemp + orderId + productId + purchaseToken + purchaseType + roomId + styleId + type + uid + CipherUtils.getCipherKeyFromJNI()
                CreateType.REMODEL_EXTERIOR.value -> firebaseId + hue + orderId + productId + purchaseToken + purchaseType + roomId + styleId + type + uid + CipherUtils.getCipherKeyFromJNI()
                CreateType.REMODEL_FURNITURE_DETECT.value -> firebaseId + hue + modeTemp + orderId + productId + purchaseToken + purchaseType + roomId + styleId + type + uid + CipherUtils.getCipherKeyFromJNI()

                CreateType.REMODEL_GARDEN.value -> firebaseId + hue + orderId + productId + purchaseToken + purchaseType + styleId + type + uid + CipherUtils.getCipherKeyFromJNI()
                // An empty prompts value is left out entirely. Otherwise it sits between productId
                // and purchaseToken.
                CreateType.REMODEL_REPLACE.value -> {
                    if (prompts.isNullOrEmpty()) {
                        firebaseId + orderId + productId + purchaseToken + purchaseType + type + uid + CipherUtils.getCipherKeyFromJNI()
                    } else {
                        firebaseId + orderId + productId + prompts + purchaseToken + purchaseType + type + uid + CipherUtils.getCipherKeyFromJNI()
                    }
                }

                CreateType.REMODEL_IMG_REFER_INDOOR.value, CreateType.REMODEL_IMG_REFER_OUTDOOR.value -> firebaseId + orderId + productId + purchaseToken + purchaseType + roomId + styleId + type + uid + CipherUtils.getCipherKeyFromJNI()

                CreateType.REMODEL_FLOOR.value -> color + firebaseId + orderId + productId + prompts + purchaseToken + purchaseType + type + uid + CipherUtils.getCipherKeyFromJNI()

                CreateType.REMODEL_WALL.value -> color + firebaseId + orderId + productId + prompts + purchaseToken + purchaseType + type + uid + CipherUtils.getCipherKeyFromJNI()

                else -> firebaseId + orderId + productId + prompts + purchaseToken + purchaseType + type + uid + CipherUtils.getCipherKeyFromJNI()
            }

            // The digest is taken over the UTF-8 bytes of the joined string.
            val md5String = CipherUtils.md5(signBean.toByteArray(charset = Charsets.UTF_8))
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

            // These common parts go out for every type. A null type is sent as "" here, while the
            // signature above joins it as "null".
            builder.addFormDataPart("uid", uid)
                .addFormDataPart("firebaseId", firebaseId)
                .addFormDataPart("orderId", orderId)
                .addFormDataPart("productId", productId)
                .addFormDataPart("purchaseToken", purchaseToken)
                .addFormDataPart("purchaseType", purchaseType)
                .addFormDataPart("type", type?.toString() ?: "")
                .addFormDataPart("md5", md5String!!)


            // Types that match no branch here, but fall into the signature's else branch, get only
            // the common parts plus the files. REMODEL_EXTERIOR sends no mode, which matches its
            // signature.
            when (type) {
                CreateType.REMODEL_INTERIOR.value -> {
                    builder.addFormDataPart("styleId", styleId ?: "")
                        .addFormDataPart("roomId", roomId ?: "")
                        .addFormDataPart("hueId", hue)

                    if (type == CreateType.REMODEL_INTERIOR.value) {
                        builder.addFormDataPart("mode", modeTemp)
                    }
                }
                CreateType.REMODEL_EXTERIOR.value -> {
                    builder.addFormDataPart("styleId", styleId ?: "")
                        .addFormDataPart("roomId", roomId ?: "")
                        .addFormDataPart("hueId", hue)
                }

                CreateType.REMODEL_GARDEN.value -> {
                    builder.addFormDataPart("styleId", styleId ?: "")
                        .addFormDataPart("hueId", hue)
                }

                CreateType.REMODEL_FLOOR.value -> {
                    builder.addFormDataPart("prompts", prompts ?: "")
                        .addFormDataPart("color", color ?: "")
                }

                CreateType.REMODEL_REPLACE.value -> {
                    builder.addFormDataPart("prompts", prompts ?: "")
                }

                CreateType.REMODEL_RESKIN.value, CreateType.REMODEL_FURNITURE_REMOVAL.value -> {
                    builder.addFormDataPart("prompts", prompts ?: "")
                }

                CreateType.REMODEL_WALL.value -> {
                    builder.addFormDataPart("prompts", prompts ?: "")
                        .addFormDataPart("color", color ?: "")
                }
                // This branch sends mode as well, which matches its signature branch, the only one
                // besides REMODEL_INTERIOR that includes modeTemp.
                CreateType.REMODEL_FURNITURE_DETECT.value -> {
                    builder.addFormDataPart("styleId", styleId ?: "")
                        .addFormDataPart("roomId", roomId ?: "")
                        .addFormDataPart("hueId", hue)
                        .addFormDataPart("mode", modeTemp)
                }

                CreateType.REMODEL_IMG_REFER_INDOOR.value, CreateType.REMODEL_IMG_REFER_OUTDOOR.value -> {
                    builder.addFormDataPart("roomId", roomId ?: "")
                        .addFormDataPart("styleId", styleId ?: "")
                }
            }


            // Each file part uses the file's own name and MultipartBody.FORM as its media type.
            // The file content is only read when OkHttp writes the body, not while the parts are
            // added.
            if (imagePath.isNotEmpty()) {
                val file = File(imagePath)
                builder.addFormDataPart(
                    "img", file.name,
                    file.asRequestBody(MultipartBody.FORM)
                )
            }

            if (!maskPath.isNullOrEmpty()) {
                val file = File(maskPath)
                builder.addFormDataPart(
                    "mask", file.name,
                    file.asRequestBody(MultipartBody.FORM)
                )
            }

            if (!imgObjectPath.isNullOrEmpty()) {
                val file = File(imgObjectPath)
                builder.addFormDataPart(
                    "img_object", file.name,
                    file.asRequestBody(MultipartBody.FORM)
                )
            }

            val requestBody = builder.build()
            // Retrofit throws HttpException for a non-2xx HTTP status, so this point is reached
            // only with a 2xx reply. The statusCode checked below is a field in the reply body.
            val baseResponse = ApiClients.mainApi.createTask(requestBody)
            val bean = baseResponse.data

            val id = bean?.request_id
            // For 40123, a present request_id is handed to HistoryCacheManager.startRequestById,
            // VIP status is re-synced, and LoginCoroutine runs on the main thread if there is a
            // current activity. The result carries the server status and message but no requestId.
            if (baseResponse.statusCode!=200) {
                return if(baseResponse.statusCode == 40123){
                    id?.let {
                        HistoryCacheManager.startRequestById(id)
                    }
                    AuthManager.syncVipStatus()
                    BaseApplication.instance?.getCurrentActivity()?.let {
                        withContext(Dispatchers.Main){
                            LoginCoroutine(it, 0).run() }
                    }
                    CreatingResultBean(statusCode = baseResponse.statusCode, msg = baseResponse.msg ?: "")
                }else {
                    CreatingResultBean(statusCode = baseResponse.statusCode, msg = baseResponse.msg ?: "")
                }
            }

            // A 200 reply without a request_id is still returned, only without a requestId.
            return if (id.isNullOrEmpty()) {
                CreatingResultBean(statusCode = baseResponse.statusCode, msg = baseResponse.msg ?: "")
            } else {
                // The status 200 here matches the check above, since any other value has already
                // returned.
                CreatingResultBean(requestId = id, statusCode = 200, msg = baseResponse.msg ?: "")
            }
        } catch (e: FileNotFoundException) {
            // This catch must stay before the IOException one, because FileNotFoundException is a
            // subclass and would otherwise map to -102.
            return CreatingResultBean(statusCode = -101, resultCode = "FileNotFoundException")
        } catch (e: IOException) {
            return CreatingResultBean(statusCode = -102, resultCode = "Exception")
        } catch (e: Exception) {
            // For HTTP 400 only, the error body is parsed as JSON. If its statusCode field is 403,
            // the subscribe screen opens on the main thread. Parse failures and missing fields are
            // ignored.
            if(e is HttpException && e.code() == 400){
                val body = e.response()?.errorBody()?.string() ?: ""
                try {
                    val json = JSONObject(body)
                    val httpCode = json.getInt("statusCode")
                    if(httpCode == 403){
                        BaseApplication.instance?.getCurrentActivity()?.let {
                            withContext(Dispatchers.Main){
                                it.openSubscribeScreen() }
                        }
                    }
                } catch (_: Throwable) {

                }
            }
            // Every exception that reaches this block, including the 400 case above, ends with
            // -103.
            return CreatingResultBean(statusCode = -103, resultCode = "Exception")
        }
    }

}
