/*
 * Binds the detection screen shown while a furniture search runs: a close button, the photo being
 * searched, a progress bar and a tips text. inflate creates the layout without a parent, then
 * finds the four children by R.id and casts them. getRoot returns the ConstraintLayout for the
 * caller to attach.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import views.ViewFinder;

/** The furniture search's detection screen (layout_furniture_search_loading). */
public final class FurnitureLoadingBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivClose;

  public final ImageView ivPhoto;

  public final ProgressBar progress;

  public final TextView tvTips;

  public FurnitureLoadingBinding(ConstraintLayout root, ImageView ivClose, ImageView ivPhoto,
      ProgressBar progress, TextView tvTips) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
    this.progress = progress;
    this.tvTips = tvTips;
  }

  public static FurnitureLoadingBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree stays detached and appears only once the
    // caller adds it.
    View root = inflater.inflate(LayoutRes.layout_furniture_search_loading, null, false);
    // A child of another type under one of these ids makes its cast throw ClassCastException.
    return new FurnitureLoadingBinding((ConstraintLayout) root,
        (ImageView) ViewFinder.requireChildViewById(R.id.ivClose, root),
        (ImageView) ViewFinder.requireChildViewById(R.id.ivPhoto, root),
        (ProgressBar) ViewFinder.requireChildViewById(R.id.progress, root),
        (TextView) ViewFinder.requireChildViewById(R.id.tvTips, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
