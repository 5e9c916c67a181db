package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EditPromptBinding;

/**
 * Prompt row holder for ExploreSubCatalogAdapter. The binding root must be a ConstraintLayout or
 * construction throws.
 */
public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public final EditPromptBinding binding;
    public final ExploreSubCatalogAdapter adapter;

    public GroupViewHolder(ExploreSubCatalogAdapter exploreSubCatalogAdapter,  EditPromptBinding editPromptBinding) {
        super((ConstraintLayout)editPromptBinding.root);
        this.adapter = exploreSubCatalogAdapter;
        this.binding = editPromptBinding;
    }
}
