package app.assistant;

import androidx.recyclerview.widget.c2_2;
import app.binding.ToggleLinearBinding;

public final class BindingViewHolder3 extends c2_2 {
    public final ToggleLinearBinding binding;

    public BindingViewHolder3(ToggleLinearBinding binding) {
        // The binding's root view becomes the holder's item view.
        super(binding.root);
        this.binding = binding;
    }
}
