package viewmodel

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.ExplorationSubBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.migrations.Migrations
import app.upload.ApiClients
import app.upload.requestExploreReferences
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.LansNames

/**
 * The explore screens' data: the inspirations of api/resource/explores/references, cached in
 * exploration_cache_table.
 */
class ExploreViewModel : ViewModel() {

    /** The cached inspirations, or the server's while nothing has been fetched yet. */
    val events: MutableLiveData<ExplorationCacheBean?> by lazy {
        MutableLiveData<ExplorationCacheBean?>().also { live ->
            viewModelScope.launch(Dispatchers.IO) {
                val cached = runCatching { Migrations.database.explorationCacheDao().getCacheBean() }.getOrNull()
                if (cached != null && !MMKV.defaultMMKV().decodeBool("pref_need_fetch_reference_from_server", true)) {
                    live.postValue(cached)
                } else {
                    requestExploreReferences(this@ExploreViewModel) { bean -> live.value = bean ?: cached }
                }
            }
        }
    }

    /** Asks the server again; callback gets its bean on the main thread (null when it failed). */
    fun fetchForTheFirstTimeProcess(callback: (ExplorationCacheBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            requestExploreReferences(this@ExploreViewModel, callback)
        }
    }

    /**
     * The cached inspirations of one room, each carrying the room's id, name and type; block gets
     * them on the main thread (null when the cache has none).
     */
    fun launchCollect(roomId: String, block: (List<ExplorationSubBean>?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val cache = Migrations.database.explorationCacheDao().getCacheBean()
            var references: List<ExplorationSubBean>? = null
            if (cache != null) {
                try {
                    val explorations: List<ExplorationBean> = ApiClients.gson.fromJson(
                        cache.json,
                        object : TypeToken<List<ExplorationBean>>() {}.type
                    )
                    val exploration = explorations.firstOrNull { it.roomId == roomId }
                    if (exploration != null) {
                        val lans = exploration.lans
                        if (lans != null) {
                            val roomName = LansNames.nameOf(lans)
                            if (roomName != null) {
                                exploration.roomName = roomName
                            }
                        }
                        for (reference in exploration.references) {
                            reference.roomId = exploration.roomId
                            reference.roomName = exploration.roomName
                            reference.type = exploration.type
                        }
                        references = exploration.references
                    }
                } catch (ignored: Exception) {
                    // an unreadable cache hands an empty result to the callback
                }
            }
            withContext(Dispatchers.Main) { block(references) }
        }
    }
}
