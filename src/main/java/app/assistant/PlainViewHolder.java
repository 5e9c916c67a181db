/*
 * RecyclerView holder that wraps a ready-made view and keeps no binding or state.
 */
package app.assistant;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder {

	public PlainViewHolder(View itemView) {
		super(itemView);
	}
}
