package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class NestedListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView list;

  public final LoadingEmptyLayoutBinding content;

  /**
   * content is an already built LoadingEmptyLayoutBinding for an included layout. It must exist before
   * this constructor runs.
   */
  public NestedListBinding(ConstraintLayout root, LoadingEmptyLayoutBinding content,
      RecyclerView list) {
    this.root = root;
    this.list = list;
    this.content = content;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
