package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Same child views and argument order as AddPhotoBinding, but the root is a LinearLayout rather
 * than a ConstraintLayout.
 */
public final class AddPhotoSheetBinding implements ViewBinding {
  public final LinearLayout root;

  public final AddPhotoLayout addPhoto;

  public final EditPageToolbarLayout toolbar;

  public final TextView title;

  public AddPhotoSheetBinding(LinearLayout root, TextView title, AddPhotoLayout addPhoto,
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
