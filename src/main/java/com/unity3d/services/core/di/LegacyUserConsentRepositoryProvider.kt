/*
 * Wraps the registry's LegacyUserConsentDataSource in a new AndroidLegacyUserConsentRepository
 * each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.data.repository.AndroidLegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository

/**
 * Holds only the registry and defers lookup until invoke, so the data source need not exist when
 * this provider is created.
 */
internal class LegacyUserConsentRepositoryProvider(private val registry: ServicesRegistry) :
    () -> LegacyUserConsentRepository {

    override fun invoke(): LegacyUserConsentRepository {
        return AndroidLegacyUserConsentRepository(
            registry.resolveService(ServiceKey("", LegacyUserConsentDataSource::class)) as LegacyUserConsentDataSource
        )
    }
}
