/*
 * Keeps the views of a photo-adding screen: a ConstraintLayout root with its AddPhotoLayout,
 * EditPageToolbarLayout and title TextView. The caller hands them in ready-made and they stay in
 * final fields.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AddPhotoBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AddPhotoLayout addPhoto;

  public final EditPageToolbarLayout toolbar;

  public final TextView title;

  /**
   * title comes second in the arguments, ahead of addPhoto and toolbar, unlike the field order.
   */
  public AddPhotoBinding(ConstraintLayout root, TextView title, AddPhotoLayout addPhoto,
      EditPageToolbarLayout toolbar) {
    this.root = root;
    this.addPhoto = addPhoto;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
