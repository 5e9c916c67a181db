package app.ui.callbacks

import ai.interior.design.home.renovation.app.ui.customview.RateUsStarsView
import android.app.Activity
import android.app.Dialog
import android.view.View
import app.analytics.DialogHelper
import app.ui3.AppUtils
import app.upload.FeedbackSubmitBean
import com.airbnb.lottie.LottieAnimationView

/**
 * Star listener of the settings rate-us dialog (kind 19): the hint animation stops and the dialog
 * closes; four or five stars open the store page, fewer open the feedback dialog.
 */
class CompositeListener(
    val starsView: RateUsStarsView,
    val lottie: LottieAnimationView,
    val activity: Activity,
    val dialog: Dialog,
    val kind: Int,
) {
    fun onRatingSelected(rating: Rating) {
        lottie.cancelAnimation()
        lottie.visibility = View.GONE
        dialog.dismiss()
        if (rating >= Rating.FOUR) {
            AppUtils.openAppStorePage(activity, "rateUs")
        } else {
            DialogHelper.showFeedbackDialog(activity, FeedbackSubmitBean("Setting"))
        }
    }
}
