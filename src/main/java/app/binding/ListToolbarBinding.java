/*
 * Keeps a ConstraintLayout root with a NormalToolbarLayout and a RecyclerView, supplied by the
 * caller and exposed through final fields.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListToolbarBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView list;

  public final NormalToolbarLayout toolbar;

  /**
   * The toolbar comes before the list, the reverse of LinearListBinding's constructor.
   */
  public ListToolbarBinding(ConstraintLayout root, NormalToolbarLayout toolbar,
      RecyclerView list) {
    this.root = root;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
