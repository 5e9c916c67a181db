/*
 * Plain row holder for a ready-made view; it adds no fields of its own.
 */
package app.assistant;

import android.view.View;
import androidx.recyclerview.widget.c2_2;

public final class DefaultViewHolder extends c2_2 {
    public static final int TYPE_DEFAULT = 0;

    public DefaultViewHolder(View view) {
        super(view);
    }
}
