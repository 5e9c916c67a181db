/*
 * RecyclerView view holder that uses the FilterItemBinding's root as its item view and keeps the
 * binding for later access.
 */
package app.assistant;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.FilterItemBinding;

public final class ChatListViewHolder extends RecyclerView.ViewHolder {
    public final FilterItemBinding binding;

    public ChatListViewHolder(FilterItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
