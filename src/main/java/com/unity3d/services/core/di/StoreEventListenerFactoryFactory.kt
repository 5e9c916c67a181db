/*
 * Builds a StoreEventListenerFactory on each invoke around the StoreWebViewEventSender resolved
 * from the registry, which is the type StoreWebViewEventSenderFactory produces.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryFactory(
    private val registry: ServicesRegistry,
) : Function0<StoreEventListenerFactory> {
    override fun invoke(): StoreEventListenerFactory {
        return StoreEventListenerFactory(registry.resolveService(ServiceKey("", StoreWebViewEventSender::class)) as StoreWebViewEventSender)
    }
}
