package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.BottomNavigationView;
import ai.interior.design.home.renovation.app.ui.customview.HistorySelectAllOptionView;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Main screen: a FrameLayout container, bottom navigation, a select-all option view and the
 * binding of an included layout.
 */
public final class MainBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final BottomNavigationView bottomNav;

  public final FrameLayout container;

  public final HistorySelectAllOptionView selectAll;

  /**
   * A binding, not a View. The included layout's views are reached through its own fields.
   */
  public final MainIncludeBinding includedLayout;

  public MainBinding(ConstraintLayout root, BottomNavigationView bottomNav,
      FrameLayout container, HistorySelectAllOptionView selectAll,
      MainIncludeBinding includedLayout) {
    this.root = root;
    this.bottomNav = bottomNav;
    this.container = container;
    this.selectAll = selectAll;
    this.includedLayout = includedLayout;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
