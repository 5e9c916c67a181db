/*
 * Builds an AndroidGetInitializationData from the GetInitializationRequestPayload use case and
 * GetUniversalRequestSharedData, both resolved from the registry on each invocation.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.AndroidGetInitializationData
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class GetInitializationDataFactory(private val registry: ServicesRegistry) : () -> GetInitializationData {
    override fun invoke(): GetInitializationData {
        // The payload source comes first and the shared data second, matching the constructor.
        return AndroidGetInitializationData(this.registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)), this.registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)))
    }
}
