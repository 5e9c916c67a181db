/*
 * Holds one room row of the exploration list: a title, a see-all link and a nested RecyclerView
 * for its references. It has no lookup code; whoever builds it passes the views in and shows the
 * row through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_exploration_see_all: a room's title, its see-all link and its references.
 */
public final class ExplorationSeeAllItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView seeAll;
    public final TextView title;

    /**
     * recyclerView is the row's own nested list, and it shows nothing until it is given its own
     * adapter and layout manager.
     */
    public ExplorationSeeAllItemBinding(ConstraintLayout root, RecyclerView recyclerView, TextView seeAll, TextView title) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.seeAll = seeAll;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
