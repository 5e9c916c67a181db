/*
 * Holds the root and the three child views of the result feature row layout, so callers reach them
 * without their own lookups. inflate builds the row, finds each child by id inside it, and wraps
 * them in one binding.
 */
package app.features;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * A feature row of the result screen (item_result_feature).
 */
public final class ResultFeatureBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView description;
    public final ImageFilterView icon;
    public final TextView title;

    public ResultFeatureBinding(ConstraintLayout root, TextView description, ImageFilterView icon, TextView title) {
        this.root = root;
        this.description = description;
        this.icon = icon;
        this.title = title;
    }

    public static ResultFeatureBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row itself rather than the parent, which the
        // ConstraintLayout cast below relies on; the row is added to the parent by hand instead.
        View root = inflater.inflate(LayoutRes.item_result_feature, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        // Each child is looked up by id in the new row and cast to its widget type; a view of
        // another type throws ClassCastException.
        return new ResultFeatureBinding((ConstraintLayout) root,
                (TextView) ViewFinder.requireChildViewById(ViewIds.desc, root),
                (ImageFilterView) ViewFinder.requireChildViewById(ViewIds.icon, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.title, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
