/*
 * Creates an AndroidSendDiagnosticEvent from the registry's DiagnosticEventRepository and
 * GetDiagnosticEventRequest, both looked up by type alone.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.AndroidSendDiagnosticEvent
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class SendDiagnosticEventProvider(private val registry: ServicesRegistry) :
    () -> SendDiagnosticEvent {
    override fun invoke(): SendDiagnosticEvent {
        // GetDiagnosticEventRequest is also passed to the repository built by
        // DiagnosticEventRepositoryProvider, so both objects draw on the same registry key;
        // whether they share one instance depends on the registry.
        return AndroidSendDiagnosticEvent(
            registry.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository,
            registry.resolveService(ServiceKey("", GetDiagnosticEventRequest::class)) as GetDiagnosticEventRequest
        )
    }
}
