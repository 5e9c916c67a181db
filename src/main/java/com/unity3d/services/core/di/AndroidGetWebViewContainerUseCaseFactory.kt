/*
 * Assembles an AndroidGetWebViewContainerUseCase from five registry lookups. One of them is the
 * AndroidWebViewClient type that AndroidWebViewClientFactory builds, and two are q_2 values told
 * apart only by their key names.
 */
package com.unity3d.services.core.di

import android.content.Context

import com.unity3d.ads.adplayer.AndroidWebViewClient
import com.unity3d.ads.core.domain.AndroidGetWebViewContainerUseCase
import com.unity3d.ads.core.domain.SendWebViewClientErrorDiagnostics

import qe.q_2

internal class AndroidGetWebViewContainerUseCaseFactory(
    private val registry: ServicesRegistry,
) : Function0<AndroidGetWebViewContainerUseCase> {
    override fun invoke(): AndroidGetWebViewContainerUseCase {
        // Both q_2 arguments have the same type, so swapping main_dispatcher and
        // default_dispatcher would still compile. Only the key names and the argument positions
        // keep them apart.
        return AndroidGetWebViewContainerUseCase(registry.resolveService(ServiceKey("", Context::class)) as Context, registry.resolveService(ServiceKey("", AndroidWebViewClient::class)) as AndroidWebViewClient, registry.resolveService(ServiceKey("", SendWebViewClientErrorDiagnostics::class)) as SendWebViewClientErrorDiagnostics, registry.resolveService(ServiceKey("main_dispatcher", q_2::class)) as q_2, registry.resolveService(ServiceKey("default_dispatcher", q_2::class)) as q_2)
    }
}
