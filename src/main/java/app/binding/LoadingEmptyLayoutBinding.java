/*
 * Wraps a loading and empty state view. bind takes the inflated root, finds its five children by
 * ids from ViewIds and hands them to the constructor, which keeps them as public final fields.
 * getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The loading / empty state (loading_empty_layout) that the explore and assistants lists include.
 */
public final class LoadingEmptyLayoutBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout emptyView;

  public final ImageView ivEmptyHint;

  public final ProgressBar loading;

  public final TextView tryAgain;

  public final TextView tvEmptyHint;

  public LoadingEmptyLayoutBinding(ConstraintLayout root, ConstraintLayout emptyView,
      ImageView ivEmptyHint, ProgressBar loading, TextView tryAgain, TextView tvEmptyHint) {
    this.root = root;
    this.emptyView = emptyView;
    this.ivEmptyHint = ivEmptyHint;
    this.loading = loading;
    this.tryAgain = tryAgain;
    this.tvEmptyHint = tvEmptyHint;
  }

  /**
   * The root must itself be a ConstraintLayout, or the first cast throws ClassCastException. Each
   * child is fetched with ViewFinder.requireChildViewById and cast to its field's type, so an id
   * that names a view of another type fails the same way.
   */
  public static LoadingEmptyLayoutBinding bind(View root) {
    return new LoadingEmptyLayoutBinding((ConstraintLayout) root,
        (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.empty_view, root),
        (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_empty_hint, root),
        (ProgressBar) ViewFinder.requireChildViewById(ViewIds.loading, root),
        (TextView) ViewFinder.requireChildViewById(ViewIds.try_again, root),
        (TextView) ViewFinder.requireChildViewById(ViewIds.tv_empty_hint, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
