/*
 * Gives AddPhotoLayout typed access to the views of its inner layout. There is no inflate here.
 * bind takes a view tree that is already inflated, looks up each of the ten children by id, casts
 * it, and passes it with the root to the constructor. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.ui.customview.AdaptiveImageFilterView;
import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of layout_add_photo, the inside of AddPhotoLayout.
 */
public final class AddPhotoLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvTitle;
    public final View vPhotoAreaBg;
    public final ImageView ivBg;
    public final AdaptiveImageFilterView ivRoom;
    public final ImageView btnRemovePhoto;
    public final TextView hintAddPhoto;
    /**
     * A Group's visibility applies to every view it references, so each of these two Groups
     * switches a whole set of views at once.
     */
    public final Group groupRoomPhoto;
    public final Group groupAddRoomPhoto;
    public final TextView tvTips;
    public final SelectModuleLayout roomModule;

    /**
     * Four TextView parameters and two Group parameters sit among others of the same type, so the
     * order in bind must match this signature or views end up in the wrong fields.
     */
    public AddPhotoLayoutBinding(ConstraintLayout rootView, TextView tvTitle, View vPhotoAreaBg, ImageView ivBg,
            AdaptiveImageFilterView ivRoom, ImageView btnRemovePhoto, TextView hintAddPhoto, Group groupRoomPhoto,
            Group groupAddRoomPhoto, TextView tvTips, SelectModuleLayout roomModule) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.vPhotoAreaBg = vPhotoAreaBg;
        this.ivBg = ivBg;
        this.ivRoom = ivRoom;
        this.btnRemovePhoto = btnRemovePhoto;
        this.hintAddPhoto = hintAddPhoto;
        this.groupRoomPhoto = groupRoomPhoto;
        this.groupAddRoomPhoto = groupAddRoomPhoto;
        this.tvTips = tvTips;
        this.roomModule = roomModule;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AddPhotoLayoutBinding bind(View root) {
        // The root must be a ConstraintLayout, and vPhotoAreaBg is the only child kept as a plain
        // View without a cast.
        return new AddPhotoLayoutBinding((ConstraintLayout) root,
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvTitle, root),
                ViewFinder.requireChildViewById(ViewIds.vPhotoAreaBg, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.ivBg, root),
                (AdaptiveImageFilterView) ViewFinder.requireChildViewById(ViewIds.ivRoom, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.btnRemovePhoto, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.hintAddPhoto, root),
                (Group) ViewFinder.requireChildViewById(ViewIds.groupRoomPhoto, root),
                (Group) ViewFinder.requireChildViewById(ViewIds.groupAddRoomPhoto, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvTips, root),
                (SelectModuleLayout) ViewFinder.requireChildViewById(ViewIds.roomModule, root));
    }
}
