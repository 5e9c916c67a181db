package app.assistant;

import android.view.View;
import androidx.recyclerview.widget.c2_2;

public final class PlainViewHolder extends c2_2 {

	/**
	 * Keeps no binding; only the item view is passed to the base.
	 */
	public PlainViewHolder(View itemView) {
		super(itemView);
	}
}
