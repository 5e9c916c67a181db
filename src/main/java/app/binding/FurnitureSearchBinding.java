package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.FurnitureSearchResultView;
import ai.interior.design.home.renovation.app.ui.customview.ImageClickableView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one layout. getRoot returns the outer ConstraintLayout, never coordinator or
 * content.
 */
public final class FurnitureSearchBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout content;

  public final ImageView firstImage;

  public final FurnitureSearchResultView searchResult;

  public final ImageClickableView clickableImage;

  public final ImageView thirdImage;

  public final ImageView secondImage;

  /**
   * The three ImageView parameters are adjacent, and root and content are both ConstraintLayout. A
   * swap within either group compiles but binds the wrong view.
   */
  public FurnitureSearchBinding(ConstraintLayout root, CoordinatorLayout coordinator,
      FurnitureSearchResultView searchResult, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ImageClickableView clickableImage, ConstraintLayout content) {
    this.root = root;
    this.coordinator = coordinator;
    this.content = content;
    this.firstImage = firstImage;
    this.searchResult = searchResult;
    this.clickableImage = clickableImage;
    this.thirdImage = thirdImage;
    this.secondImage = secondImage;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
