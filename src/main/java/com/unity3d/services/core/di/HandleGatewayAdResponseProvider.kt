/*
 * Wires up an AndroidHandleGatewayAdResponse, the HandleGatewayAdResponse implementation, from
 * eleven services looked up in the ServicesRegistry. These include repositories, use cases, the ad
 * player scope and a GetAdPlayer. Each invoke resolves all eleven again and returns a new
 * instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.AndroidHandleGatewayAdResponse
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import com.unity3d.ads.core.domain.HandleGatewayAdResponse
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.adplayer.AdPlayerScope

/**
 * The constructor stores only the registry. Every dependency is fetched at invoke time, so the
 * services must be registered before the first invoke; being registered before this provider is
 * constructed is not required.
 */
internal class HandleGatewayAdResponseProvider(private val registry: ServicesRegistry) :
    Function0<HandleGatewayAdResponse> {

    /**
     * Arguments are evaluated in the written order, so a lookup that throws stops construction
     * before the later lookups run. The AdPlayerScope key is resolved here typed as AdPlayerScope,
     * whereas GetAdPlayerProvider reads the same key as a CoroutineScope. GetAdPlayer is the type
     * that GetAdPlayerProvider builds.
     */
    override fun invoke(): HandleGatewayAdResponse = AndroidHandleGatewayAdResponse(
        adRepository = registry.resolveService<AdRepository>(
            ServiceKey("", AdRepository::class)
        ),
        getWebViewContainer = registry.resolveService<AndroidGetWebViewContainerUseCase>(
            ServiceKey("", AndroidGetWebViewContainerUseCase::class)
        ),
        getWebviewBridge = registry.resolveService<GetWebViewBridgeUseCase>(
            ServiceKey("", GetWebViewBridgeUseCase::class)
        ),
        deviceInfoRepository = registry.resolveService<DeviceInfoRepository>(
            ServiceKey("", DeviceInfoRepository::class)
        ),
        handleInvocations = registry.resolveService<HandleInvocationsFromAdViewer>(
            ServiceKey("", HandleInvocationsFromAdViewer::class)
        ),
        campaignRepository = registry.resolveService<CampaignRepository>(
            ServiceKey("", CampaignRepository::class)
        ),
        sendDiagnosticEvent = registry.resolveService<SendDiagnosticEvent>(
            ServiceKey("", SendDiagnosticEvent::class)
        ),
        getOperativeEventApi = registry.resolveService<GetOperativeEventApi>(
            ServiceKey("", GetOperativeEventApi::class)
        ),
        getLatestWebViewConfiguration = registry.resolveService<GetLatestWebViewConfiguration>(
            ServiceKey("", GetLatestWebViewConfiguration::class)
        ),
        adPlayerScope = registry.resolveService<AdPlayerScope>(ServiceKey("", AdPlayerScope::class)),
        getAdPlayer = registry.resolveService<GetAdPlayer>(ServiceKey("", GetAdPlayer::class)),
    )

}
