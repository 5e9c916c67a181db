/*
 * Supplies a CommonGetInitializationState built on the registry's SessionRepository;
 * SetInitializationStateFactory gives the setter side the same repository type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonGetInitializationState
import com.unity3d.ads.core.domain.GetInitializationState

internal class InitializationStateFactory(private val registry: ServicesRegistry) : () -> GetInitializationState {
    override fun invoke(): GetInitializationState {
        return CommonGetInitializationState(this.registry.resolveService(ServiceKey("", SessionRepository::class)))
    }
}
