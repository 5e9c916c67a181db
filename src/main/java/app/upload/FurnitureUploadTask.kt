/*
 * Sends one feedback report about a generated image. Text fields and an md5 signature go into a
 * multipart form, and the image and thumbnail files are attached when their paths are set. The
 * form is posted through ApiClients.mainApi.submitFluxFeedback. feedbackBase supplies the
 * app|version|sdk value that both upload tasks put in their base field and signature. The outcome
 * reaches resultHandler on the main thread, true only for status 200.
 */
package app.upload

import android.content.Context
import android.os.Build
import com.google.firebase.FirebaseApp
import app.interop.DesignerChatSender
import com.cipher.CipherUtils
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class FurnitureUploadTask(
    val content: String,
    val email: String,
    val hash: String,
    val prompt: String,
    val reason: String,
    val requestId: String,
    val type: Int,
    val imagePath: String?,
    val thumbnailPath: String?,
    val resultHandler: (Boolean) -> Unit,
) {
    suspend fun upload() {
        try {
            val uid = DesignerChatSender.uid()
            val base = feedbackBase(FirebaseApp.getInstance().applicationContext)
            val lang = Locale.getDefault().language.uppercase()
            val cipherKey = CipherUtils.getCipherKeyFromJNI()
            // The signature input joins the values with no separator, in alphabetical order of
            // their names, and ends with the JNI key. Every value except the key is also sent as
            // its own form field.
            val md5Str = "$base$content$email$hash$lang$prompt$reason$requestId$type$uid$cipherKey"
            val md5 = CipherUtils.md5(md5Str.toByteArray())
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("type", type.toString())
                .addFormDataPart("hash", hash)
                .addFormDataPart("base", base)
                .addFormDataPart("md5", md5)
                .addFormDataPart("prompt", prompt)
                .addFormDataPart("reason", reason)
                .addFormDataPart("email", email)
                .addFormDataPart("language", lang)
                .addFormDataPart("content", content)
                .addFormDataPart("requestId", requestId)

            // 添加图片文件
            if (!imagePath.isNullOrEmpty()) {
                // Paths are used as given. A null or empty path skips that part, and a non-empty
                // path is read as a file only when OkHttp writes the request body.
                val file = File(imagePath)
                builder.addFormDataPart("img", file.name, file.asRequestBody(MultipartBody.FORM))
            }

            // 添加缩略图文件
            if (!thumbnailPath.isNullOrEmpty()) {
                val file = File(thumbnailPath)
                builder.addFormDataPart(
                    "imgt", file.name, file.asRequestBody(MultipartBody.FORM)
                )
            }

            val result = ApiClients.mainApi.submitFluxFeedback(
                builder.build()
            )
            withContext(Dispatchers.Main) {
                resultHandler.invoke(result.statusCode == 200)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                resultHandler.invoke(false)
            }
        }
    }
}

/**
 * "app name|version|sdk", the base field of the feedback uploads.
 */
internal fun feedbackBase(context: Context): String {
    val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
    val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    // versionName is nullable, and when it is null the template writes the text null in the middle
    // field.
    return "$appName|$version|${Build.VERSION.SDK_INT}"
}
