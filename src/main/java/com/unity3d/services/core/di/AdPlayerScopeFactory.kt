/*
 * Builds an AdPlayerScope from the q_2 registered under the name default_dispatcher, and looks it
 * up again on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.adplayer.AdPlayerScope

import qe.q_2

internal class AdPlayerScopeFactory(
    private val registry: ServicesRegistry,
) : Function0<AdPlayerScope> {
    override fun invoke(): AdPlayerScope {
        return AdPlayerScope(registry.resolveService(ServiceKey("default_dispatcher", q_2::class)) as q_2)
    }
}
