/*
 * Inflates the reskin layout with no parent, then wraps its LinearLayout root and three of its
 * children in one ViewBinding; callers reach the views through the fields and must attach getRoot
 * themselves.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoLayout;
import ai.interior.design.home.renovation.app.ui.customview.EditPageToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The reskin screen (activity_reskin).
 */
public final class AddPhotoPageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView btnContinue;
    public final AddPhotoLayout layoutAddPhoto;
    public final EditPageToolbarLayout toolbar;

    public AddPhotoPageBinding(LinearLayout rootView, TextView btnContinue, AddPhotoLayout layoutAddPhoto, EditPageToolbarLayout toolbar) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.layoutAddPhoto = layoutAddPhoto;
        this.toolbar = toolbar;
    }

    public static AddPhotoPageBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater cannot build layout params for the root, so the root's
        // layout_ attributes are dropped until it is added to a container.
        View root = inflater.inflate(LayoutRes.activity_reskin, null, false);
        // The root cast throws ClassCastException unless the layout's root is a LinearLayout.
        return new AddPhotoPageBinding((LinearLayout) root,
                (TextView) ViewFinder.requireChildViewById(R.id.btnContinue, root),
                (AddPhotoLayout) ViewFinder.requireChildViewById(ViewIds.layoutAddPhoto, root),
                (EditPageToolbarLayout) ViewFinder.requireChildViewById(ViewIds.toolbar, root));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
