/*
 * Uploads feedback images in parallel and then submits the feedback with whatever URLs came back.
 * upload is an extension on CoroutineScope, so it must run inside a scope, which also owns the
 * async uploads. All requests share one token and MD5 field map. The results are awaited in order
 * before ChatViewModel.submitFeedback is called.
 */
package app.assistant

import app.upload.ApiClients
import com.cipher.CipherUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UploadImagesTask(
    private val token: String,
    private val imageFiles: java.util.ArrayList<java.io.File>,
    private val viewModel: ChatViewModel,
    private val context: android.content.Context,
    private val categories: List<String>,
    private val detail: String,
    private val email: String,
    private val source: String?,
    private val assistantTitle: String,
    private val conversationId: String
) {
    suspend fun CoroutineScope.upload() {
        val key = CipherUtils.getCipherKeyFromJNI()
        val md5Hex =
            CipherUtils.md5(
                (token + key).toByteArray(Charsets.UTF_8)
            )
        val fields = hashMapOf<String, okhttp3.RequestBody>()
        fields["token"] = token.toRequestBody("text/plain".toMediaTypeOrNull())
        fields["md5"] = md5Hex.toRequestBody("text/plain".toMediaTypeOrNull())
        // 并发上传所有图片，收集 url 保持顺序
        val uploadDeferreds = imageFiles.map { file ->
            val rb = file.asRequestBody("image/*".toMediaTypeOrNull())
            val part = MultipartBody.Part.createFormData("file", file.name, rb)
            async(CoroutineExceptionHandler { _, _ -> } + Dispatchers.IO) {
                ApiClients.fsApi.uploadFeedbackFile(fields, part)
            }
        }
        val urls = mutableListOf<String>()
        // Awaiting in list order keeps the URLs in image order, whichever upload finishes first.
        // If the second of three uploads fails or returns a ret other than 200, urls holds only
        // the first and third.
        for (d in uploadDeferreds) {
            // a failed upload is skipped, the others are still submitted
            runCatching {
                val resp = d.await()
                if (resp.ret == 200) {
                    val dataJson = ApiClients.gson.toJson(resp.data)
                    // A missing url key makes getString throw, and runCatching absorbs it, so that
                    // image is dropped.
                    JSONObject(dataJson).getString("url").let { urls.add(it) }
                }
            }
        }
        // Feedback is submitted even when urls is empty, such as when there are no images or every
        // upload fails.
        viewModel.submitFeedback(
            context,
            categories,
            detail,
            email,
            urls,
            source,
            assistantTitle,
            conversationId
        )
    }
}
