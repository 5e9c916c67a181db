package referrer

import androidx.core.os.bundleOf

/**
 * Sends an install report to the app's analytics: the event, and the package when one is given.
 */
class ReferrerCallback(val kind: Int) : (String, String?) -> Unit {

    override fun invoke(event: String, packageName: String?) {
        com.facebook.appevents.c.i(packageName?.let { bundleOf("package" to it) }, event)
    }
}
