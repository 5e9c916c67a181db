/*
 * Builds an AndroidBoldExperimentHandler from two registry entries: the ByteStringDataSource named
 * "gateway_cache.pb" and the CoroutineDispatcher named "io_dispatcher". They are passed by
 * position in that order.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.domain.AndroidBoldExperimentHandler
import com.unity3d.ads.core.domain.BoldExperimentHandler

import kotlinx.coroutines.CoroutineDispatcher

internal class BoldExperimentHandlerProvider(private val registry: ServicesRegistry) :
    () -> BoldExperimentHandler {
    override fun invoke(): BoldExperimentHandler {
        // Each invoke constructs a fresh handler rather than returning a shared one.
        return AndroidBoldExperimentHandler(
            registry.resolveService(ServiceKey("gateway_cache.pb", ByteStringDataSource::class)) as ByteStringDataSource,
            registry.resolveService(ServiceKey("io_dispatcher", CoroutineDispatcher::class)) as CoroutineDispatcher
        )
    }
}
