/*
 * Row holder that keeps a ToggleConstraintBinding and hands that binding's root view to the
 * superclass constructor.
 */
package app.assistant;

import androidx.recyclerview.widget.c2_2;
import app.binding.ToggleConstraintBinding;

public final class BindingViewHolder2 extends c2_2 {
    public final ToggleConstraintBinding binding;

    public BindingViewHolder2(ToggleConstraintBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
