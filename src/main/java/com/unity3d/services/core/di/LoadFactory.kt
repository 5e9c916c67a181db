/*
 * Wires AndroidLoad, returned as the Load interface, from eight registry lookups. Two lookups use
 * named keys, the q_2 under default_dispatcher and the GetRequestPolicy under ad_req, and the rest
 * resolve by class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidLoad
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.gatewayclient.GatewayClient

import qe.q_2

internal class LoadFactory(
    private val registry: ServicesRegistry,
) : Function0<Load> {
    override fun invoke(): Load {
        // Argument positions must match the AndroidLoad constructor. The name ad_req selects which
        // GetRequestPolicy the loader receives, so changing it changes the policy.
        return AndroidLoad(registry.resolveService(ServiceKey("default_dispatcher", q_2::class)) as q_2, registry.resolveService(ServiceKey("", GetAdRequest::class)) as GetAdRequest, registry.resolveService(ServiceKey("", GetAdPlayerConfigRequest::class)) as GetAdPlayerConfigRequest, registry.resolveService(ServiceKey("ad_req", GetRequestPolicy::class)) as GetRequestPolicy, registry.resolveService(ServiceKey("", HandleGatewayAdResponse::class)) as HandleGatewayAdResponse, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, registry.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository)
    }
}
