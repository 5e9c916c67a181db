/*
 * Creates the privacyFsm DataStore of ByteStringStore from the registry's Context and its
 * "io_dispatcher" dispatcher via UnityAdsModule.privacyFsmDataStore. Like the iapTransaction
 * store, it is created without migrations.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlinx.coroutines.CoroutineDispatcher

internal class PrivacyFsmDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStore>> {

    override fun invoke(): DataStore<ByteStringStore> = module.privacyFsmDataStore(
        context = registry.resolveService<Context>(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService<CoroutineDispatcher>(
            ServiceKey("io_dispatcher", CoroutineDispatcher::class)
        )
    )
}
