/*
 * Creates InitializeStateLoadCache on every invoke from a single dependency, the ISDKDispatchers
 * that the registry resolves by class.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

internal class InitializeStateLoadCacheFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache {
        return InitializeStateLoadCache(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
