/*
 * Two-step try flow from the exploration page. Mode 0 copies the activity's image into the cache
 * and passes a new mode-1 instance as the completion callback. That instance receives the
 * resulting url and opens StyleTransferActivity with it. browserInfo and referId carry over
 * between the steps by being copied into the second instance.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.activity.ExplorationTryActivity
import ai.interior.design.home.renovation.app.ui.activity.StyleTransferActivity
import android.content.Intent
import android.view.View
import com.safedk.android.utils.Logger
import app.resources2.StringIds
import app.ui3.AppUtils
import app.ui3.StartTimeHolder
import app.upload.HistoryCacheManager

/**
 * Mode 0 handles the try click; the instance built with mode 1 is handed to copyFileToCache and
 * receives a nullable String.
 */
class ExplorationTryAction(val activity: ExplorationTryActivity, val browserInfo: IntArray?, val referId: Int, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(target: Any?) {
        when (mode) {
            0 -> {
                target as View
                val noFlags = ExplorationTryActivity.NO_FLAGS
                com.facebook.appevents.c.j("explore_idea_detail_page_try_click")
                // imageFile!! throws if no image is loaded. startTime is incremented twice, so the
                // two names get consecutive numbers. For example, with startTime at 41 the names
                // are "42.jpeg" and "cmp_43.jpeg".
                HistoryCacheManager
                    .copyFileToCache(
                        activity, activity.imageFile!!,
                        (StartTimeHolder.startTime
                            .incrementAndGet())
                            .toString() + ".jpeg",
                        "cmp_" + StartTimeHolder.startTime
                            .incrementAndGet() + ".jpeg",
                        ExplorationTryAction(activity, browserInfo, referId, 1)
                    )
                return
            }
            else -> {
                // The cast to String? accepts null, but a non-null value of another type throws
                // ClassCastException.
                val url = target as String?
                val noFlags = ExplorationTryActivity.NO_FLAGS
                if (url == null) {
                    // A null url is treated as a failure and only shows the long failed toast.
                    AppUtils.showLongToast(activity, activity.getString(StringIds.failed))
                    return
                } else {
                    val context = activity
                    val cls = StyleTransferActivity::class.java
                    // room_id is sent explicitly
                    // as null.
                    val intent = Intent(context, cls)
                        .putExtra("room_id", null as String?)
                        .putExtra("is_exterior", activity.isExterior)
                        .putExtra("reference_url", url)
                        .putExtra("wah", browserInfo)
                        .putExtra("refer_id", referId)
                    // By this point the intent also carries is_exterior from the activity,
                    // browserInfo under "wah" (which may be null) and refer_id.
                    Logger.d(
                        "SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V"
                    )
                    context.startActivity(intent)
                    return
                }
            }
        }
    }
}
