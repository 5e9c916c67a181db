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
 * Every view of the home layout: a banner with its indicator, a video area with player, cover,
 * play, pause and mute icons, and many text fields.
 */
public final class HomeBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final Banner banner;

  public final RectangleIndicator indicator;

  public final ConstraintLayout indicatorLayout;

  public final View divider;

  public final ConstraintLayout topLayout;

  public final ImageView avatar;

  public final TextView badgeText;

  public final TextView commentsText;

  public final TextView countText;

  public final TextView dateText;

  public final TextView durationText;

  /**
   * A ConstraintLayout Group. Visibility set on it applies to every view it references.
   */
  public final Group group;

  public final ConstraintLayout footerLayout;

  public final View secondDivider;

  public final ImageView muteIcon;

  public final TextView tagText;

  public final TextView oldPriceText;

  public final TextView likesText;

  public final TextView ratingText;

  public final ConstraintLayout actionLayout;

  public final TextView subtitleText;

  public final ImageView playIcon;

  public final ImageView pauseIcon;

  public final TextView nameText;

  public final TextView sharesText;

  public final TextView sellerText;

  public final TextView priceText;

  public final View firstDivider;

  public final ConstraintLayout videoLayout;

  public final ImageView topIcon;

  public final TextView locationText;

  public final TextView timeText;

  public final PlayerView playerView;

  public final ImageView coverImage;

  public final TextView statusText;

  public final TextView titleText;

  /**
   * Takes 37 arguments in an order unrelated to the fields. Long TextView runs, the playIcon,
   * pauseIcon and topIcon ImageViews, and divider, firstDivider and secondDivider each share a
   * type. So do six ConstraintLayouts, root among them. A misplaced argument in any of these
   * groups compiles and binds the wrong view. If one takes root's place, getRoot returns it.
   */
  public HomeBinding(ConstraintLayout root, Banner banner,
      ConstraintLayout indicatorLayout, ImageView avatar, Group group, TextView badgeText,
      View divider, RectangleIndicator indicator, ConstraintLayout topLayout,
      TextView commentsText, ImageView muteIcon, ConstraintLayout footerLayout,
      PlayerView playerView, TextView countText, TextView dateText, TextView durationText,
      ImageView playIcon, ImageView pauseIcon, ImageView topIcon, TextView tagText,
      ImageView coverImage, TextView oldPriceText, TextView likesText, TextView ratingText,
      TextView subtitleText, TextView nameText, TextView sharesText, TextView sellerText,
      View firstDivider, View secondDivider, TextView priceText, TextView locationText,
      TextView timeText, TextView statusText, TextView titleText,
      ConstraintLayout actionLayout, ConstraintLayout videoLayout) {
    this.root = root;
    this.banner = banner;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.divider = divider;
    this.topLayout = topLayout;
    this.avatar = avatar;
    this.badgeText = badgeText;
    this.commentsText = commentsText;
    this.countText = countText;
    this.dateText = dateText;
    this.durationText = durationText;
    this.group = group;
    this.footerLayout = footerLayout;
    this.secondDivider = secondDivider;
    this.muteIcon = muteIcon;
    this.tagText = tagText;
    this.oldPriceText = oldPriceText;
    this.likesText = likesText;
    this.ratingText = ratingText;
    this.actionLayout = actionLayout;
    this.subtitleText = subtitleText;
    this.playIcon = playIcon;
    this.pauseIcon = pauseIcon;
    this.nameText = nameText;
    this.sharesText = sharesText;
    this.sellerText = sellerText;
    this.priceText = priceText;
    this.firstDivider = firstDivider;
    this.videoLayout = videoLayout;
    this.topIcon = topIcon;
    this.locationText = locationText;
    this.timeText = timeText;
    this.playerView = playerView;
    this.coverImage = coverImage;
    this.statusText = statusText;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
