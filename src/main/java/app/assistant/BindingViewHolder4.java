/*
 * RecyclerView row holder for a chat answer; getRoot() of the binding becomes itemView, and the
 * binding is kept.
 */
package app.assistant;

import androidx.recyclerview.widget.RecyclerView;
import app.binding.ChatAnswerBinding;

public final class BindingViewHolder4 extends RecyclerView.ViewHolder {
    public final ChatAnswerBinding binding;

    public BindingViewHolder4(ChatAnswerBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
