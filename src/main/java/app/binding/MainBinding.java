/*
 * Builds the main screen's binding. inflate creates the layout with no parent and hands it to
 * bind, which looks up the bottom navigation, the frame container, the select-all view and the
 * included toolbar under that root. The toolbar gets its own MainIncludeBinding nested in this
 * one, so its children are reached through mainToolbar.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.BottomNavigationView;
import ai.interior.design.home.renovation.app.ui.customview.HistorySelectAllOptionView;

import ai.interior.design.home.renovation.app.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import views.ViewFinder;

import androidx.viewbinding.ViewBinding;

public final class MainBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final BottomNavigationView bottomNav;

  public final FrameLayout container;

  public final HistorySelectAllOptionView selectAll;

  public final MainIncludeBinding mainToolbar;

  public MainBinding(ConstraintLayout root, BottomNavigationView bottomNav,
      FrameLayout container, HistorySelectAllOptionView selectAll,
      MainIncludeBinding mainToolbar) {
    this.root = root;
    this.bottomNav = bottomNav;
    this.container = container;
    this.selectAll = selectAll;
    this.mainToolbar = mainToolbar;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Passing null as parent means the root's own layout parameters are ignored until the caller
    // attaches the returned root.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  /**
   * bind accepts any view, but the cast throws ClassCastException unless it is a ConstraintLayout.
   * The nested toolbar binding is built from the main_toolbar view before this constructor runs.
   */
  public static MainBinding bind(View root) {
    return new MainBinding((ConstraintLayout) root,
        (BottomNavigationView) ViewFinder.requireChildViewById(R.id.bottom_navigation, root),
        (FrameLayout) ViewFinder.requireChildViewById(R.id.fl_container, root),
        (HistorySelectAllOptionView) ViewFinder.requireChildViewById(R.id.history_select_all_option_view, root),
        MainIncludeBinding.bind(ViewFinder.requireChildViewById(R.id.main_toolbar, root)));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
