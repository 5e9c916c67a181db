package installers

import referrer.ReferrerCallback

/**
 * Install-source reports of the start (Play Store or not, genuine signature or not).
 */
object InstallTracker {

    fun report(callback: ReferrerCallback, event: String, packageName: String?) {
        callback(event, packageName)
    }
}
