/*
 * Builds InitializeStateCreate with ISDKDispatchers as its only dependency, resolved from the
 * registry by class each time invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

internal class InitializeStateCreateFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateCreate> {
    override fun invoke(): InitializeStateCreate {
        return InitializeStateCreate(registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers)
    }
}
