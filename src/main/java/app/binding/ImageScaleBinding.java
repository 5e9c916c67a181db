/*
 * Binds the full-screen image screen. inflate creates the layout without a parent, finds the image
 * view by R.id and the toolbar by ViewIds, and passes both with the root to the constructor.
 * getRoot returns the ConstraintLayout for the caller to attach.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/** The full-screen image (activity_image_scale): the image under a toolbar with back. */
public final class ImageScaleBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivImage;

  public final NormalToolbarLayout mainToolbar;

  public ImageScaleBinding(ConstraintLayout root, ImageView ivImage, NormalToolbarLayout mainToolbar) {
    this.root = root;
    this.ivImage = ivImage;
    this.mainToolbar = mainToolbar;
  }

  public static ImageScaleBinding inflate(LayoutInflater inflater) {
    // The tree stays detached until the caller attaches it. Each cast throws ClassCastException if
    // the view under that id has another type.
    View root = inflater.inflate(LayoutRes.activity_image_scale, null, false);
    return new ImageScaleBinding((ConstraintLayout) root,
        (ImageView) ViewFinder.requireChildViewById(R.id.ivImage, root),
        (NormalToolbarLayout) ViewFinder.requireChildViewById(ViewIds.main_toolbar, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
