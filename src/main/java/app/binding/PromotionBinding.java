/*
 * Carries an offer screen's views as public final fields: images, price and discount texts, a try
 * button inside its card, the legal-link texts, and one text per countdown digit. Every view is
 * passed in through the constructor. There is no bind or inflate method here, so the caller must
 * locate each view before building the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The limited-time yearly offer (activity_promotion): background, prices, the countdown digits,
 * the buy button with its light sweep and the legal links.
 */
public final class PromotionBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView close;
    public final ImageView imageViewBackground;
    public final ImageView lightIv;
    public final TextView privacyPolicy;
    public final TextView subBtnTry;
    public final CardView subTryCard;
    public final TextView tvDiscountYearPrice;
    /**
     * The countdown is split into one TextView per digit: tens and units for minutes, seconds and
     * milliseconds. A value such as 07:42.38 is shown by setting 0, 7, 4, 2, 3 and 8 into
     * tvMinuteTens through tvMillisecondUnits.
     */
    public final TextView tvMillisecondTens;
    public final TextView tvMillisecondUnits;
    public final TextView tvMinuteTens;
    public final TextView tvMinuteUnits;
    public final TextView tvOff;
    public final TextView tvOriginalYearPrice;
    public final TextView tvSecondTens;
    public final TextView tvSecondUnits;
    public final TextView userAgreement;

    /**
     * There are seventeen positional parameters, and most share the TextView type. Swapping two of
     * them in a call compiles without error but crosses the fields.
     */
    public PromotionBinding(ConstraintLayout root, ImageView close, ImageView imageViewBackground, ImageView lightIv,
            TextView privacyPolicy, TextView subBtnTry, CardView subTryCard, TextView tvDiscountYearPrice,
            TextView tvMillisecondTens, TextView tvMillisecondUnits, TextView tvMinuteTens, TextView tvMinuteUnits,
            TextView tvOff, TextView tvOriginalYearPrice, TextView tvSecondTens, TextView tvSecondUnits,
            TextView userAgreement) {
        this.root = root;
        this.close = close;
        this.imageViewBackground = imageViewBackground;
        this.lightIv = lightIv;
        this.privacyPolicy = privacyPolicy;
        this.subBtnTry = subBtnTry;
        this.subTryCard = subTryCard;
        this.tvDiscountYearPrice = tvDiscountYearPrice;
        this.tvMillisecondTens = tvMillisecondTens;
        this.tvMillisecondUnits = tvMillisecondUnits;
        this.tvMinuteTens = tvMinuteTens;
        this.tvMinuteUnits = tvMinuteUnits;
        this.tvOff = tvOff;
        this.tvOriginalYearPrice = tvOriginalYearPrice;
        this.tvSecondTens = tvSecondTens;
        this.tvSecondUnits = tvSecondUnits;
        this.userAgreement = userAgreement;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
