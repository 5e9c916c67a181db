/*
 * Forwards each invoke to SharedInstances.getWebViewEventSender, so the IEventSender returned is
 * whatever that holder supplies.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.core.webview.bridge.SharedInstances

internal object WebViewEventSenderProvider : Function0<IEventSender> {

    override fun invoke(): IEventSender = SharedInstances.getWebViewEventSender()
}
