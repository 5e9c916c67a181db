/*
 * Produces an AndroidGetAdPlayerContext from the device info and session repositories resolved
 * from the registry, in that order; the factory's return type is the concrete class, not an
 * interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdPlayerContext

internal class AdPlayerContextFactory(private val registry: ServicesRegistry) : () -> AndroidGetAdPlayerContext {
    override fun invoke(): AndroidGetAdPlayerContext {
        return AndroidGetAdPlayerContext(this.registry.resolveService(ServiceKey("", DeviceInfoRepository::class)), this.registry.resolveService(ServiceKey("", SessionRepository::class)))
    }
}
