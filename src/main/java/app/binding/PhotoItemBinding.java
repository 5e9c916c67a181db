/*
 * Keeps a photo item's root, image and label, with a caller-chosen variant number that getRoot
 * switches on.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PhotoItemBinding implements ViewBinding {
  // Layout variant given by the caller; every variant uses the same root
  public final int variant;

  public final ConstraintLayout root;

  public final TextView label;

  public final ImageView photo;

  /**
   * photo comes before label in the arguments, while the fields list label first.
   */
  public PhotoItemBinding(ConstraintLayout root, ImageView photo, TextView label, int variant) {
    this.variant = variant;
    this.root = root;
    this.label = label;
    this.photo = photo;
  }

  @Override
  public View getRoot() {
    // Both branches return root, so any variant value gives back the same view.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
