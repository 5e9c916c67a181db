/*
 * Opens ImageScaleActivity on the image at url with show_watermark off. Mode 0 always opens it.
 * Any other mode opens it only while the activity's imageFile is non-null and otherwise returns
 * without doing anything. Both paths require the argument to be a View.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import ai.interior.design.home.renovation.app.ui.activity.ImageScaleActivity
import android.content.Intent
import android.view.View
import com.safedk.android.utils.Logger

class ExplorationImageAction (val activity: ExplorationTryActivity, val url: String, val mode: Int) :
    Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        when (mode) {
            0 -> {
                target as View
                val noFlags = ExplorationTryActivity.NO_FLAGS
                val context = activity
                val intent = Intent(
                    context,
                    ImageScaleActivity::class.java
                )
                // Both branches put the same two extras, keyed "show_watermark" and "url".
                intent.putExtra("show_watermark", false)
                intent.putExtra("url", url)
                // This Logger.d call only writes a log line before startActivity and does not
                // change the launch.
                Logger.d(
                    "SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V"
                )
                context.startActivity(intent)
                return
            }
            else -> {
                target as View
                val noFlags = ExplorationTryActivity.NO_FLAGS
                // Only imageFile gates this path. The url sent is still the constructor's, not one
                // derived from imageFile.
                if (activity.imageFile != null) {
                    val context = activity
                    val intent = Intent(
                        context,
                        ImageScaleActivity::class.java
                    )
                    intent.putExtra("show_watermark", false)
                    intent.putExtra("url", url)
                    Logger.d(
                        "SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V"
                    )
                    context.startActivity(intent)
                    return
                } else {
                    return
                }
            }
        }
    }
}
