/*
 * Yields a CommonGetHeaderBiddingToken wrapping the BuildHeaderBiddingToken resolved from the
 * registry, so token building is delegated to whatever is registered under that type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.CommonGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken

internal class HeaderBiddingTokenFactory(private val registry: ServicesRegistry) : () -> GetHeaderBiddingToken {
    override fun invoke(): GetHeaderBiddingToken {
        return CommonGetHeaderBiddingToken(this.registry.resolveService(ServiceKey("", BuildHeaderBiddingToken::class)))
    }
}
