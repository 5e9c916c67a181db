/*
 * Stateless object that returns a new GatewayStoreExceptionHandler, typed as
 * StoreExceptionHandler, each time it is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

internal object GatewayStoreExceptionHandlerFactory : Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler {
        return GatewayStoreExceptionHandler()
    }
}
