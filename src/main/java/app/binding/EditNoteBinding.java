/*
 * Keeps an editing screen's twelve views, counting the root, under a ConstraintLayout: two
 * EditTextWithScrollView editors, two RecyclerViews, a scroll view, two containers, a toolbar, a
 * divider and two text views. Each is supplied by the caller and kept final.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.EditTextWithScrollView;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class EditNoteBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final EditTextWithScrollView firstEditor;

  public final RelativeLayout container;

  public final ConstraintLayout contentLayout;

  public final View divider;

  public final TextView hintText;

  public final EditTextWithScrollView secondEditor;

  public final NormalToolbarLayout toolbar;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public final ScrollView scrollView;

  public final TextView titleText;

  /**
   * The parameters follow neither the field order nor any grouping by type: divider comes right
   * after root, while hintText and titleText come last.
   */
  public EditNoteBinding(ConstraintLayout root, View divider,
      EditTextWithScrollView firstEditor, EditTextWithScrollView secondEditor,
      RelativeLayout container, ConstraintLayout contentLayout, NormalToolbarLayout toolbar,
      RecyclerView firstList, RecyclerView secondList, ScrollView scrollView, TextView hintText,
      TextView titleText) {
    // Several pairs share a type: root and contentLayout are ConstraintLayout, the two editors
    // match, the two lists match, and hintText and titleText are TextView. A swap inside any pair
    // compiles and binds the wrong view.
    this.root = root;
    this.firstEditor = firstEditor;
    this.container = container;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.hintText = hintText;
    this.secondEditor = secondEditor;
    this.toolbar = toolbar;
    this.firstList = firstList;
    this.secondList = secondList;
    this.scrollView = scrollView;
    this.titleText = titleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
