package app.ui.adapter;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.WorkLauncherProvider;

/**
 * Catalog card holder. The WorkLauncherProvider root must be a CardView or the constructor cast
 * throws.
 */
public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final WorkLauncherProvider binding;
    public final CatalogAdapter adapter;

    public CardViewHolder(CatalogAdapter adapter,  WorkLauncherProvider WorkLauncherProvider) {
        super((CardView)WorkLauncherProvider.root);
        this.adapter = adapter;
        this.binding = WorkLauncherProvider;
    }
}
