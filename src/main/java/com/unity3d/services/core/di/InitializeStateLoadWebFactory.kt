/*
 * Builds InitializeStateLoadWeb from ISDKDispatchers, InitializeStateNetworkError and HttpClient.
 * It looks up InitializeStateNetworkError with the same key as
 * InitializeStateConfigWithLoaderFactory, so both steps draw on one registry entry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class InitializeStateLoadWebFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateLoadWeb> {
    override fun invoke(): InitializeStateLoadWeb {
        return InitializeStateLoadWeb(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", InitializeStateNetworkError::class)) as InitializeStateNetworkError, registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient)
    }
}
