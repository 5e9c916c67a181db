/*
 * Asks the backend whether chat is available and saves the answer in MMKV; the companion repeats
 * the request until one succeeds or the retry budget runs out.
 */
package app.upload

import com.cipher.CipherUtils
import com.facebook.appevents.c
import com.google.gson.JsonObject
import com.tencent.mmkv.MMKV

class ChatAvailabilityFetcher {
    suspend fun fetchAvailability(): Boolean {
        try {
            val key = CipherUtils.getCipherKeyFromJNI()
            val md5 = CipherUtils.hash(key.toByteArray())
            // The request carries only the hash of the native key, not the key itself.
            val response = ApiClients.mainApi.showFlux(linkedMapOf<String, Any>("md5" to md5))
            val data = response.data as JsonObject?
            if (data != null) {
                c.j("backend_agent_fetch_success")
                val show = data["show"].asInt
                // Only a show value of 1 stores true; a missing show field throws, which counts as
                // a failed fetch.
                MMKV.defaultMMKV().encode("pref_func_chat_is_available", show == 1)
                return true
            } else {
                c.j("backend_agent_fetch_fail")
            }
        } catch (e: Exception) {
            c.j("backend_agent_fetch_fail")
        }
        return false
    }

    companion object {
        /**
         * A failed fetch is tried again, up to maxRetries more times.
         */
        suspend fun fetchAvailabilityList(maxRetries: Int) {
            var attempt = 0
            // With maxRetries 2 and every call failing, attempt goes 0, 1, 2, giving three calls
            // in all.
            while (!ChatAvailabilityFetcher().fetchAvailability() && attempt < maxRetries) {
                attempt++
            }
        }
    }
}
