package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarContentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final ConstraintLayout kk;

  public final ConstraintLayout mm;

  public final NormalToolbarLayout toolbar;

  public final TextView titleText;

  /**
   * root, kk and mm are all ConstraintLayout. A swap among them compiles, and putting kk or mm
   * first makes getRoot return that view. titleText comes second.
   */
  public ToolbarContentBinding(ConstraintLayout root, TextView titleText,
      ConstraintLayout kk, ConstraintLayout mm, ImageView icon,
      NormalToolbarLayout toolbar) {
    this.root = root;
    this.icon = icon;
    this.kk = kk;
    this.mm = mm;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
