/*
 * Builds a DataStore typed with UniversalRequestStore rather than ByteStringStore, using the
 * registry's Context and its "io_dispatcher" dispatcher through
 * UnityAdsModule.universalRequestDataStore. The store is returned directly as the DataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass.UniversalRequestStore
import kotlinx.coroutines.CoroutineDispatcher

internal class UniversalRequestDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<UniversalRequestStore>> {

    override fun invoke(): DataStore<UniversalRequestStore> = module.universalRequestDataStore(
        context = registry.resolveService<Context>(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService<CoroutineDispatcher>(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
    )
}
