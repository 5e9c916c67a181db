/*
 * Builds a signed feedback request from a FeedbackSubmitBean plus device, locale, subscription and
 * app details, posts it on the IO dispatcher, and tells the callback on the main thread whether
 * the response status code was 200. submit reads the package name and version on the caller's
 * thread, then params assembles the request inside the IO block.
 */
package app.upload

import android.content.Context
import android.os.Build
import app.auth.AuthManager
import app.interop.DesignerChatSender
import app.util.BundleUtils
import com.cipher.CipherUtils
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Sends a feedback to the support host (api/v2/feedbackinsert) and tells the callback on the main
 * thread whether the server took it.
 */
object FeedbackUploader {

    @JvmStatic
    fun submit(context: Context?, bean: FeedbackSubmitBean, callback: (Boolean) -> Any?) {
        val packageName = context?.packageName ?: ""
        // A null context leaves both the package name and the version empty, and the request is
        // still sent with those empty values.
        val appVersion = context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""
        MainScope().launch {
            val success = withContext(Dispatchers.IO) {
                // Any exception from building, signing or sending the request counts as a failure,
                // so the callback gets false and never sees the error.
                try {
                    val response = ApiClients.feedbackApi.insertFeedback(params(bean, packageName, appVersion))
                    response.statusCode == 200
                } catch (e: Exception) {
                    false
                }
            }
            callback.invoke(success)
        }
    }

    private fun params(bean: FeedbackSubmitBean, packageName: String, appVersion: String): FeedbackParams {
        val uid = DesignerChatSender.uid()
        val time = System.currentTimeMillis() / 1000
        // Only non-null fields are sent, each as its key with a one-element value array; for
        // example, with just etIssues and styleId set, content holds two entries, issue and
        // styleId.
        val content = listOf(
            "issue" to bean.etIssues,
            "requestId" to bean.requestId,
            "resultUrl" to bean.resultUrl,
            "styleId" to bean.styleId,
            "styleName" to bean.styleName,
            "mode" to bean.mode,
            "msgId" to bean.msgId,
            "assistantTitle" to bean.assistantTitle,
            "conversationId" to bean.conversationId
        ).filter { it.second != null }.map { FeedbackContentBean(it.first, arrayOf(it.second!!)) }
        // The signature covers uid, the seconds timestamp and the package name, joined in that
        // order, so the same time value has to go out in the time field.
        return FeedbackParams(
            packageName = packageName,
            uid = uid,
            appversion = appVersion,
            device = Build.MANUFACTURER + " " + Build.MODEL,
            sysversion = Build.VERSION.SDK_INT,
            language = Locale.getDefault().language,
            subscribe = if (AuthManager.isVip()) 1 else 0,
            content = content.toTypedArray(),
            country = BundleUtils.getLocaleCountryCode(),
            time = time,
            signature = CipherUtils.computeSignature((uid + time + packageName).toByteArray(Charsets.UTF_8)),
            value = bean.functionName,
            email = bean.email,
            url = bean.urlList?.joinToString(","),
            option = bean.categoryList?.let { arrayOf(Option(answer = it.toTypedArray())) }
        )
    }
}
