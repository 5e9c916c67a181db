/*
 * Builds a centered horizontal row of five square star images that all start grey and share one
 * click handler. A click finds the tapped star's place in the row by identity, recolors the row up
 * to that star green and the rest grey, and then reports the rating.
 */
package ai.interior.design.home.renovation.app.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.ui3.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Five grey stars in a row for the rate-us dialog. Tapping star N turns stars 1 to N green and the
 * rest grey, then reports N (1 to 5) to the listener set here.
 */
public final class RateUsStarsView extends LinearLayout {
    /**
     * The constructor assigns these in order, which fixes each star's rating: star1 counts as 1
     * and star5 counts as 5.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    /**
     * Stays null until setOnStarClickListener is called; clicks still recolor the stars without a
     * listener.
     */
    private Function1<? super Integer, Unit> listener;

    public RateUsStarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        star1 = addStar(context, ViewIds.iv_star_1);
        star2 = addStar(context, ViewIds.iv_star_2);
        star3 = addStar(context, ViewIds.iv_star_3);
        star4 = addStar(context, ViewIds.iv_star_4);
        star5 = addStar(context, ViewIds.iv_star_5);
    }

    /**
     * Each call appends one star to the end of the row, so the call order in the constructor is
     * the row order.
     */
    private ImageView addStar(Context context, int id) {
        ImageView star = new ImageView(context);
        star.setId(id);
        star.setImageResource(DrawableIds.ic_grey_five_star);
        // Every star is the same 36dp square with 4dp on each side, so neighbouring stars sit 8dp
        // apart.
        int size = AppUtils.dpToPx(36);
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginStart(AppUtils.dpToPx(4));
        params.setMarginEnd(AppUtils.dpToPx(4));
        star.setOnClickListener(this::onStarClick);
        addView(star, params);
        return star;
    }

    private void onStarClick(android.view.View star) {
        ImageView[] stars = {star1, star2, star3, star4, star5};
        int rating = 0;
        // Views are compared by reference, so tapping star3 gives a rating of 3.
        for (int i = 0; i < stars.length; i++) {
            if (stars[i] == star) rating = i + 1;
        }
        // A view that is none of the five leaves the rating at 0, and nothing changes.
        if (rating == 0) return;
        for (int i = 0; i < stars.length; i++) {
            // The index i starts at 0, so i < rating greens exactly rating stars; a rating of 3
            // greens indices 0 to 2.
            stars[i].setImageResource(i < rating ? DrawableIds.ic_green_five_star : DrawableIds.ic_grey_five_star);
        }
        if (listener != null) listener.invoke(rating);
    }

    public void setOnStarClickListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }
}
