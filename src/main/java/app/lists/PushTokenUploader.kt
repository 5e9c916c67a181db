/*
 * Starts a device registration for a push token only when it differs from the token MMKV stored as
 * uploaded, is non-empty and no upload is flagged as running; the request runs on
 * HistoryCacheManager's scope.
 */
package app.lists

import android.content.Context
import app.upload.HistoryCacheManager
import app.upload.UploadRequest
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * The push token's registration with the server (api/user/device), as the token listeners call it.
 */
object PushTokenUploader {
    @JvmStatic
    fun uploadTokenIfNeeded(context: Context, token: String) {
        val hasUploaded = MMKV.defaultMMKV().decodeString("pref_upload_success_token", "")
        val hasChanged = token != hasUploaded

        if (hasChanged) {
            if (token.isNotEmpty() && !HistoryCacheManager.tokenUploading) {
                // Set before the launch, so an overlapping call skips.
                HistoryCacheManager.tokenUploading = true
                HistoryCacheManager.scope.launch { UploadRequest(token).registerDevice() }
            }
        }
    }
}
