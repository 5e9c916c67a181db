/*
 * Holds an ItemBillingBinding row for CategoryAdapter; the root must be a TextView, or the
 * constructor cast throws.
 */
package app.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.render.coroutine.ItemBillingBinding;

public final class TextViewHolder extends RecyclerView.ViewHolder {
    public final ItemBillingBinding binding;
    public final CategoryAdapter adapter;

    public TextViewHolder(CategoryAdapter adapter,  ItemBillingBinding itemBillingBinding) {
        super((TextView)itemBillingBinding.root);
        this.adapter = adapter;
        this.binding = itemBillingBinding;
    }
}
