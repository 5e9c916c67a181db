/*
 * Builds a StoreWebViewEventSender on top of the IEventSender resolved by class.
 * StoreEventListenerFactoryFactory in turn resolves this sender as its own dependency.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderFactory(
    private val registry: ServicesRegistry,
) : Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender {
        return StoreWebViewEventSender(registry.resolveService(ServiceKey("", IEventSender::class)) as IEventSender)
    }
}
