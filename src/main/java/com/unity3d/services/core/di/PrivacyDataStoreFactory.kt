/*
 * Creates the ByteStringStore DataStore through UnityAdsModule.privacyDataStore, passing a Context
 * and the q_2 registered as io_dispatcher. Each invoke calls the module again.
 */
package com.unity3d.services.core.di

import android.content.Context

import androidx.datastore.core.DataStore

import com.unity3d.ads.datastore.ByteStringStoreOuterClass

import qe.q_2

internal class PrivacyDataStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStoreOuterClass.ByteStringStore>> {
    override fun invoke(): DataStore<ByteStringStoreOuterClass.ByteStringStore> {
        // This privacyDataStore overload takes a Context and a q_2, unlike the overload
        // ByteStringDataSourceFactory calls with a DataStore.
        return module.privacyDataStore(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("io_dispatcher", q_2::class)) as q_2)
    }
}
