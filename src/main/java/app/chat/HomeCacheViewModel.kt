package app.chat

import ai.interior.design.home.renovation.app.model.HomeCacheBean
import ai.interior.design.home.renovation.app.model.HomeDataResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.database.migrations.Migrations
import app.upload.ApiClients
import com.cipher.CipherUtils

class HomeCacheViewModel : ViewModel() {
    private val homeCacheData = MutableLiveData<HomeDataResources?>()

    /** The index of the first tool on screen; the category strip follows it. */
    val visibleCategory = MutableLiveData<Int?>(null)

    /** The index of the category the user picked; the tool list scrolls to it. */
    val selectedCategory = MutableLiveData<Int?>(null)

    val homeCache: MutableLiveData<HomeDataResources?>
        get() = homeCacheData

    /**
     * Posts the cached tools first, then the server's when their hashcode differs from the
     * cache's, which is then rewritten. On a failure the cached tools stay; with no cache, null
     * is posted.
     */
    suspend fun loadHomeData() {
        val dao = Migrations.database.homeCacheDao()
        var cached: HomeCacheBean? = null
        try {
            cached = dao.getCacheBean()
            cached?.json?.let {
                homeCacheData.postValue(ApiClients.gson.fromJson(it, HomeDataResources::class.java))
            }
            // A null key throws here; that is an Exception, so it ends in the catch below, which
            // keeps any cached resources.
            val md5 = CipherUtils.md5(CipherUtils.getCipherKeyFromJNI()!!.toByteArray())
            val body = ApiClients.mainApi.getHomeMaps(mutableMapOf<String, Any>("md5" to md5))
            val serverBean = body.data ?: run {
                homeCacheData.postValue(HomeDataResources(emptyList()))
                return
            }
            val hashcode = serverBean.hashcode
            val resources = serverBean.resources ?: run {
                homeCacheData.postValue(HomeDataResources(emptyList()))
                return
            }
            val json = ApiClients.gson.toJson(resources)
            val homeCacheBean = HomeCacheBean("https://app-backend.example/api/resource/home/maps", hashcode, json)
            if (hashcode != cached?.hashcode) {
                dao.deleteCacheBean()
                dao.addCacheBean(homeCacheBean)
                homeCacheData.postValue(resources)
            }
        } catch (e: Exception) {
            // keep the cached resources when there are any
            if (cached?.json == null) {
                homeCacheData.postValue(null)
            }
        }
    }
}
