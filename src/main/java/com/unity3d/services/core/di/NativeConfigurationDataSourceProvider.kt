/*
 * Wraps the DataStore registered under "native_configuration.pb" in a ByteStringDataSource through
 * the dataStore overload of UnityAdsModule.nativeConfigurationDataStore.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class NativeConfigurationDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {

    override fun invoke(): ByteStringDataSource = module.nativeConfigurationDataStore(
        dataStore = registry.resolveService(ServiceKey("native_configuration.pb", DataStore::class))
    )
}
