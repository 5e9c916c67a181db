/*
 * Handles the good and bad rating taps on a furniture search result. Both branches disable the two
 * rating images so only one rating is taken, mark the chosen image as pressed, cache the rating
 * under the current preview rectangle and save the result image with a liked flag. Only the good
 * rating also goes to DialogHelper.trackLikeOnce.
 */
package app.ui.callbacks

import app.analytics.DialogHelper
import ai.interior.design.home.renovation.app.constants.CreateType
import ai.interior.design.home.renovation.app.model.RatedViewStatus
import app.resources2.DrawableIds
import ai.interior.design.home.renovation.app.ui.activity.FurnitureSearchResultActivity
import android.view.View

class FurnitureRatingClickListener(
    val activity: FurnitureSearchResultActivity,
    val type: Int
): Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        p1 as View
        // 0: rated good; any other type: rated bad
        when (type) {
            0 -> {
                // Both images are disabled whichever one was tapped, so the other rating can no
                // longer be chosen.
                activity.getBinding().secondImage.isEnabled = false
                activity.getBinding().thirdImage.isEnabled = false
                // The good rating lights the third image, and the bad rating the second.
                activity.getBinding().thirdImage.setImageResource(
                    DrawableIds.ic_rate_good_pressed)
                DialogHelper.trackLikeOnce(
                    activity,
                    CreateType.REMODEL_FURNITURE_SEARCH.funcName
                )
                // With no preview rectangle no rating is cached, but the image is still saved.
                activity.previewRect?.also {
                    // Indexed assignment replaces any status already stored for the same
                    // rectangle.
                    activity.resultCache[it] = RatedViewStatus(isLiked = true)
                }
                activity.saveResultImage(true)
            }
            else -> {
                activity.getBinding().secondImage.isEnabled = false
                activity.getBinding().thirdImage.isEnabled = false
                activity.getBinding().secondImage.setImageResource(
                    DrawableIds.ic_rate_bad_pressed
                )
                activity.previewRect?.also {
                    activity.resultCache[it] = RatedViewStatus(isDisliked = true)
                }
                activity.saveResultImage(false)
            }
        }
    }
}
