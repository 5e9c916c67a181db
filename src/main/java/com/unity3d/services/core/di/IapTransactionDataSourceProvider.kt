/*
 * Turns the DataStore registered under "iap_transaction.pb" into a ByteStringDataSource through
 * the dataStore overload of UnityAdsModule.iapTransactionDataStore. The store's type argument is
 * inferred from that parameter.
 */
package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

internal class IapTransactionDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<ByteStringDataSource> {

    override fun invoke(): ByteStringDataSource = module.iapTransactionDataStore(
        dataStore = registry.resolveService(ServiceKey("iap_transaction.pb", DataStore::class))
    )
}
