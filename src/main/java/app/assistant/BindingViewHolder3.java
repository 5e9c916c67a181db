/*
 * RecyclerView row holder for a ToggleLinearBinding. The binding's rootView becomes itemView,
 * which RecyclerView rejects when it is null.
 */
package app.assistant;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ToggleLinearBinding;

public final class BindingViewHolder3 extends RecyclerView.ViewHolder {
    public final ToggleLinearBinding binding;

    public BindingViewHolder3(ToggleLinearBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }
}
