/*
 * Sends one feedback report for a furniture search. The three bitmaps are written to JPEG files
 * and attached to a multipart form with the text fields and an md5 signature, and the form is
 * posted through ApiClients.mainApi.submitSearchFeedback. upload must run in a coroutine, since
 * the constructor only holds the inputs. The outcome reaches resultHandler on the main thread:
 * true only for status 200, false for any other status or any thrown Exception.
 */
package app.upload

import android.graphics.Bitmap
import com.google.firebase.FirebaseApp
import app.interop.DesignerChatSender
import com.cipher.CipherUtils
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import math.layout.ShapeFactory
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

internal class BitmapUploadTask(
    val content: String,
    val email: String,
    val reason: String,
    val type: Int,
    val originBitmap: Bitmap,
    val detectBitmap: Bitmap,
    val searchBitmap: Bitmap,
    val resultHandler: (Boolean) -> Unit,
) {
    /**
     * The file names are fixed under one folder, so every upload saves its images under the same
     * three names.
     */
    companion object {
        const val ORIGIN_IMG_NAME = "origin_temp.jpeg"
        const val FURNITURE_IMG_NAME = "detect_result_temp.jpeg"
        const val PRODUCT_IMG_NAME = "search_result_temp.jpeg"
        const val ROOT_PATH = "furniture"
    }

    suspend fun upload() {
        try {
            val uid = DesignerChatSender.uid()
            val base = feedbackBase(FirebaseApp.getInstance().applicationContext)
            // This is the default locale's language code in upper case, so "en" becomes "EN". The
            // same string goes into both the signature and the language field.
            val lang = Locale.getDefault().language.uppercase()
            val cipherKey = CipherUtils.getCipherKeyFromJNI()
            // The signature input joins the values with no separators, in alphabetical order of
            // their names, and ends with the key from CipherUtils.getCipherKeyFromJNI. Reordering
            // them or changing any value changes the md5 that is sent.
            val md5Str = "$base$content$email$lang$reason$type$uid$cipherKey"
            val md5 = CipherUtils.md5(md5Str.toByteArray())
            val builder = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", uid)
                .addFormDataPart("type", type.toString())
                .addFormDataPart("hash", email)
                .addFormDataPart("base", base)
                .addFormDataPart("md5", md5)
                .addFormDataPart("reason", reason)
                .addFormDataPart("email", content)
                .addFormDataPart("language", lang)

            // Each bitmap is saved before its part is added. A null or empty returned path only
            // leaves that image out and does not fail the upload.
            val originPath = ShapeFactory.saveBitmap(
                FirebaseApp.getInstance().applicationContext,
                originBitmap,
                ROOT_PATH,
                ORIGIN_IMG_NAME,
                Bitmap.CompressFormat.JPEG
            )
            val detectPath = ShapeFactory.saveBitmap(
                FirebaseApp.getInstance().applicationContext,
                detectBitmap,
                ROOT_PATH,
                FURNITURE_IMG_NAME,
                Bitmap.CompressFormat.JPEG
            )
            val productPath = ShapeFactory.saveBitmap(
                FirebaseApp.getInstance().applicationContext,
                searchBitmap,
                ROOT_PATH,
                PRODUCT_IMG_NAME,
                Bitmap.CompressFormat.JPEG
            )

            // 添加图片文件
            if (!originPath.isNullOrEmpty()) {
                // The parts are imgk for the original, img for the detection result and imgt for
                // the search result, each under the saved file's own name.
                val file = File(originPath)
                builder.addFormDataPart("imgk", file.name, file.asRequestBody(MultipartBody.FORM))
            }

            // 添加图片文件
            if (!detectPath.isNullOrEmpty()) {
                val file = File(detectPath)
                builder.addFormDataPart("img", file.name, file.asRequestBody(MultipartBody.FORM))
            }

            // 添加图片文件
            if (!productPath.isNullOrEmpty()) {
                val file = File(productPath)
                builder.addFormDataPart("imgt", file.name, file.asRequestBody(MultipartBody.FORM))
            }
            val result = ApiClients.mainApi.submitSearchFeedback(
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
