/*
 * Holds one picture of an explore catalog row: the cover image, name and count texts, plus a
 * progress bar and a failure image for the loading states. The views come in through the
 * constructor, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * A picture of an explore catalog row (item_explore_sub_catalog).
 */
public final class ExploreSubItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView count;
    public final ImageFilterView cover;
    public final ImageFilterView failedImg;
    public final ProgressBar loading;
    public final TextView name;

    /**
     * cover and failedImg are both ImageFilterView. Passing them in swapped order still compiles,
     * and puts the failure picture where the cover belongs.
     */
    public ExploreSubItemBinding(ConstraintLayout root, TextView count, ImageFilterView cover, ImageFilterView failedImg,
            ProgressBar loading, TextView name) {
        this.root = root;
        this.count = count;
        this.cover = cover;
        this.failedImg = failedImg;
        this.loading = loading;
        this.name = name;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
