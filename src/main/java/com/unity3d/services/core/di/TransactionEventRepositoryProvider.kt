/*
 * A singleton provider that ignores the registry and returns a new
 * AndroidTransactionEventRepository, typed as the TransactionEventRepository interface, on every
 * call.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidTransactionEventRepository
import com.unity3d.ads.core.data.repository.TransactionEventRepository

internal object TransactionEventRepositoryProvider : () -> TransactionEventRepository {
    override fun invoke(): TransactionEventRepository {
        return AndroidTransactionEventRepository()
    }
}
