/*
 * Builds an AndroidOpenMeasurementRepository from the CoroutineDispatcher registered as
 * "main_dispatcher" and the registry's OmidManager.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.AndroidOpenMeasurementRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository

import kotlinx.coroutines.CoroutineDispatcher

internal class OpenMeasurementRepositoryProvider(
    private val registry: ServicesRegistry
) : () -> OpenMeasurementRepository {
    override fun invoke(): OpenMeasurementRepository {
        // Among the providers here, only this one asks for "main_dispatcher"; the others use the
        // io or default dispatchers, so changing the key changes which dispatcher the repository
        // gets.
        return AndroidOpenMeasurementRepository(
            registry.resolveService(ServiceKey("main_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
        )
    }

}
