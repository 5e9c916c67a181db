/*
 * Holds an ItemLanguageBinding row with no adapter reference; the binding root must be a
 * ConstraintLayout or the constructor cast throws.
 */
package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLanguageBinding;

public final class PromptViewHolder  extends RecyclerView.ViewHolder {
    public final ItemLanguageBinding binding;


    public PromptViewHolder( ItemLanguageBinding itemLanguageBinding) {
        super((ConstraintLayout)itemLanguageBinding.root);
        this.binding = itemLanguageBinding;
    }
}
