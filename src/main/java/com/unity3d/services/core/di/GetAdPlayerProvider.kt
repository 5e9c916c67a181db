/*
 * Assembles a CommonGetAdPlayer from seven dependencies taken from the shared ServicesRegistry, so
 * a caller holding this provider gets a GetAdPlayer without knowing how it is wired. The provider
 * keeps only the registry reference. Each invoke resolves every dependency again and constructs a
 * new CommonGetAdPlayer.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetAdPlayer
import com.unity3d.ads.core.domain.ExecuteAdViewerRequest
import com.unity3d.ads.core.domain.GetAdPlayer
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

internal class GetAdPlayerProvider(private val registry: ServicesRegistry) : Function0<GetAdPlayer> {

    /**
     * Named arguments are evaluated in the order written, so the lookups run top to bottom. The
     * dispatchers are told apart only by key name, so "default_dispatcher" must match the name
     * that dispatcher was registered under.
     */
    override fun invoke(): GetAdPlayer = CommonGetAdPlayer(
        deviceInfoRepository = registry.resolveService<DeviceInfoRepository>(ServiceKey("", DeviceInfoRepository::class)),
        sessionRepository = registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
        executeViewerRequest = registry.resolveService<ExecuteAdViewerRequest>(ServiceKey("", ExecuteAdViewerRequest::class)),
        sendDiagnosticEvent = registry.resolveService<SendDiagnosticEvent>(ServiceKey("", SendDiagnosticEvent::class)),
        defaultDispatcher = registry.resolveService<CoroutineDispatcher>(ServiceKey("default_dispatcher", CoroutineDispatcher::class)),
        // the ad player scope is registered under AdPlayerScope and used as a plain CoroutineScope
        adPlayerScope = registry.resolveService<CoroutineScope>(ServiceKey("", AdPlayerScope::class)),
        openMeasurementRepository = registry.resolveService<OpenMeasurementRepository>(ServiceKey("", OpenMeasurementRepository::class)),
    )

}
