/*
 * Signs each outgoing OkHttp request with a seconds timestamp and an MD5 of package name, signing
 * certificate and that timestamp, and adds uid, package, version and country headers. After the
 * call it buffers the response body and parses it as ApiResponse. A 400 with status 40101 and
 * message "Authentication Failed 2" is handled as clock skew: the server's Date header sets an
 * offset, and the request is retried once with the server time. Later requests shift the local
 * clock by that offset, so the volatile fields are shared by every request this interceptor
 * handles.
 */
package app.upload

import ai.interior.design.home.renovation.app.model.ApiResponse
import app.interop.DesignerChatSender
import app.util.BundleUtils
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.cipher.CipherUtils
import com.google.firebase.FirebaseApp
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Date
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

class AuthInterceptor : Interceptor {

    /**
     * Last timestamp, in seconds, used for signing; it is also the default argument of
     * md5Signature.
     */
    @Volatile
    var timestamp: Long? = null
    /**
     * Local clock in seconds, not milliseconds, taken when the offset was learned; it is set
     * together with serverSyncSeconds.
     */
    @Volatile
    var localSyncMillis: Long? = null
    @Volatile
    var serverSyncSeconds: Long? = null

    @Volatile
    var timeSyncPending = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        if (timeSyncPending) {
            timestamp = System.currentTimeMillis() / 1000
            timeSyncPending = false
        }
        // Shift the local clock by the offset learned from the server's Date header
        if (localSyncMillis != null && serverSyncSeconds != null) {
            val nowSeconds = System.currentTimeMillis() / 1000
            // Example: serverSyncSeconds 5000, localSyncMillis 4900 and now 4930 give 5000 + (4930
            // - 4900) = 5030.
            timestamp = serverSyncSeconds!! + (nowSeconds - localSyncMillis!!)
        } else {
            timestamp = System.currentTimeMillis() / 1000
        }
        // Read once, so the header and the signature carry the same value while other requests
        // set the field.
        val stamp = timestamp

        val uid = DesignerChatSender.uid()

        val requestBuilder = originalRequest.newBuilder()
            .addHeader("TIMESTAMP", stamp.toString())
            .addHeader("MD5", md5Signature(stamp))
            .addHeader("PACKAGE", FirebaseApp.getInstance().applicationContext.packageName)
            .addHeader("uid", uid)
            .addHeader("version", "145")
            .addHeader("simCountryCode", getSimOrNetworkCountryCode())
            .addHeader("localeCountryCode", BundleUtils.getLocaleCountryCode())

        val response = chain.proceed(
            requestBuilder.build(),
        )

        val buffer: Buffer
        var charset: Charset?
        try {
            // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and the clone
            // read below leaves that buffer intact, so the caller still receives the full body.
            val source = response.body!!.source()
            source.request(Long.MAX_VALUE)
            buffer = source.buffer
            val contentType = response.body!!.contentType()
            // UTF-8 applies unless Content-Type names a charset; if that charset can't be
            // resolved, the response passes through unchecked.
            charset = StandardCharsets.UTF_8
            if (contentType != null) {
                try {
                    charset = contentType.charset(charset)
                } catch (e: Exception) {
                    return response
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A missing or unreadable body skips the skew check and returns the response as it is.
            return response
        }

        try {
            val result = buffer.clone().readString(charset!!)
            val apiResponse = ApiClients.gson.fromJson(result, ApiResponse::class.java)

            // Handle time synchronization
            if (apiResponse != null && response.code == 400 &&
                apiResponse.statusCode == 40101 &&
                "Authentication Failed 2" == apiResponse.msg
            ) {
                val serverTimeHeader = response.header("Date", "") ?: ""
                // Date.parse returns epoch milliseconds; a missing header leaves an empty string,
                // which makes it throw, so the catch below returns the failed response.
                val serverSeconds = Date.parse(serverTimeHeader) / 1000
                localSyncMillis = System.currentTimeMillis() / 1000
                serverSyncSeconds = serverSeconds
                // Kept for later requests; this retry signs serverSeconds itself.
                timestamp = serverSeconds

                // This builder starts from originalRequest, which carries none of the headers
                // added above, so header and addHeader each leave a single value here.
                val retryRequest = originalRequest.newBuilder()
                    .header("TIMESTAMP", serverSeconds.toString())
                    .header("MD5", md5Signature(serverSeconds))
                    .header("PACKAGE", FirebaseApp.getInstance().applicationContext.packageName)
                    .header("uid", uid)
                    .header("version", "145")
                    .addHeader("simCountryCode", getSimOrNetworkCountryCode())
                    .addHeader("localeCountryCode", BundleUtils.getLocaleCountryCode())
                    .build()

                // Only one retry is made: its response is returned without being parsed again.
                return chain.proceed(
                    retryRequest,
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return response
        }

        return response
    }

    /**
     * Concatenates the package name, the first signing certificate as a chars string and the
     * timestamp, then hashes the UTF-8 bytes with CipherUtils.getMD5. If the certificate lookup
     * fails, that part is empty, and a null timestamp is written as "null".
     */
    fun md5Signature(timestamp: Long? = this.timestamp): String {
        val context = FirebaseApp.getInstance().applicationContext
        var signHex = ""
        try {
            @Suppress("DEPRECATION")
            val pInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )
            @Suppress("DEPRECATION")
            val signature = pInfo?.signatures?.firstOrNull()
            signHex = signature?.toCharsString() ?: ""
        } catch (_: Exception) {
        }
        val raw = "${FirebaseApp.getInstance().applicationContext.packageName}$signHex$timestamp"
        return CipherUtils.getMD5(raw.toByteArray(Charsets.UTF_8))
    }

    /**
     * Tries the SIM country first, then the network country, each normalized by BundleUtils. It
     * returns an empty string when both are empty or when telephony lookup fails.
     */
    private fun getSimOrNetworkCountryCode(): String {
        val c = try {
            val tm = FirebaseApp.getInstance().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            if (tm != null) BundleUtils.normalizeCountryCode(tm.simCountryIso) else ""
        } catch (e: Exception) {
            ""
        }
        if (c.isNotEmpty()) return c
        return try {
            val tm = FirebaseApp.getInstance().applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            tm?.let { BundleUtils.normalizeCountryCode(it.networkCountryIso) } ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
