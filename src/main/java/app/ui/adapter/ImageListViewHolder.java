/*
 * Holds a PhotoItemBinding row for OperationAdapter, with the binding root as the item view and
 * the adapter kept alongside the binding.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

public final class ImageListViewHolder extends RecyclerView.ViewHolder {
    public final PhotoItemBinding binding;
    public final OperationAdapter adapter;

    public ImageListViewHolder(OperationAdapter adapter,  PhotoItemBinding PhotoItemBinding) {
        super(PhotoItemBinding.root);
        this.adapter = adapter;
        this.binding = PhotoItemBinding;
    }
}
