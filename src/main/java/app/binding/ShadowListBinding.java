/*
 * Inflates the assistants tab and binds its scroll container, shadow card, nested loading or empty
 * section, and list. inflate looks up each child under the new root and builds a
 * LoadingEmptyLayoutBinding for the included section first. It then passes everything to the
 * constructor, and getRoot serves the root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.ShadowLayout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.R;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

public final class ShadowListBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final LoadingEmptyLayoutBinding content;

  public final NestedScrollView contentLayout;

  public final ShadowLayout shadowCard;

  public final RecyclerView list;

  public ShadowListBinding(ConstraintLayout root, NestedScrollView contentLayout,
      ShadowLayout shadowCard, LoadingEmptyLayoutBinding content, RecyclerView list) {
    this.root = root;
    this.content = content;
    this.contentLayout = contentLayout;
    this.shadowCard = shadowCard;
    this.list = list;
  }

  /** The assistants tab (fragment_assistants). */
  public static ShadowListBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places the returned root.
    View root = inflater.inflate(LayoutRes.fragment_assistants, null, false);
    // The lookups follow the constructor's order: contentLayout, shadowCard, content, list.
    // content is bound from the included view before the constructor is called. shadow_card's id
    // comes from R, while the other ids come from ViewIds.
    return new ShadowListBinding((ConstraintLayout) root,
        (NestedScrollView) ViewFinder.requireChildViewById(ViewIds.contentLayout, root),
        (ShadowLayout) ViewFinder.requireChildViewById(R.id.shadow_card, root),
        LoadingEmptyLayoutBinding.bind(ViewFinder.requireChildViewById(ViewIds.loadingEmptyLayout, root)),
        (RecyclerView) ViewFinder.requireChildViewById(ViewIds.rv, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
