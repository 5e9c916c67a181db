/*
 * Turns a work constraint's network request into a flow of met and not-met states driven by
 * ConnectivityManager callbacks. Collecting the flow registers a NetworkCallback, and stopping
 * collection unregisters it. Specs without a network request are not tracked by this controller.
 */
package app.network.constraints

import android.net.ConnectivityManager
import android.net.Network
import constraints.ConstraintController
import constraints.ConstraintsState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import model.WorkSpec
import work.Constraints

class NetworkRequestConstraintController(val connectivityManager: ConnectivityManager) :
    ConstraintController {

    // Reports the constraint state while a callback for the required network request is registered.
    override fun track(constraints: Constraints): Flow<ConstraintsState> = callbackFlow {
        val networkRequest = constraints.requiredNetworkRequest
        if (networkRequest == null) {
            // With no network request the channel closes at once, so the flow completes without
            // emitting.
            channel.close()
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(ConstraintsState.ConstraintsMet)
            }

            override fun onLost(network: Network) {
                trySend(ConstraintsState.ConstraintsNotMet)
            }
        }
        connectivityManager.registerNetworkCallback(networkRequest, callback)
        // awaitClose keeps the producer alive until the collector cancels, then unregisters the
        // callback.
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean =
        workSpec.constraints.requiredNetworkRequest != null

    override fun isCurrentlyConstrained(workSpec: WorkSpec): Boolean =
        if (hasConstraint(workSpec)) {
            // Any spec carrying a network request throws here, while specs without one report
            // false.
            throw IllegalStateException("isCurrentlyConstrained() must never be called on" +
                    "NetworkRequestConstraintController. isCurrentlyConstrained() is called only on" +
                    " older platforms where NetworkRequest isn't supported")
        } else false
}
