/*
 * A RecyclerView view holder whose item view is the binding's root view; it also keeps the adapter
 * and the binding for later binding calls.
 */
package app.ui.holder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.launch.WorkLauncherProvider;

public final class ConstraintItemHolder extends RecyclerView.ViewHolder {
   public final MultiTypeAdapter item;
   public final WorkLauncherProvider binding;

   public ConstraintItemHolder(MultiTypeAdapter adapter, WorkLauncherProvider binding) {
      // The root must be a ConstraintLayout or this cast throws, and the view has to reach super
      // before the fields are assigned.
      super((ConstraintLayout)binding.root);
      this.item = adapter;
      this.binding = binding;
   }
}
