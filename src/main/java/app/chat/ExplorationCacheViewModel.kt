package app.chat

import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import androidx.lifecycle.s0_2
import androidx.lifecycle.y_2
import app.database.DatabaseHolder
import app.repository.ExplorationCacheRepository

class ExplorationCacheViewModel : s0_2() {
    private val cacheMutex = ExplorationCacheRepository()
    private val mutableCacheData = y_2<ExplorationCacheBean>()
    val cacheData: y_2<ExplorationCacheBean> = mutableCacheData

    suspend fun loadExplorationCache(): ExplorationCacheBean? {
        return DatabaseHolder.database.cacheDao().getCacheBean()
    }
}
