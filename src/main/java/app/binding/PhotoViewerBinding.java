/*
 * Keeps a photo viewer screen: a ConstraintLayout root with a NormalToolbarLayout and a zoomable
 * PhotoView, all supplied by the caller.
 */
package app.binding;

import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class PhotoViewerBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final PhotoView photoView;

  public final NormalToolbarLayout toolbar;

  /**
   * toolbar precedes photoView in the arguments, the reverse of the field order.
   */
  public PhotoViewerBinding(ConstraintLayout root, NormalToolbarLayout toolbar,
      PhotoView photoView) {
    this.root = root;
    this.photoView = photoView;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
