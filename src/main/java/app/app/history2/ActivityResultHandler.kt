/*
 * Receives an activity result and, whatever its result code, has the host fragment refresh its
 * banner visibility.
 */
package app.history2

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

class ActivityResultHandler(
    val host: HistoryFragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        host.updateBannerVisibility()
    }
}
