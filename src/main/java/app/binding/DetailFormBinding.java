/*
 * Keeps a detail form's views: an icon, a NormalToolbarLayout and several TextViews under a
 * ConstraintLayout root, all passed in by the caller.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so the binding cannot be pointed at other
 * views after it is built.
 */
public final class DetailFormBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView actionText;

  public final TextView footerText;

  public final ImageView icon;

  public final TextView subtitleText;

  public final TextView titleText;

  public final NormalToolbarLayout toolbar;

  public final TextView valueText;

  // extraText is accepted but not stored
  public DetailFormBinding(ConstraintLayout root, ImageView icon, NormalToolbarLayout toolbar,
      TextView actionText, TextView footerText, TextView extraText, TextView subtitleText,
      TextView titleText, TextView valueText) {
    // Six TextView parameters run in a row, with extraText among them, so the stores below match
    // by name only. A shifted argument still compiles and lands in the wrong field.
    this.root = root;
    this.actionText = actionText;
    this.footerText = footerText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.valueText = valueText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
