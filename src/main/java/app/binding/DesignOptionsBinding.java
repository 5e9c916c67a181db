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
 * The house design screen (activity_house_design): toolbar, steps, photo picker, room, style and
 * colour selectors and the generate button.
 */
public final class DesignOptionsBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AddPhotoLayout layoutAddPhoto;

  public final ColorTypeLayout colorLayout;

  public final RoomTypeLayout roomLayout;

  public final StepLayout stepLayout;

  public final StyleTypeLayout styleLayout;

  public final EditPageToolbarLayout toolbar;

  public final TextView btnGenerate;

  /**
   * The parameter order (btnGenerate, colorLayout, layoutAddPhoto, roomLayout, stepLayout, styleLayout, toolbar) differs
   * from the field order. Every type is distinct, so a mixup fails to compile.
   */
  public DesignOptionsBinding(ConstraintLayout root, TextView btnGenerate, ColorTypeLayout colorLayout,
      AddPhotoLayout layoutAddPhoto, RoomTypeLayout roomLayout, StepLayout stepLayout,
      StyleTypeLayout styleLayout, EditPageToolbarLayout toolbar) {
    this.root = root;
    this.layoutAddPhoto = layoutAddPhoto;
    this.colorLayout = colorLayout;
    this.roomLayout = roomLayout;
    this.stepLayout = stepLayout;
    this.styleLayout = styleLayout;
    this.toolbar = toolbar;
    this.btnGenerate = btnGenerate;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
