/*
 * Provides AwaitInitialization as a CommonAwaitInitialization whose only dependency is the
 * SessionRepository, resolved from the registry on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonAwaitInitialization

internal class AwaitInitializationFactory(
    private val registry: ServicesRegistry,
) : Function0<AwaitInitialization> {
    override fun invoke(): AwaitInitialization {
        return CommonAwaitInitialization(registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
