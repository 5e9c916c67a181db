package app.upload

import ai.interior.design.home.renovation.app.model.DaoContinuationLambda
import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import androidx.lifecycle.n10j
import com.cipher.CipherUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomStylesFetcher(
    private val callback: (Any?) -> Unit
) {
    suspend fun fetch() {
        try {
            // Unlike the availability request, the key is prefixed with "0" before hashing.
            val key = "0" + CipherUtils.getCipherKeyFromJNI()
            val md5 = CipherUtils.hash(key.toByteArray())
            val response = ApiClients.mainApi.getRoomStyles(linkedMapOf("md5" to md5, "type" to 0))
            // A null data body returns without invoking the callback.
            val data = response.data as JsonObject? ?: return
            // toString() keeps JSON quoting, so a string hashcode is stored with its quotes.
            val hash = data["hashcode"].toString()
            // Missing resources report fallback code 1; any exception reports code 2.
            val resources = data["resources"] ?: run {
                withContext(Dispatchers.Main, SyncFallbackTask(1, null, callback))
                return
            }
            val bean = RoomAndStyleNewCacheBean(
                "https://backend.example/api/resource/room/styles/all",
                hash,
                resources.toString()
            )
            // The cache write is queued before the callback receives the bean.
            HistoryCacheManager.runTaskWithCallback(DaoContinuationLambda(13, hash, bean))
            withContext(Dispatchers.Main, n10j(callback, bean, null, 6))
        } catch (e: Exception) {
            withContext(Dispatchers.Main, SyncFallbackTask(2, null, callback))
            e.printStackTrace()
        }
    }
}
