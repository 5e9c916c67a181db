package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.ColorTypeLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;
import ai.interior.design.home.renovation.app.ui.customview.RoomTypeLayout;
import ai.interior.design.home.renovation.app.ui.customview.StepLayout;
import ai.interior.design.home.renovation.app.ui.customview.StyleTypeLayout;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Design options screen: toolbar, title, photo picker, room, style and colour selectors, and a
 * step layout.
 */
public final class DesignOptionsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AddPhotoLayout addPhoto;

  public final ColorTypeLayout colorType;

  public final RoomTypeLayout roomType;

  public final StepLayout steps;

  public final StyleTypeLayout styleType;

  public final EditPageToolbarLayout toolbar;

  public final TextView title;

  /**
   * The parameter order (title, colorType, addPhoto, roomType, steps, styleType, toolbar) differs
   * from the field order. Every type is distinct, so a mixup fails to compile.
   */
  public DesignOptionsBinding(ConstraintLayout root, TextView title, ColorTypeLayout colorType,
      AddPhotoLayout addPhoto, RoomTypeLayout roomType, StepLayout steps,
      StyleTypeLayout styleType, EditPageToolbarLayout toolbar) {
    this.root = root;
    this.addPhoto = addPhoto;
    this.colorType = colorType;
    this.roomType = roomType;
    this.steps = steps;
    this.styleType = styleType;
    this.toolbar = toolbar;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
