/*
 * Creates an AndroidDiagnosticEventRepository from a CoroutineTimer and a
 * GetDiagnosticEventRequest, both taken from the registry by type.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest
import com.unity3d.ads.core.utils.CoroutineTimer

internal class DiagnosticEventRepositoryProvider(private val registry: ServicesRegistry) :
    () -> DiagnosticEventRepository {
    override fun invoke(): DiagnosticEventRepository {
        // The timer comes first and GetDiagnosticEventRequest second, matching the constructor's
        // positional order; a fresh repository is made on each call.
        return AndroidDiagnosticEventRepository(
            registry.resolveService(ServiceKey("", CoroutineTimer::class)) as CoroutineTimer,
            registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest,
        )
    }
}
