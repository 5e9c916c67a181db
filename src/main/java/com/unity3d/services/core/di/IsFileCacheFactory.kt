/*
 * Produces a CommonGetIsFileCache from the CacheRepository and the SendDiagnosticEvent use case,
 * both resolved from the registry at invoke time and passed in the order the constructor takes
 * them.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.CommonGetIsFileCache
import com.unity3d.ads.core.domain.GetIsFileCache
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class IsFileCacheFactory(private val registry: ServicesRegistry) : () -> GetIsFileCache {
    override fun invoke(): GetIsFileCache {
        return CommonGetIsFileCache(this.registry.resolveService(ServiceKey("", CacheRepository::class)), this.registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)))
    }
}
