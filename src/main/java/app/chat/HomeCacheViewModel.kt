package app.chat

import ai.interior.design.home.renovation.app.model.HomeCacheBean

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cache.HomeCacheStore

class HomeCacheViewModel : ViewModel() {
    private val cacheStore = HomeCacheStore()
    private val homeCacheData = MutableLiveData<HomeCacheBean?>()
    private val errorData = MutableLiveData<String?>(null)
    private val progressData = MutableLiveData<Boolean?>(null)

    val homeCache: MutableLiveData<HomeCacheBean?>
        get() = homeCacheData

    /**
     * The loaded value is only returned; homeCache is never set here, so callers must post it
     * themselves.
     */
    suspend fun loadHomeCache(): HomeCacheBean? {
        return fo.f_2.q(
            cacheStore.getDao().db,
            true,
            false,
            hb.n08g(25)
        )
    }
}
