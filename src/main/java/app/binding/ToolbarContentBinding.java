package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarContentBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView ivStep1;

  public final ConstraintLayout clAppStore;

  public final ConstraintLayout clWeb;

  public final NormalToolbarLayout mainToolbar;

  public final TextView btnLogin;

  /**
   * root, clAppStore and clWeb are all ConstraintLayout. A swap among them compiles, and putting
   * clAppStore or clWeb first makes getRoot return that view. btnLogin comes second.
   */
  public ToolbarContentBinding(ConstraintLayout root, TextView btnLogin,
      ConstraintLayout clAppStore, ConstraintLayout clWeb, ImageView ivStep1,
      NormalToolbarLayout mainToolbar) {
    this.root = root;
    this.ivStep1 = ivStep1;
    this.clAppStore = clAppStore;
    this.clWeb = clWeb;
    this.mainToolbar = mainToolbar;
    this.btnLogin = btnLogin;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
