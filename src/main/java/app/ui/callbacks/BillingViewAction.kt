/*
 * Handles taps on billing plan views. Mode 0 buys the plan described by the Token. Any other mode
 * moves the selection to the lifetime plan. The selection lives in activity.billingPeriod and is
 * shown through typeface weights, the lifetime image and animateSelectedLayout. Because of this, a
 * second tap once LIFETIME is selected becomes a purchase. Every path casts the argument to View
 * first.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.constants.BillingPeriod
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity
import android.view.View
import billing.Token
import app.binding.HomeBinding
import app.resources2.DrawableIds
import app.resources2.FontIds
import app.ui4.ViewUtils

class BillingViewAction(
    val activity: BillingActivity,
    val callback: Token,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(target: Any?) {
        target as View
        // mode 0 = purchase, otherwise = switch to the lifetime plan (purchase if it is already selected)
        if (mode == 0) {
            val defaultIndex = BillingActivity.DEFAULT_INDEX
            // Mode 0 purchases whatever billingPeriod is currently selected.
            activity.purchase(callback)
        } else {
            val defaultIndex = BillingActivity.DEFAULT_INDEX
            val period = activity.billingPeriod
            when (period) {
                // The YEAR branch restyles subYearOne, subWeekOne and subWeekTv before the switch
                // below.
                BillingPeriod.YEAR -> {
                    ViewUtils.setTypefaceById(
                        (activity.binding as HomeBinding).subYearOne,
                        activity,
                        FontIds.hmos_bold
                    )

                    ViewUtils.setTypefaceById(
                        (activity.binding as HomeBinding).subWeekOne,
                        activity,
                        FontIds.hmos_medium
                    )

                    ViewUtils.setTypefaceById(
                        (activity.binding as HomeBinding).subWeekTv,
                        activity,
                        FontIds.hmos_medium
                    )
                }
                // The WEEK branch restyles a different set of views: subYearTv, subWeekFeature and
                // subYearFeature.
                BillingPeriod.WEEK -> {
                    ViewUtils.setTypefaceById(
                        (activity.binding as HomeBinding).subYearTv,
                        activity,
                        FontIds.hmos_bold
                    )

                    ViewUtils.setTypefaceById(
                        (activity.binding as HomeBinding).subWeekFeature,
                        activity,
                        FontIds.hmos_medium
                    )

                    ViewUtils.setTypefaceById(
                        (activity.binding as HomeBinding).subYearFeature,
                        activity,
                        FontIds.hmos_medium
                    )
                }
                // The early return skips the restyling and animation below, so an already selected
                // lifetime plan goes straight to purchase.
                BillingPeriod.LIFETIME -> {
                    // 点击触发购买
                    activity.purchase(callback)
                    return
                }
            }

            // 切换到 LIFETIME
            val nextPeriod: BillingPeriod = BillingPeriod.LIFETIME
            // Set before the view updates, so the next tap on this view takes the LIFETIME branch
            // above.
            activity.billingPeriod = nextPeriod

            ViewUtils.setTypefaceById(
                (activity.binding as HomeBinding).lifetimePriceTv,
                activity,
                FontIds.hmos_black
            )

            ViewUtils.setTypefaceById(
                (activity.binding as HomeBinding).subLifetimeFeature,
                activity,
                FontIds.hmos_bold
            )

            // isChristmasDesign chooses between two large lifetime drawables.
            val avatarRes = if (activity.isChristmasDesign) {
                DrawableIds.ic_ddl_sub_lifetime_big
            } else {
                DrawableIds.ic_subscription_lifetime_big
            }
            (activity.binding as HomeBinding).subLifetimeImg.setImageResource(avatarRes)

            // The lifetime layout is passed first, then year, then week. After the call the
            // auto-cancel note is set to INVISIBLE, which hides it but keeps its space in the
            // layout.
            activity.animateSelectedLayout(
                (activity.binding as HomeBinding).lifetimeCategory,
                (activity.binding as HomeBinding).yearCategory,
                (activity.binding as HomeBinding).weekCategory
            )
            (activity.binding as HomeBinding).tvSubAutoCancel.setVisibility(View.INVISIBLE)
        }
    }
}
