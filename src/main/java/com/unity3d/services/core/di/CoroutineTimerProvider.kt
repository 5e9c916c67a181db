/*
 * Supplies CoroutineTimer instances on demand. Each invoke builds a new CommonCoroutineTimer
 * around the dispatcher that the registry holds under the "default_dispatcher" key.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.utils.CommonCoroutineTimer
import com.unity3d.ads.core.utils.CoroutineTimer
import kotlinx.coroutines.CoroutineDispatcher

internal class CoroutineTimerProvider(private val registry: ServicesRegistry) :
    Function0<CoroutineTimer> {

    override fun invoke(): CoroutineTimer = CommonCoroutineTimer(
        defaultDispatcher = registry.resolveService<CoroutineDispatcher>(
            ServiceKey("default_dispatcher", CoroutineDispatcher::class)
        )
    )
}
