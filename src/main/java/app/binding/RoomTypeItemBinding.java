package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of item_room_type, one row of RoomTypeLayout's list.
 */
public final class RoomTypeItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageFilterView ivNew;
    public final TextView tvRoom;

    public RoomTypeItemBinding(ConstraintLayout rootView, ImageFilterView ivNew, TextView tvRoom) {
        this.rootView = rootView;
        this.ivNew = ivNew;
        this.tvRoom = tvRoom;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomTypeItemBinding bind(View root) {
        return new RoomTypeItemBinding((ConstraintLayout) root,
                (ImageFilterView) ViewFinder.requireChildViewById(ViewIds.ivNew, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvRoom, root));
    }
}
