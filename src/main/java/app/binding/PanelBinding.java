/*
 * Keeps three LinearLayout panels, a bottom ConstraintLayout and a toolbar under a
 * ConstraintLayout root, all passed in by the caller.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ConstraintLayout bottomLayout;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final NormalToolbarLayout toolbar;

  public final LinearLayout thirdPanel;

  /**
   * The three panels are adjacent LinearLayout parameters, and root and bottomLayout share a type,
   * so a swap within either group compiles. Swapping root with bottomLayout would make getRoot
   * return the bottom layout.
   */
  public PanelBinding(ConstraintLayout root, LinearLayout firstPanel,
      LinearLayout secondPanel, LinearLayout thirdPanel, ConstraintLayout bottomLayout,
      NormalToolbarLayout toolbar) {
    this.root = root;
    this.bottomLayout = bottomLayout;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.toolbar = toolbar;
    this.thirdPanel = thirdPanel;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
