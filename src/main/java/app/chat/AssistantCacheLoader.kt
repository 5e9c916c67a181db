/*
 * Loads assistant prompts into the view model. Branch 0 first shows the cached list from the
 * database, then fetches using the cached hashcode so an unchanged server response is skipped; any
 * other branch fetches with no hashcode. An exception on either path falls back to fillEmptyItems,
 * which sets an empty list only when nothing is shown yet.
 */
package app.chat

import ai.interior.design.home.renovation.app.model.AssistantBean
import app.database.migrations.Migrations
import app.upload.ApiClients

class AssistantCacheLoader(
    private val viewModel: AssistantViewModel,
    private val branch: Int,
) {
    suspend fun load() {
        when (branch) {
            0 -> getCache()
            else -> getPrompt()
        }
    }

    private suspend fun getCache() {
        try {
            val def = Migrations.database.assistantCacheDao().getCacheBean()

// 2. 转换 JSON -> List
// 3. 更新 UI
            def?.json?.takeIf { it.isNotEmpty() }
                ?.let {

                    viewModel.mutableItems.value = ApiClients.gson.fromJson<List<AssistantBean>>(
                        it,
                        AssistantListType().type
                    )
                }

// 4. 执行网络请求
            AssistantViewModel.fetchPrompt(viewModel, def?.hashcode)


        } catch (e: Exception) {

            viewModel.fillEmptyItems()

        }
    }

    private suspend fun getPrompt() {
        try {
            AssistantViewModel.fetchPrompt(viewModel, null)

        } catch (e: Exception) {
            viewModel.fillEmptyItems()
        }

    }
}
