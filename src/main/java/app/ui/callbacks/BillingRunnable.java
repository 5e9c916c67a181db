/*
 * Runs one of two billing-screen tasks, picked by the code fixed at construction. Code 0 builds
 * the slide animator set over subBtnTry and lightIv and starts it. Any other code applies the
 * selected-year fonts and card animation.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.ui.activity.BillingActivity;

import app.analytics.DialogHelper;
import app.binding.HomeBinding;
import app.resources2.FontIds;
import app.ui4.ViewUtils;

public final class BillingRunnable implements Runnable {

    public final int action;
    public final BillingActivity activity;

    public BillingRunnable(BillingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                int defaultPosition = BillingActivity.DEFAULT_INDEX;
                (activity.animatorSet = DialogHelper.createSlideAnimatorSet(activity, ((HomeBinding) activity.getBinding()).subBtnTry,
                        ((HomeBinding) activity.getBinding()).lightIv, 0, 1500L)).start();
                break;
            default:
                int defaultPosition2 = BillingActivity.DEFAULT_INDEX;
                // Uses the same fonts and animateSelectedLayout order as the year tap in
                // BillingPeriodClickListener, but billingPeriod is not changed here.
                ViewUtils.setTypefaceById(((HomeBinding) activity.getBinding()).subYearOne, activity, FontIds.hmos_black);
                ViewUtils.setTypefaceById(((HomeBinding) activity.getBinding()).subYearTv, activity, FontIds.hmos_bold);
                ViewUtils.setTypefaceById(((HomeBinding) activity.getBinding()).subYearFeature, activity, FontIds.hmos_bold);
                activity.animateSelectedLayout(((HomeBinding) activity.getBinding()).yearCategory,
                        ((HomeBinding) activity.getBinding()).weekCategory, ((HomeBinding) activity.getBinding()).lifetimeCategory);
                break;
        }
    }
}
