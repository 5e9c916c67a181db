/*
 * Sends a product-search form with the user id, an md5 of that id joined with the cipher key, and
 * the image when a path is given. It posts the server's data to searchState.searchResult. On any
 * exception, null is posted instead, but only when a pending search job exists and was not
 * cancelled.
 */
package app.chat

import com.cipher.CipherUtils

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File

import kotlinx.coroutines.CoroutineScope

import app.interop.DesignerChatSender
import app.upload.ApiClients

internal class ProductSearchUploader(
    private val imagePath: String,
    private val searchState: ChatStateViewModel
) {
    private lateinit var scope: CoroutineScope

    suspend fun upload(scope: CoroutineScope) {
        this.scope = scope
        try {
            val uid = DesignerChatSender.uid()
            val key = CipherUtils.md5((uid + CipherUtils.getCipherKeyFromJNI()).toByteArray())
            val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("md5", key!!)
            // An empty path sends the form with no image part.
            if (imagePath.isNotEmpty()) {
                val file = File(imagePath)
                body.addFormDataPart(
                    "img",
                    file.name,
                    file.asRequestBody("image/jpeg".toMediaTypeOrNull())
                )
            }
            val response = ApiClients.mainApi.searchProducts(body.build())
            searchState.searchResult.postValue(response.data)
        } catch (e: Exception) {
            // A null pendingJob makes this comparison null == false, which is false, so nothing is
            // posted.
            if (searchState.pendingJob?.isCancelled == false) {
                searchState.searchResult.postValue(null)
            }
        }
    }
}
