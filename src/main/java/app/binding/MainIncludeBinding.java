/*
 * Wraps the main toolbar's inflated root. bind looks up eight children by their R.id values, casts
 * each to its field's type and passes them with the root to the constructor, which stores them as
 * public final fields. getRoot returns the same root, so the binding can stand in wherever a
 * ViewBinding is expected.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The main screen's toolbar (layout_main_toolbar), included in activity_main.
 */
public final class MainIncludeBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextView btnSelect;

  public final ConstraintLayout clCount;

  public final ImageView ivLogo;

  public final ImageView ivPro;

  public final ImageView ivSetting;

  public final ConstraintLayout proCl;

  public final TextView tvCount;

  public final TextView tvTitle;

  public MainIncludeBinding(ConstraintLayout root, TextView btnSelect, ConstraintLayout clCount,
      ImageView ivLogo, ImageView ivPro, ImageView ivSetting, ConstraintLayout proCl,
      TextView tvCount, TextView tvTitle) {
    this.root = root;
    this.btnSelect = btnSelect;
    this.clCount = clCount;
    this.ivLogo = ivLogo;
    this.ivPro = ivPro;
    this.ivSetting = ivSetting;
    this.proCl = proCl;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
  }

  /**
   * The constructor takes its views by position, so btn_select must land in btnSelect, cl_count in
   * clCount, and so on. Swapping two children of the same type, such as iv_pro and iv_setting,
   * would still compile but would silently cross the fields.
   */
  public static MainIncludeBinding bind(View root) {
    return new MainIncludeBinding((ConstraintLayout) root,
        (TextView) ViewFinder.requireChildViewById(R.id.btn_select, root),
        (ConstraintLayout) ViewFinder.requireChildViewById(R.id.cl_count, root),
        (ImageView) ViewFinder.requireChildViewById(R.id.iv_logo, root),
        (ImageView) ViewFinder.requireChildViewById(R.id.iv_pro, root),
        (ImageView) ViewFinder.requireChildViewById(R.id.iv_setting, root),
        (ConstraintLayout) ViewFinder.requireChildViewById(R.id.pro_cl, root),
        (TextView) ViewFinder.requireChildViewById(R.id.tv_count, root),
        (TextView) ViewFinder.requireChildViewById(R.id.tv_title, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
