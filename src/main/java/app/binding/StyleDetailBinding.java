package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class StyleDetailBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView arrow;

  public final ImageView avatar;

  public final ConstraintLayout bodyLayout;

  public final TextView detail;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  public final View divider;

  public final ImageFilterView filteredImage;

  public final ConstraintLayout headerLayout;

  public final ImageView icon;

  public final TextView nameText;

  public final TextView subtitle;

  /**
   * root, bodyLayout and headerLayout are all ConstraintLayout, and arrow and avatar are adjacent
   * ImageViews. Nothing checks which is which, so argument order alone decides the mapping. icon
   * comes last.
   */
  public StyleDetailBinding(ConstraintLayout root, ConstraintLayout bodyLayout,
      ConstraintLayout headerLayout, ImageView arrow, ImageView avatar, TextView detail,
      View divider, ImageFilterView filteredImage, TextView nameText, TextView subtitle,
      ImageView icon) {
    this.root = root;
    this.arrow = arrow;
    this.avatar = avatar;
    this.bodyLayout = bodyLayout;
    this.detail = detail;
    this.divider = divider;
    this.filteredImage = filteredImage;
    this.headerLayout = headerLayout;
    this.icon = icon;
    this.nameText = nameText;
    this.subtitle = subtitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
