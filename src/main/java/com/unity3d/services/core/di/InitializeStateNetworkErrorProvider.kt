/*
 * Creates a new InitializeStateNetworkError on each invoke and passes it the ISDKDispatchers
 * resolved from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateNetworkError

internal class InitializeStateNetworkErrorProvider(private val registry: ServicesRegistry) :
    Function0<InitializeStateNetworkError> {

    override fun invoke(): InitializeStateNetworkError = InitializeStateNetworkError(
        dispatchers = registry.resolveService<ISDKDispatchers>(
            ServiceKey("", ISDKDispatchers::class)
        ),
    )

}
