/*
 * Holds the hint layout's progress bar, its error block and a try-again text. bind finds the three
 * under the given ConstraintLayout root, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ai.interior.design.home.renovation.app.R;
import app.resources2.ViewIds;
import views.ViewFinder;

/**
 * Views of layout_hint, the inside of HintLayout.
 */
public final class HintLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final LinearLayout errorLayout;
    public final TextView tryAgain;

    public HintLayoutBinding(ConstraintLayout rootView, ProgressBar progressBar, LinearLayout errorLayout,
            TextView tryAgain) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.tryAgain = tryAgain;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Ids come from two sources: the progress bar and the try-again text use ViewIds, the error
     * block uses R.id. Each cast throws ClassCastException if the layout puts another view type
     * under that id.
     */
    public static HintLayoutBinding bind(View root) {
        return new HintLayoutBinding((ConstraintLayout) root,
                (ProgressBar) ViewFinder.requireChildViewById(ViewIds.progressBar, root),
                (LinearLayout) ViewFinder.requireChildViewById(R.id.errorLayout, root),
                (TextView) ViewFinder.requireChildViewById(ViewIds.try_again, root));
    }
}
