/*
 * Builds InitializeStateConfig from ISDKDispatchers and an InitializeStateConfigWithLoader, the
 * type InitializeStateConfigWithLoaderFactory creates. Both are resolved by class on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class InitializeStateConfigFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateConfig> {
    override fun invoke(): InitializeStateConfig {
        return InitializeStateConfig(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateConfigWithLoader::class)) as InitializeStateConfigWithLoader)
    }
}
