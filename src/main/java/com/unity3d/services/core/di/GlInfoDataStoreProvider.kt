/*
 * Creates the glInfo DataStore of ByteStringStore by giving UnityAdsModule.glInfoDataStore a
 * Context, the "io_dispatcher" dispatcher and the migrations registered under "glinfo".
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlinx.coroutines.CoroutineDispatcher

internal class GlInfoDataStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStore>> {

    /**
     * This is the only ByteStringStore provider here that also passes migrations, and they are
     * resolved with the raw DataMigration class as key.
     */
    override fun invoke(): DataStore<ByteStringStore> = module.glInfoDataStore(
        context = registry.resolveService(ServiceKey("", Context::class)),
        ioDispatcher = registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)),
        migrations = registry.resolveService(ServiceKey("glinfo", DataMigration::class))
    )
}
