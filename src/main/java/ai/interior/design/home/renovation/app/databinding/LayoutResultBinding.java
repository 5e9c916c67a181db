/*
 * Holds typed references to the views of the layout_result panel: its root ConstraintLayout, a
 * close image and two SelectModuleLayout rows. inflate builds the layout with no parent and passes
 * it to bind, which finds each child by id and casts it to its view type. getRoot hands the root
 * back to ViewBinding callers.
 */
package ai.interior.design.home.renovation.app.databinding;

import ai.interior.design.home.renovation.app.ui.customview.SelectModuleLayout;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.resources2.LayoutRes;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * The mode panel of the partial design result (layout_result): the style and colour module rows.
 */
public final class LayoutResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView modeClose;
    public final SelectModuleLayout moduleSelectColor;
    public final SelectModuleLayout moduleSelectStyle;

    public LayoutResultBinding(ConstraintLayout root, ImageView modeClose, SelectModuleLayout moduleSelectColor, SelectModuleLayout moduleSelectStyle) {
        this.root = root;
        this.modeClose = modeClose;
        this.moduleSelectColor = moduleSelectColor;
        this.moduleSelectStyle = moduleSelectStyle;
    }

    public static LayoutResultBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from the XML until the caller adds it
        // to a container.
        return bind(inflater.inflate(LayoutRes.layout_result, null, false));
    }

    public static LayoutResultBinding bind(View root) {
        // The cast throws ClassCastException unless root is the layout's own ConstraintLayout
        // root.
        return new LayoutResultBinding((ConstraintLayout) root,
                (ImageView) ViewFinder.requireChildViewById(ViewIds.modeClose, root),
                (SelectModuleLayout) ViewFinder.requireChildViewById(ViewIds.moduleSelectColor, root),
                (SelectModuleLayout) ViewFinder.requireChildViewById(ViewIds.moduleSelectStyle, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
