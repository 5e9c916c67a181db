/*
 * Keeps a LinearLayout root with a RecyclerView list and a NormalToolbarLayout, all supplied by
 * the caller. getRoot returns the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
  public final LinearLayout root;

  public final RecyclerView list;

  public final NormalToolbarLayout toolbar;

  /**
   * The list comes before the toolbar here, the reverse of ListToolbarBinding's constructor.
   */
  public LinearListBinding(LinearLayout root, RecyclerView list,
      NormalToolbarLayout toolbar) {
    this.root = root;
    this.list = list;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
