/*
 * Builds a CommonClearCache from the same two registry entries that CacheFileProvider resolves:
 * the CacheRepository and the SendDiagnosticEvent.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.ClearCache
import com.unity3d.ads.core.domain.CommonClearCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class ClearCacheProvider(private val registry: ServicesRegistry) :
    () -> ClearCache {
    override fun invoke(): ClearCache {
        // The arguments are positional, so their order must match CommonClearCache's constructor;
        // each call returns a new object.
        return CommonClearCache(
            registry.resolveService(ServiceKey("", CacheRepository::class)) as CacheRepository,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
