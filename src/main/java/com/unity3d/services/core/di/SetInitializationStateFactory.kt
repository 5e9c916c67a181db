/*
 * Creates a CommonSetInitializationState on the registry's SessionRepository, paired with
 * InitializationStateFactory, which builds the getter on that same repository type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonSetInitializationState
import com.unity3d.ads.core.domain.SetInitializationState

internal class SetInitializationStateFactory(private val registry: ServicesRegistry) : () -> SetInitializationState {
    override fun invoke(): SetInitializationState {
        return CommonSetInitializationState(this.registry.resolveService(ServiceKey("", SessionRepository::class)))
    }
}
