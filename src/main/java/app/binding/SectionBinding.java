package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * An explore catalog card (item_explore_catalog): its title, the see-all area above the row and the
 * horizontal list of the catalog's pictures. variant tells which adapter built it.
 */
public final class SectionBinding implements ViewBinding {
    public final int variant;
    public final CardView root;
    public final RecyclerView subRv;
    public final View seeAll;
    public final View topLine;
    public final TextView title;

    public SectionBinding(CardView root, RecyclerView subRv, View seeAll, View topLine, TextView title, int variant) {
        this.variant = variant;
        this.root = root;
        this.subRv = subRv;
        this.seeAll = seeAll;
        this.topLine = topLine;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
