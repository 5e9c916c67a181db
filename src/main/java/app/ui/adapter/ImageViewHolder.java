package app.ui.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.interop.VariantHolder;

/**
 * Chat image row holder. VariantHolder's first field must be the ConstraintLayout root.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final VariantHolder binding;
    public final ChatMessageAdapter adapter;

    public ImageViewHolder(ChatMessageAdapter adapter,  VariantHolder variantHolder) {
        super((ConstraintLayout)variantHolder.first);
        this.adapter = adapter;
        this.binding = variantHolder;
    }
}
