/*
 * Gives the cleanup screen's views either from views handed in or by inflating the layout itself.
 * inflate fetches each child by id under the new root and passes them to the constructor. getRoot
 * then returns the LinearLayout root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The cleanup screen (activity_cleanup). Same child views and argument order as AddPhotoBinding,
 * but the root is a LinearLayout rather than a ConstraintLayout.
 */
public final class AddPhotoSheetBinding implements ViewBinding {
  public final LinearLayout root;

  public final AddPhotoLayout layoutAddPhoto;

  public final EditPageToolbarLayout toolbar;

  public final TextView btnContinue;

  public AddPhotoSheetBinding(LinearLayout root, TextView btnContinue, AddPhotoLayout layoutAddPhoto,
      EditPageToolbarLayout toolbar) {
    this.root = root;
    this.layoutAddPhoto = layoutAddPhoto;
    this.toolbar = toolbar;
    this.btnContinue = btnContinue;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until the view is
   * added somewhere. The cast to LinearLayout throws ClassCastException if the layout's root is
   * another type.
   */
  public static AddPhotoSheetBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(LayoutRes.activity_cleanup, null, false);
    // Children are looked up by id in the constructor's argument order, and each result is cast to
    // its field type. btnContinue's id comes from R, while the other two come from ViewIds.
    return new AddPhotoSheetBinding((LinearLayout) root,
        (TextView) ViewFinder.requireChildViewById(R.id.btnContinue, root),
        (AddPhotoLayout) ViewFinder.requireChildViewById(ViewIds.layoutAddPhoto, root),
        (EditPageToolbarLayout) ViewFinder.requireChildViewById(ViewIds.toolbar, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
