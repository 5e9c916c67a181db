/*
 * Creates an AndroidMediationRepository backed by the registry's MediationDataSource, resolved by
 * type on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.MediationDataSource
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import com.unity3d.ads.core.data.repository.MediationRepository

internal class MediationRepositoryProvider(private val registry: ServicesRegistry) :
    () -> MediationRepository {
    override fun invoke(): MediationRepository {
        // An entry of the wrong type makes the cast throw ClassCastException here at invoke time,
        // not when the provider is constructed.
        return AndroidMediationRepository(
            registry.resolveService(ServiceKey("", MediationDataSource::class)) as MediationDataSource
        )
    }
}
