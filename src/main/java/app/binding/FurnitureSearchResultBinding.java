/*
 * Holds the furniture search result sheet: a loading indicator, a content area, a retry text and
 * the result list. bind casts the given root to ConstraintLayout and looks up the other four views
 * by R.id. getRoot returns that same sheet.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.R;
import views.ViewFinder;

/**
 * Views of furniture_search_result_view, the inside of FurnitureSearchResultView.
 */
public final class FurnitureSearchResultBinding implements ViewBinding {
    public final ConstraintLayout sheet;
    public final LinearLayout loadingIndicator;
    public final LinearLayout content;
    public final TextView retry;
    public final RecyclerView list;

    public FurnitureSearchResultBinding(ConstraintLayout sheet, LinearLayout loadingIndicator, LinearLayout content,
            TextView retry, RecyclerView list) {
        this.sheet = sheet;
        this.loadingIndicator = loadingIndicator;
        this.content = content;
        this.retry = retry;
        this.list = list;
    }

    /**
     * Narrows the return type to ConstraintLayout, which the interface allows. Callers can then
     * use layout-specific methods on the sheet without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return sheet;
    }

    /**
     * Takes an already inflated tree. root must be a ConstraintLayout, and each child must match
     * its cast, or ClassCastException is thrown.
     */
    public static FurnitureSearchResultBinding bind(View root) {
        return new FurnitureSearchResultBinding((ConstraintLayout) root,
                (LinearLayout) ViewFinder.requireChildViewById(R.id.loadingIndicator, root),
                (LinearLayout) ViewFinder.requireChildViewById(R.id.content, root),
                (TextView) ViewFinder.requireChildViewById(R.id.retry, root),
                (RecyclerView) ViewFinder.requireChildViewById(R.id.list, root));
    }
}
