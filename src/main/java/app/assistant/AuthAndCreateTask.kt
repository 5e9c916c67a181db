/*
 * Gets an upload token and starts an image upload with it, and separately submits a creation
 * request. authenticate signs the uid with the package name and exchanges the result for a token
 * through ApiClients.fsApi. It then starts UploadImagesTask in GlobalScope without waiting for it,
 * and on failure posts false to the view model's uploadState. createRequest runs its submission on
 * Dispatchers.IO and passes the request id, status code and message to a callback.
 */
package app.assistant

import ai.interior.design.home.renovation.app.model.CreatingResultBean
import android.content.Context
import app.upload.ApiClients
import app.upload.CreatingRequestSubmitter
import app.interop.DesignerChatSender
import com.cipher.CipherUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

class AuthAndCreateTask(
    private val context: Context,
    private val viewModel: ChatViewModel,
    private val items: List<String>,
    private val prompt: String,
    private val resultList: ArrayList<java.io.File>,
    private val spaceType: String,
    private val styleName: String,
    private val colorScheme: String,
    private val materialName: String
) {
    suspend fun authenticate() {
        val response = try {
            val uid = DesignerChatSender.uid()
            val packageName = context.packageName
            // The signature covers the UTF-8 bytes of the uid, the fixed salt string and the
            // package name, joined in that order.
            val signature = CipherUtils.computeSignature(
                (uid + "YOUR_SIGNATURE_SALT" + packageName).toByteArray(Charsets.UTF_8)
            )
            ApiClients.fsApi.requestToken(
                HashMap<String, Any>().apply {
                    put("uid", uid)
                    put("signature", signature)
                    put("pkg", packageName)
                }
            )
        } catch (e: Throwable) {
            // Any throwable becomes null and is then handled like a failed response.
            null
        }
        if (response != null && response.ret == 200) {
            // data is turned back into JSON with Gson and read with org.json, whose getString
            // throws JSONException if token is absent.
            val token = JSONObject(ApiClients.gson.toJson(response.data)).getString("token")
            // Because this launches in GlobalScope, authenticate returns before the upload ends,
            // and the upload is not tied to the caller's scope.
            GlobalScope.launch(Dispatchers.IO) {
                with(UploadImagesTask(
                    token, resultList, viewModel, context,
                    items, prompt, spaceType, styleName,
                    colorScheme, materialName
                )) { upload() }
            }
        } else {
            viewModel.uploadState.postValue(false)
        }
    }

    companion object {
        suspend fun createRequest(
            prompt: String?,
            spaceType: String?,
            styleName: String?,
            colorScheme: String?,
            materialName: String?,
            width: Int?,
            height: Int?,
            context: String?,
            items: String?,
            viewModel: String?,
            callback: (String?, Int, String?) -> Unit
        ) {
            // The cast throws ClassCastException if submit returns anything other than a
            // CreatingResultBean.
            val bean = withContext(Dispatchers.IO) {
                CreatingRequestSubmitter(
            height,
            items,
            width,
            materialName,
            colorScheme,
            context,
            styleName,
            prompt.orEmpty(),
            spaceType,
            viewModel,
                ).submit()
            } as CreatingResultBean
            // The callback runs after withContext returns, back on the caller's dispatcher.
            callback.invoke(bean.requestId, bean.statusCode, bean.msg)
        }
    }
}
