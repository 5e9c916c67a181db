package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.ShadowLayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ShadowListBinding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * A nested binding for an included layout, not a View. Its views are reached through its own
   * fields.
   */
  public final EditPromptBinding content;

  public final NestedScrollView scrollView;

  public final ShadowLayout shadowCard;

  public final RecyclerView list;

  /**
   * content is passed in already built, so the included layout's binding must exist before this
   * one is constructed.
   */
  public ShadowListBinding(ConstraintLayout root, NestedScrollView scrollView,
      ShadowLayout shadowCard, EditPromptBinding content, RecyclerView list) {
    this.root = root;
    this.content = content;
    this.scrollView = scrollView;
    this.shadowCard = shadowCard;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
