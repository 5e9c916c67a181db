/*
 * Lays out a markdown table's rows sideways: orientation 0 is horizontal, not reversed.
 */
package ai.interior.design.home.renovation.app.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MarkdownRenderer$createTableView$recyclerView$1$1 extends LinearLayoutManager {
    MarkdownRenderer$createTableView$recyclerView$1$1(Context context) {
        super(context, 0, false);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
