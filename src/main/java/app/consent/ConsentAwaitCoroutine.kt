/*
 * Runs the geo and UMP consent checks concurrently and returns both results as a (geo, UMP) pair.
 */
package app.consent

import android.app.Activity
import kotlinx.coroutines.async

suspend fun Activity.awaitConsent(): Pair<Boolean, Boolean> {
    return kotlinx.coroutines.coroutineScope {
        val geoDeferred = async { checkGeoConsent() }
        val umpDeferred = async { requestUmpConsent() }
        Pair(geoDeferred.await(), umpDeferred.await())
    }
}
