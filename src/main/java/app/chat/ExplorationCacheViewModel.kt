package app.chat

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.migrations.Migrations
import app.upload.ApiClients
import com.cipher.CipherUtils
import com.google.gson.reflect.TypeToken

class ExplorationCacheViewModel : ViewModel() {
    private val mutableCacheData = MutableLiveData<List<ExplorationBean>?>()
    val cacheData: MutableLiveData<List<ExplorationBean>?> = mutableCacheData

    suspend fun loadExplorationCache(): ExplorationCacheBean? {
        return Migrations.database.explorationCacheDao().getCacheBean()
    }

    /**
     * Posts the cached inspirations first, then the server's when their hashcode differs from the
     * cache's, which is then rewritten. A response without data or resources posts an empty list;
     * on a failure the cached list stays, or an empty one is posted when there is none.
     */
    suspend fun tryFetchCacheData() {
        val listType = object : TypeToken<List<ExplorationBean>>() {}.type
        var cached: ExplorationCacheBean? = null
        try {
            cached = loadExplorationCache()
            cached?.json?.let {
                mutableCacheData.postValue(ApiClients.gson.fromJson<List<ExplorationBean>>(it, listType))
            }
            // The digest here covers "0" followed by the key, unlike the home tools, which hash
            // the key alone.
            val md5 = CipherUtils.md5("0${CipherUtils.getCipherKeyFromJNI()}".toByteArray())
            val body = ApiClients.mainApi.getExploreReferences(mutableMapOf<String, Any>("md5" to md5, "type" to 0))
            val serverBean = body.data ?: run {
                mutableCacheData.postValue(emptyList())
                return
            }
            val hashcode = serverBean.get("hashcode").toString()
            val resources = serverBean.get("resources") ?: run {
                mutableCacheData.postValue(emptyList())
                return
            }
            val json = resources.toString()
            val explorationCacheBean = ExplorationCacheBean(key = "https://app-backend.example/api/resource/explores/references", hashcode = hashcode, json = json)
            if (hashcode != cached?.hashcode) {
                Migrations.database.explorationCacheDao().resetCache(explorationCacheBean)
                mutableCacheData.postValue(ApiClients.gson.fromJson<List<ExplorationBean>>(resources, listType))
            }
        } catch (e: Exception) {
            // keep the cached list when there is one
            if (cached?.json == null) {
                mutableCacheData.postValue(emptyList())
            }
        }
    }
}
