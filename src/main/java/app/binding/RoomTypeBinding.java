/*
 * bind turns a ConstraintLayout root into this binding by finding a title text, a RecyclerView and
 * a HintLayout with ids from ViewIds. The constructor keeps them as final fields, and getRoot
 * returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.ui.customview.HintLayout;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of layout_room_type, the inside of RoomTypeLayout.
 */
public final class RoomTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    public final HintLayout hintLayout;

    public RoomTypeBinding(ConstraintLayout rootView, TextView titleView, RecyclerView recyclerView,
            HintLayout hintLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.hintLayout = hintLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup is cast to its field's type. The children with these ids must therefore be a
     * TextView, a RecyclerView and a HintLayout (or subclasses of them), or the cast throws
     * ClassCastException.
     */
    public static RoomTypeBinding bind(View root) {
        return new RoomTypeBinding((ConstraintLayout) root,
                (TextView) ViewFinder.requireChildViewById(ViewIds.titleView, root),
                (RecyclerView) ViewFinder.requireChildViewById(ViewIds.recyclerView, root),
                (HintLayout) ViewFinder.requireChildViewById(ViewIds.hint_layout, root));
    }
}
