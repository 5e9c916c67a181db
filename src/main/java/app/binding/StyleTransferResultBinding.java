/*
 * Stores a result mode panel's views: a close image, two SelectModuleLayout pickers (one for the
 * reference, one for the room), and the regenerate text with its container. Everything arrives
 * through the constructor, and getRoot returns the ConstraintLayout kept in rootView.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The style transfer result's mode panel (layout_style_transfer_result): the reference and room
 * pickers and regenerate.
 */
public final class StyleTransferResultBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView modeClose;

  public final SelectModuleLayout moduleSelectReference;

  public final SelectModuleLayout moduleSelectRoom;

  public final TextView regenerate;

  public final ConstraintLayout regenerateCl;

  /**
   * The two pickers share a type, so moduleSelectReference must come before moduleSelectRoom in
   * the call.
   */
  public StyleTransferResultBinding(ConstraintLayout rootView, ImageView modeClose,
      SelectModuleLayout moduleSelectReference, SelectModuleLayout moduleSelectRoom,
      TextView regenerate, ConstraintLayout regenerateCl) {
    this.rootView = rootView;
    this.modeClose = modeClose;
    this.moduleSelectReference = moduleSelectReference;
    this.moduleSelectRoom = moduleSelectRoom;
    this.regenerate = regenerate;
    this.regenerateCl = regenerateCl;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
