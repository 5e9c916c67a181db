/*
 * Row holder for the see-all item that keeps its binding. The binding root must be a
 * ConstraintLayout, or the constructor's cast throws.
 */
package app.assistant;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.c2_2;
import app.support.ItemSeeAllBinding;

public final class BindingViewHolder extends c2_2 {
    public final ItemSeeAllBinding binding;

    public BindingViewHolder(ItemSeeAllBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
