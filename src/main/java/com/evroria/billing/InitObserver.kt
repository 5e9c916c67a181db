package com.evroria.billing

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import core.BillingManager
import core.BillingScopes
import kotlinx.coroutines.launch
import util.AppUtils

class InitObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        // Every resume launches a new purchase query in the shared scope, but only when querying
        // is possible.
        if (BillingManager.canQuery()) {
            BillingScopes.scope.launch {
                AppUtils.log("Query purchases on application resume")
                BillingManager.queryPurchases()
            }
        }
    }
}
