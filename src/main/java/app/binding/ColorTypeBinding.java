/*
 * Gives ColorTypeLayout typed access to the six child views of its inner layout. bind takes an
 * already inflated tree, finds each child by id, casts it, and passes the children with the root
 * to the constructor. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.HintLayout;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of layout_color_type, the inside of ColorTypeLayout. group holds the mode title and the
 * two mode buttons.
 */
public final class ColorTypeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A Group's visibility applies to every view it references, so hiding group hides the mode
     * title and both mode buttons together.
     */
    public final Group group;
    public final TextView preservationLayout;
    public final TextView renovationLayout;
    public final TextView title;
    public final RecyclerView list;
    public final HintLayout hintLayout;

    /**
     * preservationLayout, renovationLayout and title are all TextViews, so their order here and in
     * bind must agree.
     */
    public ColorTypeBinding(ConstraintLayout rootView, Group group, TextView preservationLayout,
            TextView renovationLayout, TextView title, RecyclerView list, HintLayout hintLayout) {
        this.rootView = rootView;
        this.group = group;
        this.preservationLayout = preservationLayout;
        this.renovationLayout = renovationLayout;
        this.title = title;
        this.list = list;
        this.hintLayout = hintLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ColorTypeBinding bind(View root) {
        // The ids come from both R.id and ViewIds. The hint layout is looked up under hint_layout,
        // while its field is named hintLayout, and a view of another class than its cast throws
        // ClassCastException.
        return new ColorTypeBinding((ConstraintLayout) root,
                (Group) ViewFinder.requireChildViewById(R.id.group, root),
                (TextView) ViewFinder.requireChildViewById(R.id.preservationLayout, root),
                (TextView) ViewFinder.requireChildViewById(R.id.renovationLayout, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.title, root),
                (RecyclerView) ViewFinder.requireChildViewById(R.id.list, root),
                (HintLayout) ViewFinder.requireChildViewById(ViewIds.hint_layout, root));
    }
}
