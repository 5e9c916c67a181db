/*
 * Wires AndroidBuildHeaderBiddingToken, which has the longest argument list among these factories,
 * from nine registry lookups: five domain use cases (byte-string id, client info, shared data
 * timestamps, limited session token, initialization data) followed by the device info, session,
 * campaign and TCF repositories.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.AndroidBuildHeaderBiddingToken
import com.unity3d.ads.core.domain.BuildHeaderBiddingToken
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.GetClientInfo
import com.unity3d.ads.core.domain.GetInitializationData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal class BuildHeaderBiddingTokenFactory(private val registry: ServicesRegistry) : () -> BuildHeaderBiddingToken {
    override fun invoke(): BuildHeaderBiddingToken {
        // Each resolveService call runs during invoke, so the token builder receives whatever
        // instances the registry holds at that time. Arguments are positional and must stay in the
        // same order as the AndroidBuildHeaderBiddingToken constructor parameters.
        return AndroidBuildHeaderBiddingToken(this.registry.resolveService(ServiceKey("", GetByteStringId::class)), this.registry.resolveService(ServiceKey("", GetClientInfo::class)), this.registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)), this.registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)), this.registry.resolveService(ServiceKey("", GetInitializationData::class)), this.registry.resolveService(ServiceKey("", DeviceInfoRepository::class)), this.registry.resolveService(ServiceKey("", SessionRepository::class)), this.registry.resolveService(ServiceKey("", CampaignRepository::class)), this.registry.resolveService(ServiceKey("", TcfRepository::class)))
    }
}
