/*
 * Assembles an AndroidRefresh from four registry entries: the "default_dispatcher"
 * CoroutineDispatcher, a GetAdDataRefreshRequest, the GetRequestPolicy named "ad_req" and the
 * GatewayClient.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidRefresh
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.Refresh
import com.unity3d.ads.gatewayclient.GatewayClient

import kotlinx.coroutines.CoroutineDispatcher

internal class RefreshProvider(private val registry: ServicesRegistry) :
    () -> Refresh {
    override fun invoke(): Refresh {
        // The dispatcher and the request policy are chosen by name, so changing
        // "default_dispatcher" or "ad_req" changes which registered instance AndroidRefresh
        // receives; the other two are found by type.
        return AndroidRefresh(
            registry.resolveService(ServiceKey("default_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", GetAdDataRefreshRequest::class)) as GetAdDataRefreshRequest,
            registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy,
            registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient
        )
    }
}
