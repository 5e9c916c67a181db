/*
 * Gives AddPhotoRectView typed access to the five child views of its inner layout. It is a smaller
 * set than AddPhotoLayoutBinding, with no title, tips or module picker. bind takes an already
 * inflated tree, finds each child by id, casts it, and passes the children with the root to the
 * constructor. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.ui.customview.AdaptiveImageFilterView;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of add_photo_rect_view, the inside of AddPhotoRectView.
 */
public final class AddPhotoRectBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View vPhotoAreaBg;
    public final AdaptiveImageFilterView ivRoom;
    public final ImageView btnRemovePhoto;
    public final Group groupRoomPhoto;
    public final Group groupAddRoomPhoto;

    /**
     * groupRoomPhoto and groupAddRoomPhoto share the Group type, so their order here and in bind
     * must agree.
     */
    public AddPhotoRectBinding(ConstraintLayout rootView, View vPhotoAreaBg, AdaptiveImageFilterView ivRoom,
            ImageView btnRemovePhoto, Group groupRoomPhoto, Group groupAddRoomPhoto) {
        this.rootView = rootView;
        this.vPhotoAreaBg = vPhotoAreaBg;
        this.ivRoom = ivRoom;
        this.btnRemovePhoto = btnRemovePhoto;
        this.groupRoomPhoto = groupRoomPhoto;
        this.groupAddRoomPhoto = groupAddRoomPhoto;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddPhotoRectBinding bind(View root) {
        // The root cast requires a ConstraintLayout at the top of the layout, and a child whose
        // class differs from its cast throws ClassCastException.
        return new AddPhotoRectBinding((ConstraintLayout) root,
                ViewFinder.requireChildViewById(ViewIds.vPhotoAreaBg, root),
                (AdaptiveImageFilterView) ViewFinder.requireChildViewById(ViewIds.ivRoom, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.btnRemovePhoto, root),
                (Group) ViewFinder.requireChildViewById(ViewIds.groupRoomPhoto, root),
                (Group) ViewFinder.requireChildViewById(ViewIds.groupAddRoomPhoto, root));
    }
}
