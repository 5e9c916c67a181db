package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Crop screen built on CropImageView from the CanHub cropper library, with a toolbar, a title and
 * a divider.
 */
public final class CropBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CropImageView cropView;

  public final View divider;

  public final NormalToolbarLayout toolbar;

  public final TextView titleText;

  /**
   * divider and titleText come right after root, ahead of their place in the field order. All
   * types differ, so a swap fails to compile.
   */
  public CropBinding(ConstraintLayout root, View divider, TextView titleText,
      CropImageView cropView, NormalToolbarLayout toolbar) {
    this.root = root;
    this.cropView = cropView;
    this.divider = divider;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
