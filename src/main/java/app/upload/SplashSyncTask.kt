/*
 * Refreshes cached reference data from the server, migrates stored history paths, merges indexed
 * flow values into one channel, and looks up a cached assistant. The network functions send an md5
 * of a key from CipherUtils and read back a hashcode and resources, which they store through DAOs
 * on Migrations.database. Results go either to HistoryCacheManager.styleReferenceResources via
 * postValue or to callbacks run on the main dispatcher. Database writes are launched on
 * HistoryCacheManager.scope or a ViewModel's viewModelScope, so callers do not wait for them.
 */
package app.upload

import ai.interior.design.home.renovation.app.model.AssistantBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleCacheBean
import ai.interior.design.home.renovation.app.model.StyleReferenceExampleSeverData
import ai.interior.design.home.renovation.app.model.StyleReferenceResources
import android.content.Context

import androidx.lifecycle.viewModelScope
import app.database.migrations.Migrations


import com.cipher.CipherUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.util.concurrent.atomic.AtomicInteger

/**
 * Posts the cached resources first, then asks the server. A null item or null resources posts an
 * empty list and stops. A changed hashcode replaces the stored cache and posts the fresh
 * resources.
 */
suspend fun syncSplashCache() {
    var hasCache = false
    try {
        val cacheBean = HistoryCacheManager.getCache()
        // hasCache decides in the catch whether a failure overwrites the value with null. A cached
        // empty json counts as no cache.
        hasCache = !cacheBean?.json.isNullOrEmpty()
        cacheBean?.json?.let {
            HistoryCacheManager.styleReferenceResources.postValue(
                ApiClients.gson.fromJson(it, StyleReferenceResources::class.java)
            )
        }
        // The md5 of the key string is the request parameter. A null key throws here and is
        // handled by the catch.
        val md5 =
            CipherUtils.md5(CipherUtils.getCipherKeyFromJNI()!!.toByteArray(Charsets.UTF_8))
        val apiExample = ApiClients.mainApi.getReferenceExample(mutableMapOf<String, Any>("md5" to md5))
        val item: StyleReferenceExampleSeverData? = apiExample.data
        val hashcode = item?.hashcode
        val resources = item?.resources
        if (item == null || resources == null) {
            HistoryCacheManager.styleReferenceResources.postValue(StyleReferenceResources(emptyList()))
            return
        }
        val json = ApiClients.gson.toJson(resources)!!
        val styleReferenceExampleSeverData = StyleReferenceExampleCacheBean(
            "https://api.homedesign.example/api/resource/reference/example",
            hashcode ?: "",
            json
        )
        // Only refresh the stored cache when the server data changed
        if (hashcode != cacheBean?.hashcode) {
            // Delete and insert run as separate launches on HistoryCacheManager.scope, so this
            // function returns without waiting for either.
            HistoryCacheManager.scope.launch {
                Migrations.database.styleReferenceExampleCacheDao().deleteCacheBean()
            }

            HistoryCacheManager.scope.launch {
                Migrations.database.styleReferenceExampleCacheDao().addCacheBean(styleReferenceExampleSeverData)
            }

            // When the hashcode matches, nothing is posted here, so the cached value posted at the
            // start stays.
            HistoryCacheManager.styleReferenceResources.postValue(resources)
        }
    } catch (e: Exception) {
        // Without a usable cache, report that no resources are available
        if (!hasCache) {
            HistoryCacheManager.styleReferenceResources.postValue(null)
        }
    }
}

/**
 * Rewrites each stored history item's paths through relocateHistoryPaths and saves it back. A null
 * list does nothing.
 */
suspend fun migrateImageHistory(activity: Context) {
    Migrations.database.historyItemDao().getHistoryItemList()?.forEach {
        HistoryCacheManager.relocateHistoryPaths(activity, it)
        Migrations.database.historyItemDao().updateHistoryItem(it)
    }
}

/**
 * Sends each value from flows[index] tagged with its index. nonClosed must start at the number of
 * flows sharing resultChannel, so the channel is closed once, after the last collector ends
 * normally or by exception.
 */
suspend fun collectIndexedFlow(
    flows: Array<Flow<Any?>>,
    index: Int,
    nonClosed: AtomicInteger,
    resultChannel: SendChannel<IndexedValue<Any?>>
) {
    try {
        flows[index].collect { value ->
            resultChannel.send(IndexedValue(index, value))
        }
    } finally {
        // The last finished flow closes the shared channel
        if (nonClosed.decrementAndGet() == 0) {
            resultChannel.close(null)
        }
    }
}

/**
 * Finds the assistant with the given id in the cached JSON list. The callback always runs on the
 * main dispatcher, with null when the cache is missing, unparsable or lacks the id.
 */
suspend fun updateAssistantData(assistantId: Int, assistantDataBlock: (assistant: AssistantBean?) -> Unit) {
    var assistant: AssistantBean? = null
    val assistantsCacheBean = Migrations.database.assistantCacheDao().getCacheBean()
    try {
        if (assistantsCacheBean != null) {
            val list: List<AssistantBean> =
                ApiClients.gson.fromJson(assistantsCacheBean.json, object : TypeToken<List<AssistantBean>>() {}.type)
            list.find { it.id == assistantId }?.let {
                assistant = it
            }
        }
    } catch (e: Exception) {
        // A broken cache leaves the assistant unset
    } finally {
        withContext(Dispatchers.Main) {
            assistantDataBlock(assistant)
        }
    }
}

suspend fun requestExploreReferences(viewModel: ViewModel, resultBlock: (ExplorationCacheBean?) -> Unit) {
    try {
        // Unlike syncSplashCache, the hashed string has "0" prefixed to the key, alongside type 0
        // in the params.
        val md5 = CipherUtils.md5(("0" + CipherUtils.getCipherKeyFromJNI()).toByteArray(Charsets.UTF_8))
        val params = mutableMapOf<String, Any>("md5" to md5, "type" to 0)
        val data: JsonObject? = ApiClients.mainApi.getExploreReferences(params).data
        if (data != null) {
            // toString on a JsonElement gives its JSON text, so a string hashcode keeps its
            // quotes: abc becomes "abc" with the quote marks. A missing field gives the text null.
            val hashcode = data.get("hashcode").toString()
            val resources = data.get("resources")
            if (resources != null) {
                val bean = ExplorationCacheBean(
                    "https://api.homedesign.example/api/resource/explores/references",
                    hashcode,
                    resources.toString()
                )
                // The insert runs on the ViewModel's scope in IO and is not awaited before the
                // callback.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    Migrations.database.explorationCacheDao().addCacheBean(bean)
                }
                withContext(Dispatchers.Main) {
                    resultBlock(bean)
                }
                return
            }
            withContext(Dispatchers.Main) {
                resultBlock(null)
            }
        }
    } catch (e: Exception) {
        // Any failure, including a null key or a network error, reports null on the main
        // dispatcher.
        withContext(Dispatchers.Main) {
            resultBlock(null)
        }
        e.printStackTrace()
    }
}
