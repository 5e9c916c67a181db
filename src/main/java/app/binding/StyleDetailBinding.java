/*
 * Inflates the generation screen and binds its eleven views, counting the root: two inner
 * ConstraintLayouts, image views, text views, a divider and an ImageFilterView. inflate looks up
 * each child by id under the new root and passes them in the constructor's argument order. getRoot
 * returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class StyleDetailBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView arrow;

  public final ImageView avatar;

  public final ConstraintLayout bodyLayout;

  public final TextView detail;

  public final View divider;

  public final ImageFilterView filteredImage;

  public final ConstraintLayout headerLayout;

  public final ImageView icon;

  public final TextView nameText;

  public final TextView subtitle;

  /**
   * Besides root, bodyLayout and headerLayout are ConstraintLayout; arrow, avatar and icon are
   * ImageView; and detail, nameText and subtitle are TextView. A swap within any of these groups
   * compiles and binds the wrong view. icon comes last, after subtitle.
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

  /** The generation screen (activity_generate). */
  public static StyleDetailBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root stays detached and its own layout_ attributes are not
    // applied until it is added.
    View root = inflater.inflate(LayoutRes.activity_generate, null, false);
    // Lookups run in argument order. icon's id comes from ViewIds and the rest from R. divider is
    // passed as a plain View with no cast, so any view type with that id fits. Every other lookup
    // is cast and throws ClassCastException on a type mismatch.
    return new StyleDetailBinding((ConstraintLayout) root,
        (ConstraintLayout) ViewFinder.requireChildViewById(R.id.bodyLayout, root),
        (ConstraintLayout) ViewFinder.requireChildViewById(R.id.headerLayout, root),
        (ImageView) ViewFinder.requireChildViewById(R.id.arrow, root),
        (ImageView) ViewFinder.requireChildViewById(R.id.avatar, root),
        (TextView) ViewFinder.requireChildViewById(R.id.detail, root),
        ViewFinder.requireChildViewById(R.id.divider, root),
        (ImageFilterView) ViewFinder.requireChildViewById(R.id.filteredImage, root),
        (TextView) ViewFinder.requireChildViewById(R.id.nameText, root),
        (TextView) ViewFinder.requireChildViewById(R.id.subtitle, root),
        (ImageView) ViewFinder.requireChildViewById(ViewIds.icon, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
