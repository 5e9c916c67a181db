/*
 * A LinearLayoutManager whose canScrollVertically returns false, so a RecyclerView using it does
 * not scroll vertically itself.
 */
package ai.interior.design.home.renovation.app.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class MarkdownUtils$addMarkdownTable$1$addView$1$1 extends LinearLayoutManager {
    public MarkdownUtils$addMarkdownTable$1$addView$1$1(Context context) {
        super(context);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
