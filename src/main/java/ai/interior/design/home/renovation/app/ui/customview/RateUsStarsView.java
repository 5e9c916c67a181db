package ai.interior.design.home.renovation.app.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.ui3.AppUtils;
import com.applovin.mediation.nativeAds.n01z;

/**
 * Five grey stars in a row for the rate-us dialog. A tap on a star goes to n01z kind 23, which
 * colours the stars up to it and reports the rating to the listener set here.
 */
public final class RateUsStarsView extends LinearLayout {
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public Object listener;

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

    private ImageView addStar(Context context, int id) {
        ImageView star = new ImageView(context);
        star.setId(id);
        star.setImageResource(DrawableIds.ic_grey_five_star);
        int size = AppUtils.dpToPx(36);
        LayoutParams params = new LayoutParams(size, size);
        params.setMarginStart(AppUtils.dpToPx(4));
        params.setMarginEnd(AppUtils.dpToPx(4));
        star.setOnClickListener(new n01z(this, 23));
        addView(star, params);
        return star;
    }

    public void setOnStarClickListener(Object listener) {
        this.listener = listener;
    }
}
