/*
 * Tears down the shared billing client on destroy by working on its concrete implementation:
 * releasing the event helper, detaching and unbinding the service connection, and stopping the
 * executor.
 */
package com.evroria.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billingclient.BillingClientImpl
import core.BillingManager
import logging.BillingLogger
import util.AppUtils

class MainEntranceObserver : DefaultLifecycleObserver {
    // Ends the billing client connection once the owner is destroyed.
    override fun onDestroy(owner: LifecycleOwner) {
        // Nothing is torn down unless the client reports ready.
        if (BillingManager.client.isReady) {
            AppUtils.log("BillingClient can only be used once -- closing connection")
            // The cast is outside the try, so a different client type throws here uncaught.
            val clientv4 = BillingManager.client as BillingClientImpl
            try {
                clientv4.eventHelper.release()
                if (clientv4.serviceConnection != null) {
                    val serviceConnection = clientv4.serviceConnection
                    // Listener and disconnected flag change together while holding the
                    // connection's lock.
                    synchronized(serviceConnection.lock) {
                        serviceConnection.listener = null
                        serviceConnection.disconnected = true
                    }
                }
                // Unbinding needs both a connection and a bound service.
                if (clientv4.serviceConnection != null && clientv4.service != null) {
                    BillingLogger.debug("BillingClient", "Unbinding from service.")
                    clientv4.context.unbindService(clientv4.serviceConnection)
                    clientv4.serviceConnection = null
                }
                clientv4.service = null
                val executor = clientv4.executor
                if (executor != null) {
                    // shutdownNow interrupts running tasks and drops queued ones.
                    executor.shutdownNow()
                    clientv4.executor = null
                }
            } catch (exception: Exception) {
                BillingLogger.error(
                    "BillingClient",
                    "There was an exception while ending connection!",
                    exception
                )
            } finally {
                // Runs even if a step above throws.
                clientv4.connectionState = 3
            }
        }
    }
}
