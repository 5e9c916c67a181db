/*
 * Row holder that keeps a DialogBuilder. Its root must be a ConstraintLayout, since the
 * constructor casts it before passing it on.
 */
package app.assistant;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.c2_2;
import builder.DialogBuilder;

public final class ConstraintViewHolder extends c2_2 {
    public final DialogBuilder binding;

    public ConstraintViewHolder(DialogBuilder binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }
}
