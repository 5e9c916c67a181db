package app.upload

import adapter.AssistantSubAdapter
import com.cipher.CipherUtils
import com.facebook.appevents.c
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import worker.ContextWorkerHolder
import kotlin.coroutines.coroutineContext

class ChatAvailabilityFetcher(
    private val scope: CoroutineScope
) {
    suspend fun fetchAvailability() {
        try {
            val key = CipherUtils.getCipherKeyFromJNI()
            val md5 = CipherUtils.hash(key.toByteArray())
            val response = ApiClients.mainApi.showFlux(linkedMapOf("md5" to md5))
            val data = response.data as JsonObject?
            if (data != null) {
                c.j("backend_agent_fetch_success")
                // Only a show value of exactly 1 marks chat available; a missing show field throws
                // and is recorded as a fetch failure.
                val show = data["show"].asInt
                MMKV.defaultMMKV().encode("pref_func_chat_is_available", show == 1)
            } else {
                c.j("backend_agent_fetch_fail")
            }
        } catch (e: Exception) {
            c.j("backend_agent_fetch_fail")
        }
    }

    suspend fun pollWhileActive() {
        // Loops until the given scope is cancelled, not until this coroutine's own context is.
        while (scope.coroutineContext.isActive) {
            ContextWorkerHolder.forContext(coroutineContext).execute(AssistantSubAdapter(20))
        }
    }
}
