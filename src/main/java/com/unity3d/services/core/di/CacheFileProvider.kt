/*
 * Builds a CommonCacheFile from the registry's CacheRepository and SendDiagnosticEvent, each
 * looked up by type and cast to it.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CacheFile
import com.unity3d.ads.core.domain.CommonCacheFile
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class CacheFileProvider(private val registry: ServicesRegistry) :
    () -> CacheFile {
    override fun invoke(): CacheFile {
        // Every call makes a new instance, and a registry entry of the wrong type makes the cast
        // throw ClassCastException.
        return CommonCacheFile(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
