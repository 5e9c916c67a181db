/*
 * Builds a LegacyLoadUseCase from registry services. These are the main dispatcher, the Load use
 * case, diagnostic sending, the initialization state and wait helpers, and the session and ad
 * repositories. Every invoke resolves them again and returns a new instance.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AwaitInitialization
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyLoadUseCase
import com.unity3d.ads.core.domain.Load
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import kotlinx.coroutines.CoroutineDispatcher

internal class LegacyLoadUseCaseProvider(private val registry: ServicesRegistry) :
    Function0<LegacyLoadUseCase> {

    /**
     * The dispatcher is looked up by the name "main_dispatcher". That name is the only thing
     * separating it from the "default_dispatcher" and "io_dispatcher" entries, which share the
     * same CoroutineDispatcher class key.
     */
    override fun invoke(): LegacyLoadUseCase = LegacyLoadUseCase(
        mainDispatcher = registry.resolveService<CoroutineDispatcher>(ServiceKey("main_dispatcher", CoroutineDispatcher::class)),
        load = registry.resolveService<Load>(ServiceKey("", Load::class)),
        sendDiagnosticEvent = registry.resolveService<SendDiagnosticEvent>(
            ServiceKey("", SendDiagnosticEvent::class)
        ),
        getInitializationState = registry.resolveService<GetInitializationState>(
            ServiceKey("", GetInitializationState::class)
        ),
        awaitInitialization = registry.resolveService<AwaitInitialization>(
            ServiceKey("", AwaitInitialization::class)
        ),
        sessionRepository = registry.resolveService<SessionRepository>(ServiceKey("", SessionRepository::class)),
        adRepository = registry.resolveService<AdRepository>(ServiceKey("", AdRepository::class)),
    )

}
