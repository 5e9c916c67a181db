/*
 * Refreshes purchases in the billing manager's scope each time the observed owner resumes, but
 * only while the billing client reports ready.
 */
package com.evroria.billing

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.BillingManager
import kotlinx.coroutines.launch

class InitObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // A null client counts as not ready.
        if (BillingManager.billingClient?.isReady == true) {
            BillingManager.scope.launch {
                Log.d("BillingManager", "Query purchases on application resume")
                BillingManager.refreshPurchases(false)
            }
        }
    }
}
