/*
 * Fetches the room and style catalogue, hands it to the callback on the main thread and stores it
 * in the background; when resources are missing or the request fails, the callback gets the cached
 * bean instead.
 */
package app.upload

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import app.database.migrations.Migrations
import com.cipher.CipherUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RoomStylesFetcher(
    private val callback: (Any?) -> Unit
) {
    suspend fun fetch() {
        try {
            // A "0" is prefixed to the native key before hashing, unlike the chat availability
            // request.
            val key = "0" + CipherUtils.getCipherKeyFromJNI()
            val md5 = CipherUtils.hash(key.toByteArray())
            val response = ApiClients.mainApi.getRoomStyles(linkedMapOf<String, Any>("md5" to md5, "type" to 0))
            // A null payload returns without calling the callback.
            val data = response.data as JsonObject? ?: return
            val hash = data["hashcode"].toString()
            // Missing resources or any exception fall back to the cached bean.
            val resources = data["resources"] ?: run {
                fallBackToCache()
                return
            }
            val bean = RoomAndStyleNewCacheBean(
                "https://backend.example/api/resource/room/styles/all",
                hash,
                resources.toString()
            )
            // The write runs on another scope and is not awaited, so the callback may run before
            // the bean is saved.
            HistoryCacheManager.scope.launch { Migrations.database.roomAndStyleNewCacheDao().addCacheBean(bean) }
            withContext(Dispatchers.Main) { callback(bean) }
        } catch (e: Exception) {
            fallBackToCache()
            e.printStackTrace()
        }
    }

    /**
     * Without a usable answer the callback gets the cached bean (null when there is none).
     */
    private suspend fun fallBackToCache() {
        // A failing cache read becomes null instead of throwing.
        val cached = runCatching { Migrations.database.roomAndStyleNewCacheDao().getCacheBean() }.getOrNull()
        withContext(Dispatchers.Main) { callback(cached) }
    }
}
