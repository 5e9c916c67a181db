/*
 * Assembles an AndroidGetAdRequest from six registry services: the universal request builder, the
 * session, device info and campaign repositories, the webview configuration source and the TCF
 * repository. Every lookup happens inside invoke, so these services must be registered by the time
 * invoke is called, not when the factory is built.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequest
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class AdRequestFactory(private val registry: ServicesRegistry) : () -> GetAdRequest {
    override fun invoke(): GetAdRequest {
        // Argument order is positional and must follow the constructor's parameter list.
        return AndroidGetAdRequest(this.registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)), this.registry.resolveService(ServiceKey("", SessionRepository::class)), this.registry.resolveService(ServiceKey("", DeviceInfoRepository::class)), this.registry.resolveService(ServiceKey("", CampaignRepository::class)), this.registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)), this.registry.resolveService(ServiceKey("", TcfRepository::class)))
    }
}
