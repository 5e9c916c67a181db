/*
 * Supplies a new CommonGetAdObject on each invocation, backed by the AdRepository that the
 * registry holds at that time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.CommonGetAdObject
import com.unity3d.ads.core.domain.GetAdObject

internal class AdObjectFactory(private val registry: ServicesRegistry) : () -> GetAdObject {
    override fun invoke(): GetAdObject {
        return CommonGetAdObject(this.registry.resolveService(ServiceKey("", AdRepository::class)))
    }
}
