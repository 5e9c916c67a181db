/*
 * Builds the iapTransaction DataStore of ByteStringStore from the registry's Context and its
 * "io_dispatcher" dispatcher through UnityAdsModule.iapTransactionDataStore. Unlike the glInfo
 * store, it is given no migrations.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlinx.coroutines.CoroutineDispatcher

internal class IapTransactionDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStore>> {

    override fun invoke(): DataStore<ByteStringStore> = module.iapTransactionDataStore(
        context = registry.resolveService<Context>(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class))
    )
}
