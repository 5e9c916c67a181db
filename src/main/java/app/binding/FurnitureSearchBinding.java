package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.FurnitureSearchResultView;
import ai.interior.design.home.renovation.app.ui.customview.ImageClickableView;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The furniture search result screen (activity_funiture_search_result). getRoot returns the outer
 * ConstraintLayout, never coordinator or rateView.
 */
public final class FurnitureSearchBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout rateView;

  public final ImageView firstImage;

  public final FurnitureSearchResultView searchResult;

  public final ImageClickableView clickableImage;

  public final ImageView thirdImage;

  public final ImageView secondImage;

  /**
   * The three ImageView parameters are adjacent, and root and rateView are both ConstraintLayout. A
   * swap within either group compiles but binds the wrong view.
   */
  public FurnitureSearchBinding(ConstraintLayout root, CoordinatorLayout coordinator,
      FurnitureSearchResultView searchResult, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ImageClickableView clickableImage, ConstraintLayout rateView) {
    this.root = root;
    this.coordinator = coordinator;
    this.rateView = rateView;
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
