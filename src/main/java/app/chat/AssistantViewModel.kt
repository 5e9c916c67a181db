/*
 * Holds the assistant prompt list as LiveData and runs the fetch that refreshes it.
 * cacheAdvertisement switches to the main thread and hands off to AssistantCacheLoader, which may
 * show cached prompts and then calls fetchPrompt. fetchPrompt writes mutableItems.value directly,
 * so it must run on the main thread.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.AssistantCacheBean
import ai.interior.design.home.renovation.app.model.bodyMapOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.assistant.ChatMode
import app.database.migrations.Migrations
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.upload.ApiClients

class AssistantViewModel : ViewModel() {
    val mutableItems = MutableLiveData<List<AssistantBean>>()
    val items: LiveData<List<AssistantBean>> = mutableItems

    /** The assistant chat's answering model. */
    val selectedModel = MutableStateFlow(ChatMode.TYPE_BARD)


    companion object {

        // Requests prompts with the shared body map. Missing data or a missing hashcode counts as
        // a failure and falls back to fillEmptyItems. An unchanged hashcode leaves the cached list
        // as shown, and a new one is saved to the cache and parsed into the list.
        suspend fun fetchPrompt(
            viewModel: AssistantViewModel,
            hashcode: String?,
        ) {
            com.facebook.appevents.c.j("backend_assistant_fetch_start")

            val body = bodyMapOf().toMutableMap()

            val result = ApiClients.mainApi.getChatPrompt(body)

            val jsonData = result.data?.toString()
            val newHashcode = result.hashCode


            if (jsonData.isNullOrEmpty() || newHashcode.isNullOrEmpty()) {

                com.facebook.appevents.c.j("backend_assistant_fetch_fail")

                viewModel.fillEmptyItems()
                return
            }

            com.facebook.appevents.c.j("backend_assistant_fetch_success")

            // Equal hashcodes mean the cached list already on screen is current, so nothing is
            // saved or re-parsed; the null hashcode passed on retry never matches.
            if (newHashcode == hashcode) return

            val def = AssistantCacheBean(
                "https://chat-service.example/api/chat/getChatPrompt",
                newHashcode,
                jsonData
            )

            viewModel.viewModelScope.launch { Migrations.database.assistantCacheDao().addCacheBean(def) }

            viewModel.mutableItems.value =
                ApiClients.gson.fromJson<List<AssistantBean>>(
                    jsonData,
                    AssistantListTypeSecond().type
                )
        }

    }

    /**
     * Shows the cached prompts, then fetches (a retry fetches only); LiveData is set on the main
     * thread.
     */
    suspend fun cacheAdvertisement(isRetry: Boolean = false) = withContext(Dispatchers.Main) {
        AssistantCacheLoader(this@AssistantViewModel, if (isRetry) 1 else 0).load()
    }

    fun fillEmptyItems() {
        if (mutableItems.value.isNullOrEmpty()) {
            mutableItems.value = emptyList()
        }
    }

}
