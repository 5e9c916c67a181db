/*
 * Produces the nativeConfiguration DataStore of ByteStringStore by passing the registry's Context
 * and its "io_dispatcher" dispatcher to UnityAdsModule.nativeConfigurationDataStore. This is the
 * other overload from the one NativeConfigurationDataSourceProvider calls.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlinx.coroutines.CoroutineDispatcher

internal class NativeConfigurationDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStore>> {

    override fun invoke(): DataStore<ByteStringStore> = module.nativeConfigurationDataStore(
        context = registry.resolveService<Context>(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService<CoroutineDispatcher>(
            ServiceKey("io_dispatcher", CoroutineDispatcher::class)
        )
    )
}
