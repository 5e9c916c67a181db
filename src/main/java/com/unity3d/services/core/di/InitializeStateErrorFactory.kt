/*
 * Produces a new InitializeStateError on each invoke, passing in the ISDKDispatchers fetched from
 * the registry by class.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

internal class InitializeStateErrorFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError {
        return InitializeStateError(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
