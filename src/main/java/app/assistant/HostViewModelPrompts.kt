package app.assistant

import ai.interior.design.home.renovation.app.model.AssistantBean
import app.chat.AssistantListType
import app.database.migrations.Migrations
import app.upload.ApiClients
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The category cateId of the cached assistant list (api/chat/getChatPrompt, cached by the
 * Assistants tab); the callback gets it, or null, on the main thread.
 */
suspend fun HostViewModel.getPrompts(cateId: Int, callback: (AssistantBean?) -> Unit) {
    val bean = runCatching {
        val json = Migrations.database.assistantCacheDao().getCacheBean()?.json.orEmpty()
        ApiClients.gson.fromJson<List<AssistantBean>>(json, AssistantListType().type)?.firstOrNull { it.id == cateId }
    }.getOrNull()
    withContext(Dispatchers.Main) { callback(bean) }
}
