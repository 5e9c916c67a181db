/*
 * Builds the upload panel's binding in three ways: inflate without a parent, inflate against a
 * parent, or bind to an existing root. Both inflate paths end in bind, which finds six children by
 * id and casts each one. Every route therefore yields the same fields, and getRoot returns the
 * inflated or given root.
 */
package app.binding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.AddPhotoRectView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The upload panel of the result screens (upload_photo_view): a photo box, its title, close and apply.
 */
public final class UploadPhotoViewBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AddPhotoRectView addPhotoView;
    public final ImageView ivClose;
    public final TextView regenerate;
    public final ConstraintLayout regenerateCl;
    public final TextView tvTitle;
    public final ConstraintLayout uploadPhotoContainer;

    public UploadPhotoViewBinding(ConstraintLayout root, AddPhotoRectView addPhotoView, ImageView ivClose, TextView regenerate, ConstraintLayout regenerateCl, TextView tvTitle, ConstraintLayout uploadPhotoContainer) {
        this.root = root;
        this.addPhotoView = addPhotoView;
        this.ivClose = ivClose;
        this.regenerate = regenerate;
        this.regenerateCl = regenerateCl;
        this.tvTitle = tvTitle;
        this.uploadPhotoContainer = uploadPhotoContainer;
    }

    /**
     * Inflates with no parent, so the layout_ attributes on the XML's root element are not applied
     * and the view is left unattached for the caller to add.
     */
    public static UploadPhotoViewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(LayoutRes.upload_photo_view, null, false));
    }

    /**
     * parent is passed to inflate so the root gets layout params suited to it, but inflate is
     * always told not to attach. addView attaches the root by hand only when attachToParent is
     * true, placing it last among the parent's children. A null parent with true throws
     * NullPointerException at addView.
     */
    public static UploadPhotoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutRes.upload_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Most ids come from ViewIds, but uploadPhotoContainer comes from R.id. A child of the wrong
     * type fails its cast with ClassCastException.
     */
    public static UploadPhotoViewBinding bind(View root) {
        return new UploadPhotoViewBinding((ConstraintLayout) root,
                (AddPhotoRectView) ViewFinder.requireChildViewById(ViewIds.addPhotoView, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.ivClose, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.regenerate, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.regenerateCl, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tvTitle, root),
                (ConstraintLayout) ViewFinder.requireChildViewById(R.id.uploadPhotoContainer, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
