/*
 * Holds a PhotoItemBinding row in the same shape as ImageListViewHolder, but owned by
 * MultiTypeAdapter, with the binding root as the item view.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.PhotoItemBinding;

public final class ImageViewHolderB extends RecyclerView.ViewHolder {
    public final PhotoItemBinding binding;
    public final MultiTypeAdapter adapter;

    public ImageViewHolderB(MultiTypeAdapter multiTypeAdapter,  PhotoItemBinding PhotoItemBinding) {
        super(PhotoItemBinding.root);
        this.adapter = multiTypeAdapter;
        this.binding = PhotoItemBinding;
    }
}
