/*
 * Returns an AndroidGetAdRequestPolicy, exposed as GetRequestPolicy, built from the
 * SessionRepository that the registry holds when invoke is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidGetAdRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class RequestPolicyFactory(private val registry: ServicesRegistry) : () -> GetRequestPolicy {
    override fun invoke(): GetRequestPolicy {
        return AndroidGetAdRequestPolicy(this.registry.resolveService(ServiceKey("", SessionRepository::class)))
    }
}
