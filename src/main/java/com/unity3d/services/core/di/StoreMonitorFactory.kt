/*
 * Creates a StoreMonitor that takes the StoreExceptionHandler from the registry, the interface
 * that GatewayStoreExceptionHandlerFactory implements with a GatewayStoreExceptionHandler.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class StoreMonitorFactory(
    private val registry: ServicesRegistry,
) : Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor {
        return StoreMonitor(registry.resolveService(ServiceKey("", StoreExceptionHandler::class)) as StoreExceptionHandler)
    }
}
