/*
 * Produces an AndroidExecuteAdViewerRequest that receives the CoroutineDispatcher registered as
 * "io_dispatcher" and the registry's HttpClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidExecuteAdViewerRequest
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.services.core.network.core.HttpClient

import kotlinx.coroutines.CoroutineDispatcher

internal class ExecuteAdViewerRequestProvider(private val registry: ServicesRegistry) :
    () -> ExecuteAdViewerRequest {
    override fun invoke(): ExecuteAdViewerRequest {
        // The dispatcher is picked by name because several CoroutineDispatcher entries share one
        // type, for example "main_dispatcher" and "default_dispatcher" in the sibling providers.
        return AndroidExecuteAdViewerRequest(
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", HttpClient::class)) as HttpClient
        )
    }
}
