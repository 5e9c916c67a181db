/*
 * Creates an AndroidGetClientInfo from the session repository, the mediation repository and the
 * OmidManager, all looked up in the registry when invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

internal class ClientInfoFactory(private val registry: ServicesRegistry) : () -> GetClientInfo {
    override fun invoke(): GetClientInfo {
        // Argument order follows the constructor's parameters.
        return AndroidGetClientInfo(this.registry.resolveService(ServiceKey("", SessionRepository::class)), this.registry.resolveService(ServiceKey("", MediationRepository::class)), this.registry.resolveService(ServiceKey("", OmidManager::class)))
    }
}
