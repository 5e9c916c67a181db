/*
 * Lifecycle observer that stops the shared product details refresh job when its owner is
 * destroyed.
 */
package com.evroria.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.BillingScopes
import util.AppUtils

class DraftBillingFlowObserver : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // A null or already finished job is skipped, so nothing is logged then.
        BillingScopes.productDetailsJob?.takeIf { it.isActive }?.also {
            it.cancel(null)
            AppUtils.log("Product details refresh job canceled.")
        }
    }
}
