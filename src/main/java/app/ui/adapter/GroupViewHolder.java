/*
 * Holds an ExploreSubItemBinding row for ExploreSubCatalogAdapter; the binding root must be a
 * ConstraintLayout, because the constructor casts it and throws ClassCastException otherwise.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ExploreSubItemBinding;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final ExploreSubItemBinding binding;
    public final ExploreSubCatalogAdapter adapter;

    public GroupViewHolder(ExploreSubCatalogAdapter exploreSubCatalogAdapter,  ExploreSubItemBinding exploreSubItemBinding) {
        super((ConstraintLayout)exploreSubItemBinding.root);
        this.adapter = exploreSubCatalogAdapter;
        this.binding = exploreSubItemBinding;
    }
}
