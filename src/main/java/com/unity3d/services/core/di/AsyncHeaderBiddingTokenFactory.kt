/*
 * Supplies the GetAsyncHeaderBiddingToken contract with a CommonInitAwaitingGetHeaderBiddingToken,
 * so callers see only the interface. Its five dependencies are resolved by class, among them
 * AwaitInitialization, the type AwaitInitializationFactory builds, and SessionRepository.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetAsyncHeaderBiddingToken
import com.unity3d.ads.core.domain.GetHeaderBiddingToken
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.SendDiagnosticEvent

internal class AsyncHeaderBiddingTokenFactory(
    private val registry: ServicesRegistry,
) : Function0<GetAsyncHeaderBiddingToken> {
    override fun invoke(): GetAsyncHeaderBiddingToken {
        // Returning the interface type lets the concrete class change without touching callers.
        // The five positional arguments must keep the constructor's order.
        return CommonInitAwaitingGetHeaderBiddingToken(registry.resolveService(ServiceKey("", GetHeaderBiddingToken::class)) as GetHeaderBiddingToken, registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, registry.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState, registry.resolveService(ServiceKey("", AwaitInitialization::class)) as AwaitInitialization, registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository)
    }
}
