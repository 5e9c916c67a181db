/*
 * Keeps the five views of a card item: a root ConstraintLayout with a CardView, two ImageViews and
 * a caption, all passed in by the caller. getRoot hands back the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final ImageView badge;

  public final TextView caption;

  public final CardView card;

  public final ImageView thumbnail;

  /**
   * badge and thumbnail are both ImageView and sit next to each other. Passing them swapped
   * compiles and binds each to the other's field.
   */
  public CardItemBinding(ConstraintLayout root, CardView card, ImageView badge,
      ImageView thumbnail, TextView caption) {
    this.root = root;
    this.badge = badge;
    this.caption = caption;
    this.card = card;
    this.thumbnail = thumbnail;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
