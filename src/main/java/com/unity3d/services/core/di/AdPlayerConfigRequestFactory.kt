/*
 * Creates an AndroidGetAdPlayerConfigRequest on each invocation and hands it the
 * GetUniversalRequestForPayLoad found in the registry when invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class AdPlayerConfigRequestFactory(private val registry: ServicesRegistry) : () -> GetAdPlayerConfigRequest {
    override fun invoke(): GetAdPlayerConfigRequest {
        // Each call constructs a new request object.
        return AndroidGetAdPlayerConfigRequest(this.registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)))
    }
}
