/*
 * Handles taps on the year and week plan cards of the billing screen, using the activity's
 * billingPeriod field as the current selection. Code 0 handles the year card and any other code
 * handles the week card. A tap on the card that is already selected buys the product held by this
 * listener. A tap on another card first restores the previous card's unselected fonts (and the
 * lifetime image), then stores the new period, applies the selected fonts, passes the new card
 * first to animateSelectedLayout and shows tvSubAutoCancel.
 */
package app.ui.callbacks;

import ai.interior.design.home.renovation.app.constants.BillingPeriod;
import ai.interior.design.home.renovation.app.ui.activity.BillingActivity;

import app.binding.HomeBinding;
import app.resources2.DrawableIds;
import app.resources2.FontIds;
import app.ui4.ViewUtils;
import billing.Token;

import android.view.View;

public final class BillingPeriodClickListener implements View.OnClickListener {

    public final int action;
    public final BillingActivity activity;
    /**
     * Product bought when its card is tapped while already selected; it plays no part in the
     * restyling.
     */
    public final Token product;

    public BillingPeriodClickListener(BillingActivity activity, Token token, int i) {
        this.action = i;
        this.activity = activity;
        this.product = token;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                BillingActivity billingActivity = this.activity;
                // Switches on the period that was selected before this tap. Example: with WEEK
                // selected, a year tap resets the three week views to bold and medium fonts,
                // leaves the switch, sets billingPeriod to YEAR and styles the year views black,
                // bold and bold.
                switch (billingActivity.billingPeriod) {
                    case WEEK:
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subWeekOne, billingActivity, FontIds.hmos_bold);
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subWeekTv, billingActivity, FontIds.hmos_medium);
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subWeekFeature, billingActivity, FontIds.hmos_medium);
                        break;
                    case YEAR:
                        // The year plan is already selected, so the tap is a purchase and returns
                        // before any restyling or change of state.
                        billingActivity.purchase(this.product);
                        return;
                    case LIFETIME:
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).lifetimePriceTv, billingActivity, FontIds.hmos_bold);
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subLifetimeFeature, billingActivity, FontIds.hmos_medium);
                        ((HomeBinding) billingActivity.getBinding()).subLifetimeImg.setImageResource(DrawableIds.ic_subscription_lifetime_small);
                        break;
                    default:
                        // Reached only when billingPeriod is a BillingPeriod constant other than
                        // the three listed; the tap then throws instead of changing the selection.
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // The new selection is recorded here, and the next tap on either card reads it in
                // the switch above.
                billingActivity.billingPeriod = BillingPeriod.YEAR;
                ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subYearOne, billingActivity, FontIds.hmos_black);
                ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subYearTv, billingActivity, FontIds.hmos_bold);
                ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subYearFeature, billingActivity, FontIds.hmos_bold);
                // yearCategory goes first here and weekCategory first in the week branch. Keep
                // this order paired with the fonts set for each plan.
                billingActivity.animateSelectedLayout(((HomeBinding) billingActivity.getBinding()).yearCategory,
                        ((HomeBinding) billingActivity.getBinding()).weekCategory, ((HomeBinding) billingActivity.getBinding()).lifetimeCategory);
                ((HomeBinding) billingActivity.getBinding()).tvSubAutoCancel.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                BillingActivity billingActivity = this.activity;
                // Mirrors the year branch. WEEK means the week card was already selected, so the
                // tap buys the product. LIFETIME or YEAR restores that card's unselected look
                // before week is selected.
                switch (billingActivity.billingPeriod) {
                    case WEEK:
                        billingActivity.purchase(this.product);
                        return;
                    case LIFETIME:
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).lifetimePriceTv, billingActivity, FontIds.hmos_bold);
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subLifetimeFeature, billingActivity, FontIds.hmos_medium);
                        ((HomeBinding) billingActivity.getBinding()).subLifetimeImg.setImageResource(DrawableIds.ic_subscription_lifetime_small);
                        break;
                    case YEAR:
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subYearOne, billingActivity, FontIds.hmos_bold);
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subYearTv, billingActivity, FontIds.hmos_medium);
                        ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subYearFeature, billingActivity, FontIds.hmos_medium);
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // Recorded so that the next tap on this card takes the WEEK purchase path above.
                billingActivity.billingPeriod = BillingPeriod.WEEK;
                ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subWeekOne, billingActivity, FontIds.hmos_black);
                ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subWeekTv, billingActivity, FontIds.hmos_bold);
                ViewUtils.setTypefaceById(((HomeBinding) billingActivity.getBinding()).subWeekFeature, billingActivity, FontIds.hmos_bold);
                billingActivity.animateSelectedLayout(((HomeBinding) billingActivity.getBinding()).weekCategory,
                        ((HomeBinding) billingActivity.getBinding()).yearCategory, ((HomeBinding) billingActivity.getBinding()).lifetimeCategory);
                ((HomeBinding) billingActivity.getBinding()).tvSubAutoCancel.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
