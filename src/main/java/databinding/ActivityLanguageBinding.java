/*
 * Typed access to the language screen. inflate builds the layout detached from any parent, looks
 * up the language list and the toolbar by id, casts them and stores them with the root. No bind
 * method exists, so each binding owns a newly inflated tree.
 */
package databinding;

import ai.interior.design.home.renovation.app.R;
import ai.interior.design.home.renovation.app.ui.customview.NormalToolbarLayout;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

/**
 * The language screen (activity_language): the toolbar and the language list.
 */
public final class ActivityLanguageBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView languageRecycler;
    public final NormalToolbarLayout mainToolbar;

    public ActivityLanguageBinding(ConstraintLayout root, RecyclerView languageRecycler, NormalToolbarLayout mainToolbar) {
        this.root = root;
        this.languageRecycler = languageRecycler;
        this.mainToolbar = mainToolbar;
    }

    /**
     * The caller must attach the detached root itself, since no parent was given.
     */
    public static ActivityLanguageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_language, null, false);
        // Fails with ClassCastException if the top element is not a ConstraintLayout or
        // languageRecycler is not a RecyclerView.
        return new ActivityLanguageBinding((ConstraintLayout) root,
                (RecyclerView) ViewFinder.requireChildViewById(R.id.languageRecycler, root),
                (NormalToolbarLayout) ViewFinder.requireChildViewById(R.id.main_toolbar, root));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
