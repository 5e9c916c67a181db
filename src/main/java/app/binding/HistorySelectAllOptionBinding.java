/*
 * Holds the history screen's select-all bar: a container with an icon and a label, and a delete
 * text. bind finds these four under a ConstraintLayout root by ViewIds, and getRoot returns that
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of layout_history_select_all_option, the inside of HistorySelectAllOptionView.
 */
public final class HistorySelectAllOptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ImageView icon;
    public final TextView label;
    public final TextView delete;

    public HistorySelectAllOptionBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView icon,
            TextView label, TextView delete) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.label = label;
        this.delete = delete;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Field names differ from ids. container comes from cl_select, and icon and label from
     * iv_history_select_all and tv_history_select_all. delete comes from cl_history_delete, and
     * that view must be a TextView or its cast throws ClassCastException.
     */
    public static HistorySelectAllOptionBinding bind(View root) {
        return new HistorySelectAllOptionBinding((ConstraintLayout) root,
                (ConstraintLayout) ViewFinder.requireChildViewById(ViewIds.cl_select, root),
                (ImageView) ViewFinder.requireChildViewById(ViewIds.iv_history_select_all, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.tv_history_select_all, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.cl_history_delete, root));
    }
}
