/*
 * Pairs a ConstraintLayout root with the FragmentContainerView that hosts fragments inside it.
 * Both come from the caller, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentHostBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final FragmentContainerView fragmentContainer;

  /**
   * Neither argument is checked, so a null passes straight into the final field.
   */
  public FragmentHostBinding(ConstraintLayout root,
      FragmentContainerView fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
