/*
 * Keeps a LinearLayout root with a TabLayout, a title and a ViewPager2, all supplied by the
 * caller. getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding implements ViewBinding {
  public final LinearLayout root;

  public final ViewPager2 pager;

  public final TabLayout tabs;

  public final TextView titleText;

  /**
   * The pager comes last in the arguments but first among the fields. This class does not connect
   * the tabs to the pager.
   */
  public TabPagerBinding(LinearLayout root, TabLayout tabs, TextView titleText,
      ViewPager2 pager) {
    this.root = root;
    this.pager = pager;
    this.tabs = tabs;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
