/*
 * Wires the crop screen. inflate builds the layout without a parent and looks up the divider,
 * complete button, crop view and toolbar by id under the new root. It passes them to the
 * constructor in its argument order, and getRoot later serves the root field.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.canhub.cropper.CropImageView;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class CropBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CropImageView cropImageView;

  public final View divider;

  public final NormalToolbarLayout mainToolbar;

  public final TextView btnComplete;

  /**
   * divider and btnComplete come right after root, ahead of their place in the field order. All
   * types differ, so a swap fails to compile.
   */
  public CropBinding(ConstraintLayout root, View divider, TextView btnComplete,
      CropImageView cropImageView, NormalToolbarLayout mainToolbar) {
    this.root = root;
    this.cropImageView = cropImageView;
    this.divider = divider;
    this.mainToolbar = mainToolbar;
    this.btnComplete = btnComplete;
  }

  /** The crop screen (activity_crop). */
  public static CropBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the view is attached nowhere, so the caller has
    // to place the returned root itself.
    View root = inflater.inflate(LayoutRes.activity_crop, null, false);
    return new CropBinding((ConstraintLayout) root,
        ViewFinder.requireChildViewById(R.id.divider, root),
        (TextView) ViewFinder.requireChildViewById(R.id.btnComplete, root),
        (CropImageView) ViewFinder.requireChildViewById(R.id.cropImageView, root),
        (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.main_toolbar, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
