package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The photo picker sheet (dialog_select_photo): the tile list, the group of the extra photo list,
 * and the reference examples. BaseSelectPhotoActivity looks the views up and builds it.
 */
public final class SelectPhotoDialogBinding implements ViewBinding {
  public final LinearLayout root;
  public final Group photoGroup;
  public final RecyclerView photoRv;
  public final SeeAllListBinding styleReferenceExample;
  public final RecyclerView topRv;

  public SelectPhotoDialogBinding(LinearLayout root, Group photoGroup, RecyclerView photoRv,
      SeeAllListBinding styleReferenceExample, RecyclerView topRv) {
    this.root = root;
    this.photoGroup = photoGroup;
    this.photoRv = photoRv;
    this.styleReferenceExample = styleReferenceExample;
    this.topRv = topRv;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
