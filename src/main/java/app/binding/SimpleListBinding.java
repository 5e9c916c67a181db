package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SimpleListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout lay;

  public final RecyclerView list;

  /**
   * root and lay are both ConstraintLayout and come first. Passing them swapped compiles and makes
   * getRoot return lay.
   */
  public SimpleListBinding(ConstraintLayout root, ConstraintLayout lay,
      RecyclerView list) {
    this.root = root;
    this.lay = lay;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
