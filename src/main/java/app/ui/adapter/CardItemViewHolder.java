/*
 * Holds an ItemBillingBinding row for SectionAdapter, using its root as the item view; the
 * CardView cast throws if the root is another view type.
 */
package app.ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.render.coroutine.ItemBillingBinding;
import app.ui.holder.SectionAdapter;

public final class CardItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemBillingBinding binding;
    public final SectionAdapter callback;

    public CardItemViewHolder(SectionAdapter sectionAdapter,  ItemBillingBinding itemBillingBinding) {
        super((CardView)itemBillingBinding.root);
        this.callback = sectionAdapter;
        this.binding = itemBillingBinding;
    }
}
