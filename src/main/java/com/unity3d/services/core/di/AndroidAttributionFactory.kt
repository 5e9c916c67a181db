/*
 * Builds a new AndroidAttribution on every invoke, taking a Context, ISDKDispatchers and
 * SessionRepository from the registry by class.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class AndroidAttributionFactory(
    private val registry: ServicesRegistry,
) : Function0<AndroidAttribution> {
    override fun invoke(): AndroidAttribution {
        // Arguments are positional, so their order must match the AndroidAttribution constructor.
        // An entry of the wrong type fails the cast here with ClassCastException.
        return AndroidAttribution(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
