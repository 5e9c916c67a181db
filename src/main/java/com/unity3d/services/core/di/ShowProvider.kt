/*
 * Builds an AndroidShow from the registry's AdRepository, GameServerIdReader and
 * SendDiagnosticEvent, each resolved by type and cast.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.domain.AndroidShow
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show

internal class ShowProvider(private val registry: ServicesRegistry) : () -> Show {
    override fun invoke(): Show {
        // The three lookups run left to right on each invoke and a fresh AndroidShow is returned,
        // so this provider keeps no state between calls.
        return AndroidShow(
            registry.resolveService(ServiceKey("", AdRepository::class)) as AdRepository,
            registry.resolveService(ServiceKey("", GameServerIdReader::class)) as GameServerIdReader,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
