/*
 * Builds an AndroidSessionRepository from seven registry entries: four ByteStringDataSource
 * instances told apart only by name, plus the NativeConfiguration, the "io_dispatcher"
 * CoroutineDispatcher and SendDiagnosticEvent. The "gateway_cache.pb" source is the same key that
 * BoldExperimentHandlerProvider requests.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.AndroidSessionRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent

import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration

import kotlinx.coroutines.CoroutineDispatcher

internal class SessionRepositoryProvider(private val registry: ServicesRegistry) :
    () -> SessionRepository {
    override fun invoke(): SessionRepository {
        // The four data sources share one type, so the compiler cannot catch a swap. Their order
        // here (gateway cache, privacy, privacy_fsm, then native configuration) must match the
        // constructor's parameter order exactly, or a parameter would receive another named
        // source.
        return AndroidSessionRepository(
            registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("privacy.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("privacy_fsm.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("native_configuration.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("", NativeConfiguration::class)) as NativeConfiguration,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher,
            registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent
        )
    }
}
