/*
 * Keeps the purchase screen's views so callers reach each child through a named final field
 * instead of looking it up. These include the feature banner and its indicator, a video player,
 * and three plan blocks with their price, feature and check views. There are also legal and
 * restore links, a loading layout and a Group. Every view arrives through the one long
 * constructor, and getRoot returns rootView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;

import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * The billing screen (activity_billing): the feature banner with its indicator, the video player of
 * the Christmas variant, the three plan categories and the purchase area.
 */
public final class HomeBinding implements ViewBinding {
  /**
   * This field is named rootView rather than root as in the other bindings, and it is the view
   * getRoot returns.
   */
  public final ConstraintLayout rootView;

  public final Banner banner;

  public final RectangleIndicator indicator;

  public final ConstraintLayout clPurchase;

  public final View halfAngleBg;

  /**
   * lifetimeCategory, weekCategory and yearCategory are ConstraintLayout like rootView. In the
   * constructor, a mixup among them or with rootView compiles, and replacing rootView changes what
   * getRoot returns.
   */
  public final ConstraintLayout lifetimeCategory;

  public final ImageView close;

  public final TextView functionName;

  public final TextView lifetimePriceTv;

  public final TextView privacyPolicy;

  public final TextView restore;

  public final TextView subBtnTry;

  /**
   * A ConstraintLayout Group, so visibility set on it is applied to every view it references.
   */
  public final Group group;

  public final ConstraintLayout loadingLayout;

  public final View topView;

  public final ImageView lightIv;

  public final TextView subLifetimeFeature;

  public final TextView subOnlyTv;

  public final TextView subWeekFeature;

  public final TextView subWeekOne;

  public final ConstraintLayout weekCategory;

  public final TextView subWeekTv;

  /**
   * subCheckIv, subCheckIv1 and subCheckIv2 arrive as three adjacent ImageView parameters, so
   * their order in the call alone decides which field each one lands in.
   */
  public final ImageView subCheckIv;

  public final ImageView subCheckIv1;

  public final TextView subYearFeature;

  public final TextView subYearOne;

  public final TextView subYearTv;

  public final TextView tvAllFeatures;

  /**
   * Typed as a plain View rather than a TextView, so callers get no text methods without a cast.
   * It is passed between subYearTv and topView.
   */
  public final View textView;

  public final ConstraintLayout yearCategory;

  public final ImageView subCheckIv2;

  public final TextView tvSubAutoCancel;

  public final TextView tvUnlimited;

  /**
   * The binding only stores this PlayerView; it sets no player on it.
   */
  public final PlayerView playerView;

  public final ImageView subLifetimeImg;

  public final TextView tvUnlock;

  public final TextView userAgreement;

  /**
   * Takes the 37 views in the order of their ids. Several runs share a type, so a misplaced
   * argument compiles and binds the wrong view.
   */
  public HomeBinding(ConstraintLayout rootView, Banner banner,
      ConstraintLayout clPurchase, ImageView close, Group group, TextView functionName,
      View halfAngleBg, RectangleIndicator indicator, ConstraintLayout lifetimeCategory,
      TextView lifetimePriceTv, ImageView lightIv, ConstraintLayout loadingLayout,
      PlayerView playerView, TextView privacyPolicy, TextView restore, TextView subBtnTry,
      ImageView subCheckIv, ImageView subCheckIv1, ImageView subCheckIv2, TextView subLifetimeFeature,
      ImageView subLifetimeImg, TextView subOnlyTv, TextView subWeekFeature, TextView subWeekOne,
      TextView subWeekTv, TextView subYearFeature, TextView subYearOne, TextView subYearTv,
      View textView, View topView, TextView tvAllFeatures, TextView tvSubAutoCancel,
      TextView tvUnlimited, TextView tvUnlock, TextView userAgreement,
      ConstraintLayout weekCategory, ConstraintLayout yearCategory) {
    // Fields are stored in a different order from the parameters. The order has no effect, because
    // each line is an independent final store.
    this.rootView = rootView;
    this.banner = banner;
    this.indicator = indicator;
    this.clPurchase = clPurchase;
    this.halfAngleBg = halfAngleBg;
    this.lifetimeCategory = lifetimeCategory;
    this.close = close;
    this.functionName = functionName;
    this.lifetimePriceTv = lifetimePriceTv;
    this.privacyPolicy = privacyPolicy;
    this.restore = restore;
    this.subBtnTry = subBtnTry;
    this.group = group;
    this.loadingLayout = loadingLayout;
    this.topView = topView;
    this.lightIv = lightIv;
    this.subLifetimeFeature = subLifetimeFeature;
    this.subOnlyTv = subOnlyTv;
    this.subWeekFeature = subWeekFeature;
    this.subWeekOne = subWeekOne;
    this.weekCategory = weekCategory;
    this.subWeekTv = subWeekTv;
    this.subCheckIv = subCheckIv;
    this.subCheckIv1 = subCheckIv1;
    this.subYearFeature = subYearFeature;
    this.subYearOne = subYearOne;
    this.subYearTv = subYearTv;
    this.tvAllFeatures = tvAllFeatures;
    this.textView = textView;
    this.yearCategory = yearCategory;
    this.subCheckIv2 = subCheckIv2;
    this.tvSubAutoCancel = tvSubAutoCancel;
    this.tvUnlimited = tvUnlimited;
    this.playerView = playerView;
    this.subLifetimeImg = subLifetimeImg;
    this.tvUnlock = tvUnlock;
    this.userAgreement = userAgreement;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
