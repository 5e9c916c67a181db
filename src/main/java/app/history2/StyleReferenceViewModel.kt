package app.history2

import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.migrations.Migrations
import app.upload.requestExploreReferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reference sheet's data: the explore references (api/resource/explores/references), cached
 * in the exploration cache table.
 */
class StyleReferenceViewModel : ViewModel() {
    /** The cached references first, then the server's once they arrive. */
    val referenceCache = MutableLiveData<ExplorationCacheBean?>()

    /**
     * Posts the cached bean, then asks the server; the callback gets the server's bean (the
     * cached one when the request fails or brings nothing).
     */
    fun requestReferences(callback: (ExplorationCacheBean?) -> Unit) {
        viewModelScope.launch {
            val cached = withContext(Dispatchers.IO) {
                runCatching { Migrations.database.explorationCacheDao().getCacheBean() }.getOrNull()
            }
            if (cached != null) referenceCache.value = cached
            var answered = false
            runCatching {
                withContext(Dispatchers.IO) {
                    requestExploreReferences(this@StyleReferenceViewModel) { bean ->
                        answered = true
                        referenceCache.value = bean ?: cached
                        callback(bean ?: cached)
                    }
                }
            }
            if (!answered) callback(cached)
        }
    }
}
