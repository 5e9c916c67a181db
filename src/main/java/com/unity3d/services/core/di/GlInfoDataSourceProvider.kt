/*
 * Wraps the DataStore registered under the "glinfo.pb" key into a ByteStringDataSource, using the
 * dataStore overload of UnityAdsModule.glInfoDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class GlInfoDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {

    override fun invoke(): ByteStringDataSource = module.glInfoDataStore(
        dataStore = registry.resolveService(ServiceKey("glinfo.pb", DataStore::class))
    )
}
