/*
 * Keeps a screen with two RecyclerViews, a progress bar, an icon and two text views under a
 * ConstraintLayout root, all supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView icon;

  public final ConstraintLayout mm;

  public final TextView emptyText;

  public final RecyclerView firstList;

  public final ProgressBar progress;

  public final RecyclerView secondList;

  public final TextView titleText;

  /**
   * root and mm are both ConstraintLayout and come first and second, so passing them swapped
   * compiles and makes getRoot return the other view. firstList and secondList are likewise
   * interchangeable to the compiler, as are emptyText and titleText.
   */
  public DualListBinding(ConstraintLayout root, ConstraintLayout mm, ImageView icon,
      ProgressBar progress, RecyclerView firstList, RecyclerView secondList,
      TextView emptyText, TextView titleText) {
    this.root = root;
    this.icon = icon;
    this.mm = mm;
    this.emptyText = emptyText;
    this.firstList = firstList;
    this.progress = progress;
    this.secondList = secondList;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
