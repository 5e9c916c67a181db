/*
 * Keeps a filter item's root, plain photo and ImageFilterView, together with a caller-chosen
 * variant number that getRoot switches on.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FilterItemBinding implements ViewBinding {
  // Layout variant given by the caller; every variant uses the same root
  public final int variant;

  public final ConstraintLayout root;

  public final ImageView photo;

  public final ImageFilterView filteredPhoto;

  public FilterItemBinding(ConstraintLayout root, ImageView photo,
      ImageFilterView filteredPhoto, int variant) {
    this.variant = variant;
    this.root = root;
    this.photo = photo;
    this.filteredPhoto = filteredPhoto;
  }

  @Override
  public View getRoot() {
    // Both branches return root, so the variant value, including negative or unknown numbers,
    // never changes which view comes back.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }
}
