/*
 * bind looks up a title text, a RecyclerView and a HintLayout under a ConstraintLayout root and
 * passes them to the constructor; getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.HintLayout;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of layout_style_type, the inside of StyleTypeLayout.
 */
public final class StyleTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView title;
    public final RecyclerView list;
    public final HintLayout hintLayout;

    public StyleTypeBinding(ConstraintLayout rootView, TextView title, RecyclerView list, HintLayout hintLayout) {
        this.rootView = rootView;
        this.title = title;
        this.list = list;
        this.hintLayout = hintLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The ids come from two places: title and hint_layout from ViewIds, and the list from
     * R.id.list. A renamed id must be changed where it is declared. A child of the wrong type
     * makes its cast throw ClassCastException.
     */
    public static StyleTypeBinding bind(View root) {
        return new StyleTypeBinding((ConstraintLayout) root,
                (TextView) ViewFinder.requireChildViewById(ViewIds.title, root),
                (RecyclerView) ViewFinder.requireChildViewById(R.id.list, root),
                (HintLayout) ViewFinder.requireChildViewById(ViewIds.hint_layout, root));
    }
}
