/*
 * Wraps the privacy DataStore in a ByteStringDataSource through UnityAdsModule.privacyDataStore,
 * fetching the store under the name privacy.pb.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.datastore.ByteStringStoreOuterClass

internal class ByteStringDataSourceFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {
    override fun invoke(): ByteStringDataSource {
        // At runtime the cast checks only DataStore, because the ByteStringStore type argument is
        // erased and not verified.
        return module.privacyDataStore(registry.resolveService(ServiceKey("privacy.pb", DataStore::class)) as DataStore<ByteStringStoreOuterClass.ByteStringStore>)
    }
}
