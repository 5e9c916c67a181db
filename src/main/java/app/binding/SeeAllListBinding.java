/*
 * Binds a list section with a see-all label. The two constructors differ only in argument order
 * and record in variant which one was used. bind checks three ids under the given root, one after
 * another, and either builds the binding through the second constructor or throws, naming the
 * first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import views.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class SeeAllListBinding implements ViewBinding {
  // 0 or 1, set by the constructor that was used; every variant uses the same root
  public final int variant;

  public final ConstraintLayout root;

  public final TextView seeAllText;

  public final RecyclerView list;

  public SeeAllListBinding(ConstraintLayout root, TextView seeAllText, RecyclerView list) {
    this.variant = 0;
    this.root = root;
    this.seeAllText = seeAllText;
    this.list = list;
  }

  public SeeAllListBinding(ConstraintLayout root, RecyclerView list, TextView seeAllText) {
    this.variant = 1;
    this.root = root;
    this.list = list;
    this.seeAllText = seeAllText;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }

  /**
   * Before each lookup, the labelled block stores the id being tried in id, so a break leaves the
   * missing one there. Example: if exampleList is found but seeAllTitle is not, the exception
   * names seeAllTitle's resource and see_all_tv is never looked up.
   */
  public static SeeAllListBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.exampleList;
      RecyclerView list = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      // This view must be present for bind to succeed.
      id = ViewIds.seeAllTitle;
      TextView titleHeader = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (titleHeader == null) {
        break missingId;
      }

      id = ViewIds.see_all_tv;
      TextView seeAllText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (seeAllText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout. The result
      // always has variant 1.
      return new SeeAllListBinding((ConstraintLayout) rootView, list, seeAllText);
    }
    // getResourceName throws Resources.NotFoundException if id names no resource, which would
    // replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
