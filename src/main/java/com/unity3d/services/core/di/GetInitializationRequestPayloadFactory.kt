/*
 * Constructs an AndroidGetInitializationRequestPayload from the client info use case plus the
 * session, device info and legacy user consent repositories, each fetched from the registry inside
 * invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.LegacyUserConsentRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationRequestPayload

internal class GetInitializationRequestPayloadFactory(private val registry: ServicesRegistry) : () -> GetInitializationRequestPayload {
    override fun invoke(): GetInitializationRequestPayload {
        // Positional order must match the constructor; GetClientInfo is taken from the registry in
        // the same way as the repositories.
        return AndroidGetInitializationRequestPayload(this.registry.resolveService(ServiceKey("", GetClientInfo::class)), this.registry.resolveService(ServiceKey("", SessionRepository::class)), this.registry.resolveService(ServiceKey("", DeviceInfoRepository::class)), this.registry.resolveService(ServiceKey("", LegacyUserConsentRepository::class)))
    }
}
