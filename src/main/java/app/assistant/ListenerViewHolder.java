/*
 * Row holder that keeps its binding and the DispatchHandler for row actions. The binding root must
 * be a LinearLayout, because the constructor casts it.
 */
package app.assistant;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.c2_2;
import app.handler.DispatchHandler;
import app.interop.VariantHolder;

public final class ListenerViewHolder extends c2_2 {
    public final DispatchHandler listener;
    public final VariantHolder binding;

    public ListenerViewHolder(VariantHolder binding, DispatchHandler listener) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.listener = listener;
    }
}
