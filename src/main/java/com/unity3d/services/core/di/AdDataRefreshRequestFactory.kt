/*
 * Builds an AndroidGetAdDataRefreshRequest whenever it is invoked, taking its four collaborators
 * from the services registry at that moment rather than when the factory is constructed.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetAdDataRefreshRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class AdDataRefreshRequestFactory(private val registry: ServicesRegistry) : () -> GetAdDataRefreshRequest {
    override fun invoke(): GetAdDataRefreshRequest {
        // Arguments are positional, so their order must match the AndroidGetAdDataRefreshRequest
        // constructor, and every service looked up here must already be registered before invoke
        // runs.
        return AndroidGetAdDataRefreshRequest(this.registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)), this.registry.resolveService(ServiceKey("", SessionRepository::class)), this.registry.resolveService(ServiceKey("", DeviceInfoRepository::class)), this.registry.resolveService(ServiceKey("", CampaignRepository::class)))
    }
}
