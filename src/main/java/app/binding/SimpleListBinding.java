/*
 * Inflates the design history list and binds its empty-state layout and RecyclerView. getRoot
 * returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class SimpleListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout headerLayout;

  public final RecyclerView list;

  public SimpleListBinding(ConstraintLayout root, ConstraintLayout headerLayout,
      RecyclerView list) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.list = list;
  }

  /** The design history list (fragment_history_design); headerLayout is its empty state. */
  public static SimpleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attaching waits
    // for the next step. This way the binding always holds the inflated root rather than the
    // parent.
    View root = inflater.inflate(LayoutRes.fragment_history_design, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The view is added after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return new SimpleListBinding((ConstraintLayout) root,
        (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.empty_layout, root),
        (RecyclerView) ViewFinder.requireChildViewById(ViewIds.recycler_view, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
