/*
 * Wraps a given view; binding is not set by the constructor and stays null until assigned.
 */
package app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.render.coroutine.ItemBillingBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public ItemBillingBinding binding;

    public BindingViewHolder(View view) {
        super(view);
    }
}
