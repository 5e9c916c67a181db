/*
 * Wraps the views of the furniture removal layout so the screen reaches them through typed fields
 * instead of repeated lookups. inflate builds the whole tree, finds the four child views by id and
 * passes them with the root to the constructor. getRoot then hands that root back for the activity
 * to display.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPromptAndColorLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The furniture removal screen (activity_furniture_removal): the cleanup screen's views plus the
 * prompt editor.
 */
public final class ActivityFurnitureRemovalBinding implements ViewBinding {
  public final LinearLayout root;

  public final AddPhotoLayout layoutAddPhoto;

  public final EditPageToolbarLayout toolbar;

  public final TextView btnContinue;

  public final EditPromptAndColorLayout editPromptAndColor;

  /**
   * The parameters come in a different order from the fields, with btnContinue second, so a caller
   * must follow this signature rather than the field list.
   */
  public ActivityFurnitureRemovalBinding(LinearLayout root, TextView btnContinue, AddPhotoLayout layoutAddPhoto,
      EditPageToolbarLayout toolbar, EditPromptAndColorLayout editPromptAndColor) {
    this.root = root;
    this.layoutAddPhoto = layoutAddPhoto;
    this.toolbar = toolbar;
    this.btnContinue = btnContinue;
    this.editPromptAndColor = editPromptAndColor;
  }

  public static ActivityFurnitureRemovalBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree stands alone, so the caller must
    // attach root itself.
    View root = inflater.inflate(R.layout.activity_furniture_removal, null, false);
    return new ActivityFurnitureRemovalBinding((LinearLayout) root,
        (TextView) ViewFinder.requireChildViewById(R.id.btnContinue, root),
        (AddPhotoLayout) ViewFinder.requireChildViewById(ViewIds.layoutAddPhoto, root),
        (EditPageToolbarLayout) ViewFinder.requireChildViewById(ViewIds.toolbar, root),
        (EditPromptAndColorLayout) ViewFinder.requireChildViewById(ViewIds.editPromptAndColor, root));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
