/*
 * Wraps one inflated row for a RecyclerView, keeping its binding and owning adapter together; the
 * binding's root view becomes the holder's item view.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.features.ResultFeatureBinding;

/**
 * Result feature row holder for MultiTypeAdapter kind 0.
 */
public final class ResultFeatureViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ResultFeatureBinding binding;

    public ResultFeatureViewHolder(MultiTypeAdapter adapter, ResultFeatureBinding binding) {
        // The binding must already be inflated, since RecyclerView.ViewHolder takes its root as
        // the item view.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
