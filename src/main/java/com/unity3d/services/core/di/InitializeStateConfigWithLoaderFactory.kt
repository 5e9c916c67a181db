/*
 * Creates InitializeStateConfigWithLoader from four registry lookups by class: ISDKDispatchers,
 * InitializeStateNetworkError, TokenStorage and SDKMetricsSender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class InitializeStateConfigWithLoaderFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateConfigWithLoader> {
    override fun invoke(): InitializeStateConfigWithLoader {
        // The result is a dependency of InitializeStateConfigFactory. The argument order must
        // track the constructor, and an entry of the wrong type fails the cast here.
        return InitializeStateConfigWithLoader(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.resolveService(ServiceKey("", TokenStorage::class)) as TokenStorage, registry.resolveService(ServiceKey("", SDKMetricsSender::class)) as SDKMetricsSender)
    }
}
